// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.MessageContent: base of every message type.
// A type encodes itself to bytes and is rebuilt through its (byte[]) constructor; it is Parcelable.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    /** 消息内容编码为发送的字节 */
    public abstract byte[] encode();
}
