/*
 * Binds the views of a StoreHomeFragment to its fields and wires up click handling, as a
 * ButterKnife Unbinder. The constructor looks up each view by id in the source view, checks it
 * against the field's type and stores it on the target. Nine of the views also get a debouncing
 * click listener, and every one of them forwards the tap to the single target.OnClick, which has
 * to tell them apart by the view it is given. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners, and unbind may be called only once.
 */
package app.zalletix.zpage.store.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private StoreHomeFragment target;

  /**
   * These references to the clickable views exist only so unbind can remove their listeners.
   * tv_switch_address, modifyAddress and tv_address_pick appear here but have no matching field on
   * the target.
   */
  private View clickTvCityName;
  private View clickIvQr;
  private View clickAddressSuggest;
  private View clickStoreLayout;
  private View clickRlRemind;
  private View clickLlSearch;
  private View clickSwitchAddress;
  private View clickModifyAddress;
  private View clickAddressPick;

  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description when the id
    // is absent from source. A layout that lacks any of these views therefore fails at bind time,
    // not later through a null field.
    view = Utils.findRequiredView(source, R.id.tv_main_fragment_location, "field 'tvCityName' and method 'OnClick'");
    // castView checks the found view against TextView and throws with the description if the
    // layout uses another class.
    target.tvCityName = Utils.castView(view, R.id.tv_main_fragment_location, "field 'tvCityName'", TextView.class);
    clickTvCityName = view;
    // After a click, the debouncing listener ignores clicks on every debounced view until the main
    // thread has run a re-enable step it posted. A quick double tap therefore reaches OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.placeholderView, "field 'mPlaceholderView'", PlaceholderView.class);
    // The views from here to mSend only get a field and no listener. findRequiredViewAsType does
    // the lookup and the type check in one call.
    target.view_pager_store = Utils.findRequiredViewAsType(source, R.id.view_pager_store, "field 'view_pager_store'", ViewPagerSlide.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'banner'", Banner.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.ll_store_activity_background, "field 'mLayoutBack'", ConstraintLayout.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'mSend'", ConstraintLayout.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.sb_status, "field 'mStatus'", StatusBarView.class);
    // iv_qr is cast to LottieAnimationView, so the layout must declare that class for this id.
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'OnClick'");
    target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", LottieAnimationView.class);
    clickIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressSuggest, "field 'addressSuggest' and method 'OnClick'");
    target.addressSuggest = Utils.castView(view, R.id.addressSuggest, "field 'addressSuggest'", ConstraintLayout.class);
    clickAddressSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llEmptyDecorate = Utils.findRequiredViewAsType(source, R.id.ll_empty_decorate, "field 'llEmptyDecorate'", LinearLayout.class);
    target.decorateIcon = Utils.findRequiredViewAsType(source, R.id.decorateIcon, "field 'decorateIcon'", ImageView.class);
    target.decorateHint = Utils.findRequiredViewAsType(source, R.id.decorateHint, "field 'decorateHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storeLayout, "field 'storeLayout' and method 'OnClick'");
    target.storeLayout = Utils.castView(view, R.id.storeLayout, "field 'storeLayout'", ConstraintLayout.class);
    clickStoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRemind, "field 'rlRemind' and method 'OnClick'");
    target.rlRemind = Utils.castView(view, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    clickRlRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'OnClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    clickLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.location = Utils.findRequiredViewAsType(source, R.id.rl_found_location, "field 'location'", RelativeLayout.class);
    // This view and the next two are bound for clicks only. The target gets no field for them, so
    // after binding they can be reached only through the click fields here.
    view = Utils.findRequiredView(source, R.id.tv_switch_address, "method 'OnClick'");
    clickSwitchAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAddress, "method 'OnClick'");
    clickModifyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_pick, "method 'OnClick'");
    clickAddressPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor set. The fragment stops holding the views, and the views
   * stop holding listeners that capture the fragment.
   */
  @Override
  public void unbind() {
    StoreHomeFragment target = this.target;
    // A second call finds target already null and throws. target is cleared before the field
    // resets, so the binding counts as used from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the ones that also have click
    // listeners.
    target.tvCityName = null;
    target.mPlaceholderView = null;
    target.view_pager_store = null;
    target.magic_indicator = null;
    target.banner = null;
    target.ll_empty = null;
    target.mLayoutBack = null;
    target.mSend = null;
    target.mStatus = null;
    target.iv_qr = null;
    target.addressSuggest = null;
    target.llEmptyDecorate = null;
    target.decorateIcon = null;
    target.decorateHint = null;
    target.storeLayout = null;
    target.storeName = null;
    target.rlRemind = null;
    target.tvRemind = null;
    target.tvHot = null;
    target.ll_search = null;
    target.location = null;

    // Listeners are removed through the saved views. The target's fields were just nulled, and the
    // three click-only views never had a field.
    clickTvCityName.setOnClickListener(null);
    clickTvCityName = null;
    clickIvQr.setOnClickListener(null);
    clickIvQr = null;
    clickAddressSuggest.setOnClickListener(null);
    clickAddressSuggest = null;
    clickStoreLayout.setOnClickListener(null);
    clickStoreLayout = null;
    clickRlRemind.setOnClickListener(null);
    clickRlRemind = null;
    clickLlSearch.setOnClickListener(null);
    clickLlSearch = null;
    clickSwitchAddress.setOnClickListener(null);
    clickSwitchAddress = null;
    clickModifyAddress.setOnClickListener(null);
    clickModifyAddress = null;
    clickAddressPick.setOnClickListener(null);
    clickAddressPick = null;
  }
}
