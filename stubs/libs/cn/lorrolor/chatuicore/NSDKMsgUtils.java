// Stand-in for the customer-service chat SDK's cn.lorrolor.chatuicore.NSDKMsgUtils: the chat UI's
// access to the core, here its conversation state.
package cn.lorrolor.chatuicore;

import cn.lorrolor.manager.ConversationManager;
import cn.lorrolor.manager.SDKCoreManager;

public class NSDKMsgUtils {

    private static final NSDKMsgUtils INSTANCE = new NSDKMsgUtils();

    private NSDKMsgUtils() {
    }

    public static NSDKMsgUtils getInstance() {
        return INSTANCE;
    }

    public ConversationManager getConversationManager() {
        return SDKCoreManager.getInstance().getConversationManager();
    }
}
