/*
 * Maps Android layout resource ids to binding objects for the 29 layouts listed here, and maps
 * view tag strings back to those layout ids. A static SparseIntArray turns each R.layout id into a
 * local number from 1 to 29. getDataBinder switches on that number, checks that the root view
 * carries the expected "layout/<name>_0" tag, and constructs the matching binding class.
 * getLayoutId does the reverse lookup from a HashMap keyed by the same tags, and
 * convertBrIdToString names variable ids from a six-entry table. Unanswered lookups return 0 or
 * null.
 */
package app.zalletix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.zalletix.databinding.ActivityAccountCancelDetectBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelFailBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelHavaProblemBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelLocalNoticeBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelReasonBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelSuccessBindingImpl;
import app.zalletix.databinding.ActivityAccountCancelVerifyCodeBindingImpl;
import app.zalletix.databinding.ActivityBalancePayBindingImpl;
import app.zalletix.databinding.ActivityBalancePayNewBindingImpl;
import app.zalletix.databinding.ActivityBalanceRecordDetailBindingImpl;
import app.zalletix.databinding.ActivityCouponPackageBuyBindingImpl;
import app.zalletix.databinding.ActivityCouponUseSearchBindingImpl;
import app.zalletix.databinding.ActivityInviteNewGetCouponBindingImpl;
import app.zalletix.databinding.ActivityMyCouponBindingImpl;
import app.zalletix.databinding.ActivityOffLineCouponUseSuccessBindingImpl;
import app.zalletix.databinding.ActivityOffLineQrcodeBindingImpl;
import app.zalletix.databinding.ActivityOrderSearchBindingImpl;
import app.zalletix.databinding.ActivityPetcardRechargeBalanceBindingImpl;
import app.zalletix.databinding.ActivitySmartRefreshRecyclerviewBindingImpl;
import app.zalletix.databinding.DialogDistributeCouponsListBindingImpl;
import app.zalletix.databinding.DialogDistributeCouponsSingleBindingImpl;
import app.zalletix.databinding.DialogPaySuccessSpecifyCouponBindingImpl;
import app.zalletix.databinding.FragmentBalanceDetailsBindingImpl;
import app.zalletix.databinding.FragmentEatMoreBindingImpl;
import app.zalletix.databinding.FragmentInvitenewDetailBindingImpl;
import app.zalletix.databinding.FragmentMyCouponBindingImpl;
import app.zalletix.databinding.IncludeInvitenewGetcouponTabDetailBindingImpl;
import app.zalletix.databinding.ItemBalanceListChildBindingImpl;
import app.zalletix.databinding.ItemPaySuccessBehaviorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding library can ask it for bindings,
 * layout ids and variable names. It keeps no instance state, so every answer comes from the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". Each constant must be unique and must
   * match exactly one case label in the switch below.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTCANCELDETECT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELFAIL = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELHAVAPROBLEM = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELLOCALNOTICE = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELREASON = 5;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELSUCCESS = 6;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELVERIFYCODE = 7;

  private static final int LAYOUT_ACTIVITYBALANCEPAY = 8;

  private static final int LAYOUT_ACTIVITYBALANCEPAYNEW = 9;

  private static final int LAYOUT_ACTIVITYBALANCERECORDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCOUPONPACKAGEBUY = 11;

  private static final int LAYOUT_ACTIVITYCOUPONUSESEARCH = 12;

  private static final int LAYOUT_ACTIVITYINVITENEWGETCOUPON = 13;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 14;

  private static final int LAYOUT_ACTIVITYOFFLINECOUPONUSESUCCESS = 15;

  private static final int LAYOUT_ACTIVITYOFFLINEQRCODE = 16;

  private static final int LAYOUT_ACTIVITYORDERSEARCH = 17;

  private static final int LAYOUT_ACTIVITYPETCARDRECHARGEBALANCE = 18;

  private static final int LAYOUT_ACTIVITYSMARTREFRESHRECYCLERVIEW = 19;

  private static final int LAYOUT_DIALOGDISTRIBUTECOUPONSLIST = 20;

  private static final int LAYOUT_DIALOGDISTRIBUTECOUPONSSINGLE = 21;

  private static final int LAYOUT_DIALOGPAYSUCCESSSPECIFYCOUPON = 22;

  private static final int LAYOUT_FRAGMENTBALANCEDETAILS = 23;

  private static final int LAYOUT_FRAGMENTEATMORE = 24;

  private static final int LAYOUT_FRAGMENTINVITENEWDETAIL = 25;

  private static final int LAYOUT_FRAGMENTMYCOUPON = 26;

  private static final int LAYOUT_INCLUDEINVITENEWGETCOUPONTABDETAIL = 27;

  private static final int LAYOUT_ITEMBALANCELISTCHILD = 28;

  /**
   * This is the highest local number, and the tables are created with capacity 29, one slot per
   * layout. Adding a layout means adding a constant, a put here and in InnerLayoutIdLookup, and a
   * switch case.
   */
  private static final int LAYOUT_ITEMPAYSUCCESSBEHAVIOR = 29;

  /**
   * Keyed by R.layout resource id and valued by the local number. It is filled once during class
   * initialization, before any method can read it, and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs a resource id with its constant. If a layout is left out of this block,
    // getDataBinder returns null for it even when a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_detect, LAYOUT_ACTIVITYACCOUNTCANCELDETECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_fail, LAYOUT_ACTIVITYACCOUNTCANCELFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_hava_problem, LAYOUT_ACTIVITYACCOUNTCANCELHAVAPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_local_notice, LAYOUT_ACTIVITYACCOUNTCANCELLOCALNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_reason, LAYOUT_ACTIVITYACCOUNTCANCELREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_success, LAYOUT_ACTIVITYACCOUNTCANCELSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_verify_code, LAYOUT_ACTIVITYACCOUNTCANCELVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_pay, LAYOUT_ACTIVITYBALANCEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_pay_new, LAYOUT_ACTIVITYBALANCEPAYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_record_detail, LAYOUT_ACTIVITYBALANCERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_package_buy, LAYOUT_ACTIVITYCOUPONPACKAGEBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_use_search, LAYOUT_ACTIVITYCOUPONUSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_new_get_coupon, LAYOUT_ACTIVITYINVITENEWGETCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_off_line_coupon_use_success, LAYOUT_ACTIVITYOFFLINECOUPONUSESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_off_line_qrcode, LAYOUT_ACTIVITYOFFLINEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_search, LAYOUT_ACTIVITYORDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_petcard_recharge_balance, LAYOUT_ACTIVITYPETCARDRECHARGEBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_refresh_recyclerview, LAYOUT_ACTIVITYSMARTREFRESHRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_distribute_coupons_list, LAYOUT_DIALOGDISTRIBUTECOUPONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_distribute_coupons_single, LAYOUT_DIALOGDISTRIBUTECOUPONSSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_success_specify_coupon, LAYOUT_DIALOGPAYSUCCESSSPECIFYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_details, LAYOUT_FRAGMENTBALANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_eat_more, LAYOUT_FRAGMENTEATMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitenew_detail, LAYOUT_FRAGMENTINVITENEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_coupon, LAYOUT_FRAGMENTMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_invitenew_getcoupon_tab_detail, LAYOUT_INCLUDEINVITENEWGETCOUPONTABDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_balance_list_child, LAYOUT_ITEMBALANCELISTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_success_behavior, LAYOUT_ITEMPAYSUCCESSBEHAVIOR);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId =
   * R.layout.activity_balance_pay gives local number 8, and the switch picks
   * LAYOUT_ACTIVITYBALANCEPAY. With tag "layout/activity_balance_pay_0" it returns a new
   * ActivityBalancePayBindingImpl. A tag ending in "_1" raises IllegalArgumentException, and an id
   * not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown id, SparseIntArray.get yields 0, which skips the whole block below and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is dereferenced only for known layouts; for an unknown id it is never touched.
      final Object tag = view.getTag();
      // For a known layout, an untagged root view throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag of any other type, such as an
      // Integer, fails the match and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTCANCELDETECT: {
          // Only the "_0" tag variant is accepted. The binding constructor receives the same
          // component and view that were passed in.
          if ("layout/activity_account_cancel_detect_0".equals(tag)) {
            return new ActivityAccountCancelDetectBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which variant or stray tag was
          // found on the view.
          throw new IllegalArgumentException("The tag for activity_account_cancel_detect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELFAIL: {
          if ("layout/activity_account_cancel_fail_0".equals(tag)) {
            return new ActivityAccountCancelFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELHAVAPROBLEM: {
          if ("layout/activity_account_cancel_hava_problem_0".equals(tag)) {
            return new ActivityAccountCancelHavaProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_hava_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELLOCALNOTICE: {
          if ("layout/activity_account_cancel_local_notice_0".equals(tag)) {
            return new ActivityAccountCancelLocalNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_local_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELREASON: {
          if ("layout/activity_account_cancel_reason_0".equals(tag)) {
            return new ActivityAccountCancelReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELSUCCESS: {
          if ("layout/activity_account_cancel_success_0".equals(tag)) {
            return new ActivityAccountCancelSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTCANCELVERIFYCODE: {
          if ("layout/activity_account_cancel_verify_code_0".equals(tag)) {
            return new ActivityAccountCancelVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_cancel_verify_code is invalid. Received: " + tag);
        }
        // The balance-pay and balance-pay-new layouts have separate constants and tags. A
        // "layout/activity_balance_pay_new_0" tag arriving with the plain balance-pay id therefore
        // throws here.
        case  LAYOUT_ACTIVITYBALANCEPAY: {
          if ("layout/activity_balance_pay_0".equals(tag)) {
            return new ActivityBalancePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCEPAYNEW: {
          if ("layout/activity_balance_pay_new_0".equals(tag)) {
            return new ActivityBalancePayNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_pay_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBALANCERECORDDETAIL: {
          if ("layout/activity_balance_record_detail_0".equals(tag)) {
            return new ActivityBalanceRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONPACKAGEBUY: {
          if ("layout/activity_coupon_package_buy_0".equals(tag)) {
            return new ActivityCouponPackageBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_package_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONUSESEARCH: {
          if ("layout/activity_coupon_use_search_0".equals(tag)) {
            return new ActivityCouponUseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_use_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITENEWGETCOUPON: {
          if ("layout/activity_invite_new_get_coupon_0".equals(tag)) {
            return new ActivityInviteNewGetCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_new_get_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPON: {
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINECOUPONUSESUCCESS: {
          if ("layout/activity_off_line_coupon_use_success_0".equals(tag)) {
            return new ActivityOffLineCouponUseSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_off_line_coupon_use_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEQRCODE: {
          if ("layout/activity_off_line_qrcode_0".equals(tag)) {
            return new ActivityOffLineQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_off_line_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSEARCH: {
          if ("layout/activity_order_search_0".equals(tag)) {
            return new ActivityOrderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPETCARDRECHARGEBALANCE: {
          if ("layout/activity_petcard_recharge_balance_0".equals(tag)) {
            return new ActivityPetcardRechargeBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_petcard_recharge_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTREFRESHRECYCLERVIEW: {
          if ("layout/activity_smart_refresh_recyclerview_0".equals(tag)) {
            return new ActivitySmartRefreshRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_refresh_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISTRIBUTECOUPONSLIST: {
          if ("layout/dialog_distribute_coupons_list_0".equals(tag)) {
            return new DialogDistributeCouponsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_distribute_coupons_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISTRIBUTECOUPONSSINGLE: {
          if ("layout/dialog_distribute_coupons_single_0".equals(tag)) {
            return new DialogDistributeCouponsSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_distribute_coupons_single is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYSUCCESSSPECIFYCOUPON: {
          if ("layout/dialog_pay_success_specify_coupon_0".equals(tag)) {
            return new DialogPaySuccessSpecifyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_success_specify_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBALANCEDETAILS: {
          if ("layout/fragment_balance_details_0".equals(tag)) {
            return new FragmentBalanceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEATMORE: {
          if ("layout/fragment_eat_more_0".equals(tag)) {
            return new FragmentEatMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_eat_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITENEWDETAIL: {
          if ("layout/fragment_invitenew_detail_0".equals(tag)) {
            return new FragmentInvitenewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitenew_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOUPON: {
          if ("layout/fragment_my_coupon_0".equals(tag)) {
            return new FragmentMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINVITENEWGETCOUPONTABDETAIL: {
          if ("layout/include_invitenew_getcoupon_tab_detail_0".equals(tag)) {
            return new IncludeInvitenewGetcouponTabDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_invitenew_getcoupon_tab_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBALANCELISTCHILD: {
          if ("layout/item_balance_list_child_0".equals(tag)) {
            return new ItemBalanceListChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_list_child is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default, but every local number from 1 to 29
        // has a case, so control leaves the switch only by returning or throwing.
        case  LAYOUT_ITEMPAYSUCCESSBEHAVIOR: {
          if ("layout/item_pay_success_behavior_0".equals(tag)) {
            return new ItemPaySuccessBehaviorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_success_behavior is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array. For a known layout it checks
   * only that the first view has a tag, then also returns null, because no layout in this table
   * has a case here. An unknown id returns null without reading any view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array never reaches the index access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view method: 0 means the id is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining views are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. For example,
   * "layout/fragment_eat_more_0" returns R.layout.fragment_eat_more. A null tag, or one such as
   * "layout/fragment_eat_more_1" that is not in the map, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is read means a null tag never triggers loading of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing Integer would throw
    // NullPointerException; 0 is the not-found value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. Ids 0 through 5 map to the strings in InnerBrLookup, and any
   * other id, including a negative one, gives null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, containing the androidx base-adapters mapper. This
   * lets the library also consult that mapper for layouts and ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access to its static field, which happens on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is "_all". The other names take ids 1 to 5 in alphabetical order, so adding a name in
      // the middle would shift the later ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "barCodeBitmap");
      sKeys.put(2, "bean");
      sKeys.put(3, "data");
      sKeys.put(4, "qrCodeBitmap");
      sKeys.put(5, "type");
    }
  }

  /**
   * Holder for the tag-to-layout map, created on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the literals that getDataBinder compares against;
     * otherwise a tag accepted there would map to 0 here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      sKeys.put("layout/activity_account_cancel_detect_0", R.layout.activity_account_cancel_detect);
      sKeys.put("layout/activity_account_cancel_fail_0", R.layout.activity_account_cancel_fail);
      sKeys.put("layout/activity_account_cancel_hava_problem_0", R.layout.activity_account_cancel_hava_problem);
      sKeys.put("layout/activity_account_cancel_local_notice_0", R.layout.activity_account_cancel_local_notice);
      sKeys.put("layout/activity_account_cancel_reason_0", R.layout.activity_account_cancel_reason);
      sKeys.put("layout/activity_account_cancel_success_0", R.layout.activity_account_cancel_success);
      sKeys.put("layout/activity_account_cancel_verify_code_0", R.layout.activity_account_cancel_verify_code);
      sKeys.put("layout/activity_balance_pay_0", R.layout.activity_balance_pay);
      sKeys.put("layout/activity_balance_pay_new_0", R.layout.activity_balance_pay_new);
      sKeys.put("layout/activity_balance_record_detail_0", R.layout.activity_balance_record_detail);
      sKeys.put("layout/activity_coupon_package_buy_0", R.layout.activity_coupon_package_buy);
      sKeys.put("layout/activity_coupon_use_search_0", R.layout.activity_coupon_use_search);
      sKeys.put("layout/activity_invite_new_get_coupon_0", R.layout.activity_invite_new_get_coupon);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/activity_off_line_coupon_use_success_0", R.layout.activity_off_line_coupon_use_success);
      sKeys.put("layout/activity_off_line_qrcode_0", R.layout.activity_off_line_qrcode);
      sKeys.put("layout/activity_order_search_0", R.layout.activity_order_search);
      sKeys.put("layout/activity_petcard_recharge_balance_0", R.layout.activity_petcard_recharge_balance);
      sKeys.put("layout/activity_smart_refresh_recyclerview_0", R.layout.activity_smart_refresh_recyclerview);
      sKeys.put("layout/dialog_distribute_coupons_list_0", R.layout.dialog_distribute_coupons_list);
      sKeys.put("layout/dialog_distribute_coupons_single_0", R.layout.dialog_distribute_coupons_single);
      sKeys.put("layout/dialog_pay_success_specify_coupon_0", R.layout.dialog_pay_success_specify_coupon);
      sKeys.put("layout/fragment_balance_details_0", R.layout.fragment_balance_details);
      sKeys.put("layout/fragment_eat_more_0", R.layout.fragment_eat_more);
      sKeys.put("layout/fragment_invitenew_detail_0", R.layout.fragment_invitenew_detail);
      sKeys.put("layout/fragment_my_coupon_0", R.layout.fragment_my_coupon);
      sKeys.put("layout/include_invitenew_getcoupon_tab_detail_0", R.layout.include_invitenew_getcoupon_tab_detail);
      sKeys.put("layout/item_balance_list_child_0", R.layout.item_balance_list_child);
      // There is one entry per layout, listed in the same order as INTERNAL_LAYOUT_ID_LOOKUP. The
      // order has no effect on HashMap lookups.
      sKeys.put("layout/item_pay_success_behavior_0", R.layout.item_pay_success_behavior);
    }
  }
}
