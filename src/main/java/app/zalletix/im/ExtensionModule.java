/*
 * Supplies the plugin entries for the chat input panel's plus menu.
 */
package app.zalletix.im;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain:会话输入栏 "+" 面板：相册、拍照、定位、订单
 */
public class ExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Builds a fresh list without calling super, so the default plugins are replaced. Every
        // conversation type gets the same four entries in this order: photos, camera, location,
        // order.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new NewPhotosPlugin());
        pluginModules.add(new TakePhotosPlugin());
        pluginModules.add(new LocationPlugin());
        pluginModules.add(new OrderPlugin());
        return pluginModules;
    }
}
