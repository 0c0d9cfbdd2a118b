// Stand-in for the customer-service chat SDK's settings (what SDKCoreManager.getSettings() returns):
// the visitor settings the site's server sends. They are not fetched here, so every server switch
// keeps its off default.
package cn.lorrolor.manager;

public class SettingsManager {

    private final VisitorSettingManager visitorSettingByServer = new VisitorSettingManager();

    public VisitorSettingManager getVisitorSettingManagerByServer() {
        return visitorSettingByServer;
    }

    public static class VisitorSettingManager {
        public ChatWindowConfig chatWindowConfig = new ChatWindowConfig();
    }

    public static class ChatWindowConfig {
        /** 输入引导开关, 1 开启 */
        public int enable_input_guide = 0;
    }
}
