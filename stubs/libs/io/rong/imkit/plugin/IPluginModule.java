// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.plugin.IPluginModule: one entry of the chat "+"
// panel (icon, title, click, and the result of what the click started).
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
