/*
 * Binds MyCommissionActivity's view fields to views found by id under a source view, and releases
 * them again. The constructor looks up every field with ButterKnife's required lookup, which
 * throws if an id is missing or its view has the wrong type. unbind() clears every field it set
 * and the stored target, in that order. The target is the only state, and it marks whether
 * bindings are live. A second unbind() throws rather than silently doing nothing.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is what unbind() uses to detect that bindings
   * were already cleared.
   */
  private MyCommissionActivity target;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // inflated into its window, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target, View source) {
    this.target = target;

    // Each lookup's description string ends up in the exception message, so a layout missing one
    // of these ids fails here, naming the field, instead of failing later as a null view.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    // The title id is taken from io.rong.imkit.R, not app.zalletix.R like the other fields, so
    // changing the title view's id must be done on that resource class.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    target.tvTotalCom = Utils.findRequiredViewAsType(source, R.id.tv_total_com, "field 'tvTotalCom'", TextView.class);
    target.tvTodayCom = Utils.findRequiredViewAsType(source, R.id.tv_today_com, "field 'tvTodayCom'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.rlDetailCom = Utils.findRequiredViewAsType(source, R.id.rl_detail_com, "field 'rlDetailCom'", RelativeLayout.class);
    target.rlDetailSale = Utils.findRequiredViewAsType(source, R.id.rl_detail_sale, "field 'rlDetailSale'", RelativeLayout.class);
    target.tvTotalWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'tvTotalWithdraw'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvIngWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_ing_withdraw, "field 'tvIngWithdraw'", TextView.class);
    target.tvUnsettleWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_unsettle_withdraw, "field 'tvUnsettleWithdraw'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tv_tip_allwithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_allwithdraw, "field 'tv_tip_allwithdraw'", TextView.class);
    target.tv_tip_canWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_canWithdraw, "field 'tv_tip_canWithdraw'", TextView.class);
    target.tv_tip_ingWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_ingWithdraw, "field 'tv_tip_ingWithdraw'", TextView.class);
    target.tv_tip_un = Utils.findRequiredViewAsType(source, R.id.tv_tip_un, "field 'tv_tip_un'", TextView.class);
    target.tv_tip_commission = Utils.findRequiredViewAsType(source, R.id.tv_tip_commission, "field 'tv_tip_commission'", TextView.class);
    target.tv_tip_sale = Utils.findRequiredViewAsType(source, R.id.tv_tip_sale, "field 'tv_tip_sale'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before touching views, so any later call
    // to unbind() hits the throw.
    MyCommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so nothing is read through
    // them after unbind().
    target.swipe_refresh = null;
    target.tvTitle = null;
    target.btnWithdraw = null;
    target.tvTotalCom = null;
    target.tvTodayCom = null;
    target.tvTotalSale = null;
    target.tvTodaySale = null;
    target.rlDetailCom = null;
    target.rlDetailSale = null;
    target.tvTotalWithdraw = null;
    target.tvCanWithdraw = null;
    target.tvIngWithdraw = null;
    target.tvUnsettleWithdraw = null;
    target.tvExplain = null;
    target.tv_tip_allwithdraw = null;
    target.tv_tip_canWithdraw = null;
    target.tv_tip_ingWithdraw = null;
    target.tv_tip_un = null;
    target.tv_tip_commission = null;
    target.tv_tip_sale = null;
    target.rl_tip = null;
    target.iv_close_tip = null;
  }
}
