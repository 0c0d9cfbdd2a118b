// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.plugin.DefaultLocationPlugin: sends a location
// picked on a 3D map. That map is not available here, so a click only says so.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class DefaultLocationPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_mylocation);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(currentFragment.requireContext(), "位置服务不可用", Toast.LENGTH_SHORT).show();
    }

    /** 点击时没有启动页面, 不会有结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
