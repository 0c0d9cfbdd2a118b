/*
 * Replaces the plugins of the conversation extension panel so that every conversation type offers
 * only the photo picker and the camera, in that order.
 */
package app.zalletix.zpage.imcenter;

import app.zalletix.im.NewPhotosPlugin;
import app.zalletix.im.TakePhotosPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain:应用启动时替换默认扩展模块，"+" 面板只有相册和拍照
 * (仍是 DefaultExtensionModule，App.setExtensionModule 可再换成完整的 ExtensionModule)
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call, and the conversation type is not consulted.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new NewPhotosPlugin());
        pluginModules.add(new TakePhotosPlugin());
        return pluginModules;
    }
}
