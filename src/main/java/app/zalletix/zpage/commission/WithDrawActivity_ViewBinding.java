/*
 * Binds WithDrawActivity's view fields and routes clicks on its wxAccount and wxCut views to the
 * activity's onClick. The constructor looks up each required view under the source view. For the
 * two clickable views, it also keeps the raw view in this object and attaches a debouncing
 * listener. unbind() clears the target, nulls every field on the activity, and then detaches both
 * listeners through the stored views. A second call throws before any of that.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.MoneyEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); its null state is the "already cleared" marker.
   */
  private WithDrawActivity target;

  /**
   * The binding keeps its own reference because unbind() nulls the activity's wxAccount field
   * before removing this view's listener.
   */
  private View boundWxAccountView;
  private View boundWxCutView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    // Reused for both click-bound lookups; each one is copied to its own stored field before the
    // variable is overwritten.
    View view;
    // Here R is the imported io.rong.imkit.R. The ids below name app.zalletix.R explicitly.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_real = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_real, "field 'll_real'", LinearLayout.class);
    target.tv_arrive_type = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_arrive_type, "field 'tv_arrive_type'", TextView.class);
    target.tv_ratetip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_ratetip, "field 'tv_ratetip'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_real_num = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_real_num, "field 'tv_real_num'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_amount, "field 'et_amount'", MoneyEditView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_record, "field 'tv_record'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvWaitSettle = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_waitsettle, "field 'tvWaitSettle'", TextView.class);
    target.tvIngCom = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_ing_com, "field 'tvIngCom'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_all, "field 'tv_all'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, app.zalletix.R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_balance = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_balance, "field 'rb_balance'", RadioButton.class);
    target.rb_bank = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_bank, "field 'rb_bank'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rbWx, "field 'rbWx'", RadioButton.class);
    target.constraintWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.constraintWx, "field 'constraintWx'", ConstraintLayout.class);
    // Finds the untyped view first, because the listener is attached to it, then casts it
    // separately. The description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, app.zalletix.R.id.wxAccount, "field 'wxAccount' and method 'onClick'");
    target.wxAccount = Utils.castView(view, app.zalletix.R.id.wxAccount, "field 'wxAccount'", TextView.class);
    boundWxAccountView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables itself
    // after the previous one, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views forward to the same onClick; the activity has to tell them apart from p0, for
        // example by its id.
        target.onClick(p0);
      }
    });
    // Same pattern as wxAccount: find, cast, store the raw view, and attach a forwarding listener.
    view = Utils.findRequiredView(source, app.zalletix.R.id.wxCut, "field 'wxCut' and method 'onClick'");
    target.wxCut = Utils.castView(view, app.zalletix.R.id.wxCut, "field 'wxCut'", TextView.class);
    boundWxCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip_un = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_tip_un, "field 'tv_tip_un'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Throwing on a second call also keeps the stored views below from being dereferenced after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_real = null;
    target.tv_arrive_type = null;
    target.tv_ratetip = null;
    target.tv_rate = null;
    target.tv_real_num = null;
    target.et_amount = null;
    target.tv_record = null;
    target.btn_withdraw = null;
    target.tvCanWithdraw = null;
    target.tvWaitSettle = null;
    target.tvIngCom = null;
    target.tv_all = null;
    target.radio_group = null;
    target.rb_balance = null;
    target.rb_bank = null;
    target.rb_alipay = null;
    target.rbWx = null;
    target.constraintWx = null;
    target.wxAccount = null;
    target.wxCut = null;
    target.tv_tip_un = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled, and the references are then dropped.
    boundWxAccountView.setOnClickListener(null);
    boundWxAccountView = null;
    boundWxCutView.setOnClickListener(null);
    boundWxCutView = null;
  }
}
