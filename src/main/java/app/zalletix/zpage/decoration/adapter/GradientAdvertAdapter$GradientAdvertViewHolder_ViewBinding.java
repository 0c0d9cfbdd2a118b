/*
 * Looks up the six views of a gradient advert holder by id and stores them in the holder's fields,
 * then sets them back to null on unbind. The constructor has to run against the inflated item view
 * before any of those fields are read. unbind may run only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.view.customeview.DecorationGradientView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class GradientAdvertAdapter$GradientAdvertViewHolder_ViewBinding implements Unbinder {
  private GradientAdvertAdapter.GradientAdvertViewHolder target;

  @UiThread
  public GradientAdvertAdapter$GradientAdvertViewHolder_ViewBinding(
      GradientAdvertAdapter.GradientAdvertViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has another type. The
    // quoted field name goes into that error message.
    target.gradientView = Utils.findRequiredViewAsType(source, R.id.gradientView, "field 'gradientView'", DecorationGradientView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // This id is read from app.eldatix.hongtong.R, unlike the other ids, which come from
    // app.zalletix.R.
    target.indicator = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.indicator, "field 'indicator'", CustomerIndicator.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", RCRelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradientAdvertAdapter.GradientAdvertViewHolder target = this.target;
    // The target field doubles as the bound flag. Null means unbind already ran, so a second call
    // fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradientView = null;
    target.banner = null;
    target.indicator = null;
    target.pic = null;
    target.bannerLayout = null;
    target.parent = null;
  }
}
