// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.IExtensionModule: a module of the chat input bar
// (RongExtension) that supplies the plugins shown in its "+" panel.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    /** 模块注册后, 以 appKey 初始化 */
    void onInit(String appKey);

    /** 该会话类型下 "+" 面板的插件 */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
