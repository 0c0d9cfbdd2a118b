/*
 * Connects the views of a RiseCardFragment layout to the fragment's fields and sends their clicks
 * to its onClick method, then undoes both in unbind. The constructor looks up each view by id
 * inside the given source view and assigns the typed ones to the target. For each clickable view
 * it also keeps a private reference, so the listener can be removed later. Every click, whatever
 * the view, reaches the same target.onClick, which has to tell the views apart by id. The
 * constructor runs once with an inflated layout, and unbind can succeed only once after that.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.customeview.StoredValueView;
import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RiseCardFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private RiseCardFragment target;

  /**
   * Each of these ten fields keeps a view that was given a click listener, so unbind can detach
   * it. Four of them (ll_agreement_rise, the two rl_rise_card_fragment rows and ll_wxPay) have no
   * matching field on the fragment and are reachable only here.
   */
  private View btnIntegralPayView;
  private View cbIntegralView;
  private View tvAgreementRiseView;
  private View llAliPayView;
  private View flIntegralView;
  private View llFragmentRiseCardPayView;
  private View llAgreementRiseView;
  private View rlRiseCardFragmentWxView;
  private View rlRiseCardFragmentAliView;
  private View llWxPayView;

  /**
   * Every lookup is required: if an id is missing from source, or a view has a different type than
   * the one asked for, the library's Utils throws and includes the quoted field description. The
   * layout must therefore contain all of these ids.
   */
  public RiseCardFragment_ViewBinding(final RiseCardFragment target, View source) {
    this.target = target;

    // Only this lookup resolves its id through the imported R class; every other one names
    // app.zalletix.R explicitly, so tv_price must exist in the imported R class.
    target.mCardPay = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mCardPay'", TextView.class);
    View view;
    // Each clickable view follows the same steps: find the raw view, cast it into the fragment
    // field, keep it in a local field for unbind, then attach the listener.
    view = Utils.findRequiredView(source, app.zalletix.R.id.btn_integralPay, "field 'mBtnIntegral' and method 'onClick'");
    target.mBtnIntegral = Utils.castView(view, app.zalletix.R.id.btn_integralPay, "field 'mBtnIntegral'", Button.class);
    btnIntegralPayView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. clickedView lets onClick branch on the
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cbAli = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cb_rise_card_fragment_ali, "field 'cbAli'", CheckBox.class);
    target.cbWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cb_rise_card_fragment_wx, "field 'cbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.cb_integral, "field 'cbIntegral' and method 'onClick'");
    target.cbIntegral = Utils.castView(view, app.zalletix.R.id.cb_integral, "field 'cbIntegral'", CheckBox.class);
    cbIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tv_agreement_rise view is stored in the field tvMemberName, so code that reads
    // tvMemberName gets this view.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tv_agreement_rise, "field 'tvMemberName' and method 'onClick'");
    target.tvMemberName = Utils.castView(view, app.zalletix.R.id.tv_agreement_rise, "field 'tvMemberName'", TextView.class);
    tvAgreementRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.ll_aliPay, "field 'llAliPay' and method 'onClick'");
    target.llAliPay = Utils.castView(view, app.zalletix.R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.fl_integral, "field 'rl_integral' and method 'onClick'");
    target.rl_integral = Utils.castView(view, app.zalletix.R.id.fl_integral, "field 'rl_integral'", FrameLayout.class);
    flIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are only assigned to fields and get no listener, so unbind just nulls them.
    target.tvNeedIntegral = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_needIntegral, "field 'tvNeedIntegral'", TextView.class);
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_myIntegral, "field 'tvMyIntegral'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvLimit, "field 'tvLimit'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberLevel, "field 'tvMemberLevel'", TextView.class);
    target.tvMemberType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberType, "field 'tvMemberType'", TextView.class);
    target.tvMemberPriceDes = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberPriceDes, "field 'tvMemberPriceDes'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvSaveMoney, "field 'tvSaveMoney'", TextView.class);
    target.cardTypeRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cardTypeRecyclerView, "field 'cardTypeRecyclerView'", RecyclerView.class);
    // The view with this id must be a StoredValueView in the layout, or the typed lookup fails.
    target.petCardPay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.petCardPay, "field 'petCardPay'", StoredValueView.class);
    target.ll_pay_way = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_pay_way, "field 'll_pay_way'", LinearLayout.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.ll_fragment_rise_card_pay, "field 'll_fragment_rise_card_pay' and method 'onClick'");
    target.ll_fragment_rise_card_pay = Utils.castView(view, app.zalletix.R.id.ll_fragment_rise_card_pay, "field 'll_fragment_rise_card_pay'", LinearLayout.class);
    llFragmentRiseCardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on the views get only a click listener; the fragment has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ll_agreement_rise, "method 'onClick'");
    llAgreementRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.rl_rise_card_fragment_wx, "method 'onClick'");
    rlRiseCardFragmentWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.rl_rise_card_fragment_ali, "method 'onClick'");
    rlRiseCardFragmentAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.ll_wxPay, "method 'onClick'");
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the check and the clearing use one value; once the
    // field is nulled below, a repeat call finds null and throws.
    RiseCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the fragment does
    // not hold the views after unbind.
    target.mCardPay = null;
    target.mBtnIntegral = null;
    target.cbAli = null;
    target.cbWx = null;
    target.cbIntegral = null;
    target.tvMemberName = null;
    target.llAliPay = null;
    target.rl_integral = null;
    target.tvNeedIntegral = null;
    target.tvMyIntegral = null;
    target.tvLimit = null;
    target.tvMemberLevel = null;
    target.tvMemberType = null;
    target.tvMemberPriceDes = null;
    target.tvSaveMoney = null;
    target.cardTypeRecyclerView = null;
    target.petCardPay = null;
    target.ll_pay_way = null;
    target.ll_fragment_rise_card_pay = null;

    // Each listener is removed before its reference is dropped because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable through the views.
    btnIntegralPayView.setOnClickListener(null);
    btnIntegralPayView = null;
    cbIntegralView.setOnClickListener(null);
    cbIntegralView = null;
    tvAgreementRiseView.setOnClickListener(null);
    tvAgreementRiseView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    flIntegralView.setOnClickListener(null);
    flIntegralView = null;
    llFragmentRiseCardPayView.setOnClickListener(null);
    llFragmentRiseCardPayView = null;
    llAgreementRiseView.setOnClickListener(null);
    llAgreementRiseView = null;
    rlRiseCardFragmentWxView.setOnClickListener(null);
    rlRiseCardFragmentWxView = null;
    rlRiseCardFragmentAliView.setOnClickListener(null);
    rlRiseCardFragmentAliView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
  }
}
