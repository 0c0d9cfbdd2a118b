// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.Message: one message of a conversation
// (target, content, direction).
package io.rong.imlib.model;

/**
 * Holds what obtain sets; the direction stays SEND, because this stub, unlike IMLib's Message, has
 * no setters.
 */
public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private MessageDirection messageDirection = MessageDirection.SEND;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }
}
