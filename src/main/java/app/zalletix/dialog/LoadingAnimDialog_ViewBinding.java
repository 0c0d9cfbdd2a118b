/*
 * Finds the Lottie animation view of a LoadingAnimDialog and stores it in the dialog's
 * animationView field, then clears it on unbind. The one-argument constructor searches the dialog
 * window's decor view, and unbind may be called only once.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingAnimDialog_ViewBinding implements Unbinder {
    private LoadingAnimDialog target;

    @UiThread
    public LoadingAnimDialog_ViewBinding(LoadingAnimDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingAnimDialog_ViewBinding(LoadingAnimDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with this id exists or if the view is not a
        // LottieAnimationView.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.loadAnim, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingAnimDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;
    }
}
