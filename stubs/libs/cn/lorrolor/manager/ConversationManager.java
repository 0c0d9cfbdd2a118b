// Stand-in for the customer-service chat SDK's conversation state (what getConversationManager()
// returns): the agent (waiter) who serves the current chat, null until one accepts it.
package cn.lorrolor.manager;

public class ConversationManager {

    /** 当前接待的客服 id */
    public String waiterId;
}
