/*
 * Implements a chat-panel plugin entry directly on IPluginModule rather than extending a kit
 * plugin. It supplies an icon and the title 订单, and a click only shows that title in a toast.
 */
package app.zalletix.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Explain:订单消息
 */
public class OrderPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.news_icon_lt_dd);
    }

    @Override
    public String obtainTitle(Context context) {
        return "订单";
    }

    /**
     * The hosting fragment and the extension are received, but no activity is started from here,
     * so no request code from this click reaches onActivityResult.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.getTargetId();
        ToastUtils.init().show("订单");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
