/*
 * Replaces the IM kit's image plugin entry in the chat input panel with a custom icon and the
 * title 相册, while keeping ImagePlugin as the base type.
 */
package app.zalletix.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

/**
 * Explain:相册消息
 */
public class NewPhotosPlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.news_icon_lt_xc);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }

    /**
     * super.onClick is not called, so the inherited image-picking behaviour never runs from this
     * entry. A click only toasts the title and starts no activity whose result could come back.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.getTargetId();
        ToastUtils.init().show("相册");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
