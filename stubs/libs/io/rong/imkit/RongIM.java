// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongIM. No RongCloud server is reachable here,
// so nothing connects; init, message-type and provider registration are local (and check the
// MessageTag / ProviderTag annotations as the SDK does), and logout drops the local session.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RongIM {

    private static final String TAG = "RongIM";

    private static final RongIM INSTANCE = new RongIM();

    private Context context;
    private String appKey;
    private final Map<String, Class<? extends MessageContent>> messageTypes = new LinkedHashMap<>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();

    private RongIM() {
    }

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE.appKey = appKey;
        RongExtensionManager.getInstance().init(appKey);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** 注册自定义消息类型, 类上须有 MessageTag */
    public void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    /** 注册消息的展示模板, 类上须有 ProviderTag */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /** 断开连接并不再接收推送; 这里没有连接, 只记录 */
    public void logout() {
        Log.i(TAG, "logout (not connected)");
    }
}
