// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.model.Conversation: only its conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        GROUP,
        CUSTOMER_SERVICE,
        SYSTEM
    }
}
