// Stand-in for DoraemonKit 1.x/3.x's com.didichuxing.doraemonkit.kit.IKit: one tool of the debug
// panel (category, name and icon resources, click, app-start hook).
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {

    int getCategory();

    /** 名称的字符串资源 id */
    int getName();

    /** 图标的 drawable 资源 id */
    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
