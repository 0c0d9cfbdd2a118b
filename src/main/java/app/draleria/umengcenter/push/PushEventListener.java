/*
 * Callback receiving a push message as a UMessage.
 */
package app.draleria.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * 收到推送消息
 */
public interface PushEventListener {
    void pushEvent(UMessage message);
}
