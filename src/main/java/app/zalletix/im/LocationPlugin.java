/*
 * Customises the IM kit's default location plugin for the chat input panel. It supplies its own
 * icon and the title 定位, and its click handler only shows that same title in a toast, because it
 * does not call the inherited onClick.
 */
package app.zalletix.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;

/**
 * Explain:位置消息
 */
public class LocationPlugin extends DefaultLocationPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.news_icon_lt_wz);
    }

    @Override
    public String obtainTitle(Context context) {
        return "定位";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.getTargetId();
        ToastUtils.init().show("定位");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
