/*
 * Connects a RedEnvelopeView's fields to child views in its layout and later releases them. The
 * constructor looks up fifteen views by id and assigns them straight into the target's
 * package-visible fields. unbind forgets the target, then nulls those same fields. A second unbind
 * on the same instance throws.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RedEnvelopeView_ViewBinding implements Unbinder {
  private RedEnvelopeView target;

  @UiThread
  public RedEnvelopeView_ViewBinding(RedEnvelopeView target) {
    // The single-argument form searches the target itself for the child ids.
    this(target, target);
  }

  @UiThread
  public RedEnvelopeView_ViewBinding(RedEnvelopeView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type, so a layout missing any of these ids fails at bind time rather than on
    // first use.
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", RedEnvelopeItemView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", RedEnvelopeItemView.class);
    target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", RedEnvelopeItemView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", ImageView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.typeValue, "field 'typeValue'", TextView.class);
    // money, rule and time bind to the short ids m, r and t, so field names and ids differ here.
    target.money = Utils.findRequiredViewAsType(source, R.id.m, "field 'money'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.r, "field 'rule'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.t, "field 'time'", TextView.class);
    // The tip id is resolved through a different package's R class than every other id in this
    // binding.
    target.tip = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tip, "field 'tip'", TextView.class);
    target.freightCoupon = Utils.findRequiredViewAsType(source, R.id.freightCoupon, "field 'freightCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeView target = this.target;
    // A second call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binder as spent before any field is cleared.
    this.target = null;

    // After this, any target code that touches these fields sees null.
    target.first = null;
    target.center = null;
    target.last = null;
    target.ok = null;
    target.content = null;
    target.couponLayout = null;
    target.use = null;
    target.light = null;
    target.title = null;
    target.typeValue = null;
    target.money = null;
    target.rule = null;
    target.time = null;
    target.tip = null;
    target.freightCoupon = null;
  }
}
