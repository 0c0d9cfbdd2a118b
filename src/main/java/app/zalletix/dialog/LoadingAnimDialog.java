/*
 * Holds a Lottie view in a dialog with no dimming. The repeat count is set once in the
 * constructor. Play starts after the base show, and the cancel runs before the base dismiss.
 */
package app.zalletix.dialog;

import android.content.Context;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/**
 * 带动画的加载框: 显示时循环播放 loadAnim 的动画，关闭时停止；点外部不关闭。
 */
public class LoadingAnimDialog extends BaseDialog {

    @BindView(R.id.loadAnim)
    LottieAnimationView animationView;

    public LoadingAnimDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_loading_anim);
        canceledOnTouchOutside(false);
        dimAmount(0f);
        // Binding follows contentView, because the lookup for loadAnim needs the layout in place.
        ButterKnife.bind(this);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
    }

    @Override
    public void show() {
        super.show();
        animationView.playAnimation();
    }

    @Override
    public void dismiss() {
        // Cancelling first stops the endlessly repeating animation, so it does not keep running
        // once the dialog is hidden.
        animationView.cancelAnimation();
        super.dismiss();
    }
}
