/*
 * Holds typed references to the views of the invite-and-get-coupon screen and offers static
 * factories that create the binding from the activity_invite_new_get_coupon layout. The views
 * include a scroll view of the app's own type, a MagicIndicator, a ViewPager, two RecyclerViews,
 * several ConstraintLayout rows and many text and image views. Each inflate overload reaches
 * ViewDataBinding.inflateInternal and each bind overload reaches ViewDataBinding.bind, always with
 * that layout id. A concrete subclass resolves the views and passes them to the protected
 * constructor. No bindable variable is declared, so nothing in this class writes content into the
 * views.
 */
package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.zpage.invitenew.nested.InviteNewNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityInviteNewGetCouponBinding extends ViewDataBinding {
    @NonNull
    public final TextView activeTime;
    @NonNull
    public final TextView atOnceInviteText;
    /**
     * This field and awardRecyclerView are two separate lists; this class sets no adapter or
     * layout manager on either.
     */
    @NonNull
    public final RecyclerView awardDetailRecyclerView;
    @NonNull
    public final RecyclerView awardRecyclerView;
    @NonNull
    public final TextView balance3TextTag;
    @NonNull
    public final ImageView balanceImg;
    @NonNull
    public final TextView balanceValue;
    @NonNull
    public final ImageView couponImg;
    @NonNull
    public final TextView couponTextTag;
    @NonNull
    public final TextView couponValue;
    @NonNull
    public final TextView cumulativeRewardTitle;
    @NonNull
    public final ImageView discountImg;
    @NonNull
    public final TextView discountTextTag;
    @NonNull
    public final TextView discountValue;
    @NonNull
    public final TextView faceToFaceScanCode;
    @NonNull
    public final TextView generatePoster;
    /**
     * A Guideline only positions its neighbours inside a ConstraintLayout and draws nothing
     * itself.
     */
    @NonNull
    public final Guideline guideMiddle;
    @NonNull
    public final LinearLayout inviteMsgText;
    @NonNull
    public final View linePoster;
    @NonNull
    public final View lineScanCode;
    /**
     * The field name keeps the layout id's spelling, llBlance, so code that refers to it must use
     * exactly that name.
     */
    @NonNull
    public final ConstraintLayout llBlance;
    @NonNull
    public final ConstraintLayout llCoupon;
    @NonNull
    public final ConstraintLayout llDiscount;
    @NonNull
    public final TextView lookUpText;
    @NonNull
    public final LinearLayout redPackedContent;
    @NonNull
    public final TextView registerGetCouponByFriend;
    @NonNull
    public final TextView rule;
    /**
     * Typed as the app's InviteNewNestedScrollView rather than a platform scroll view, so callers
     * can use its own methods on this field without a cast.
     */
    @NonNull
    public final InviteNewNestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout share;
    /**
     * MagicIndicator held separately from viewPager; nothing here connects the two, so any pairing
     * of tabs and pages has to be made by the code that uses this binding.
     */
    @NonNull
    public final MagicIndicator tabLayout;
    @NonNull
    public final LinearLayout taskProgress;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout topBackground;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final TextView tvBubble;
    /**
     * Plain ViewPager; no adapter is set on it in this class.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives every view already resolved, in the same order as the field declarations;
     * _localFieldCount goes to the base class and sizes its table of observed fields.
     */
    protected ActivityInviteNewGetCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView activeTime, TextView atOnceInviteText,
                                                RecyclerView awardDetailRecyclerView, RecyclerView awardRecyclerView,
                                                TextView balance3TextTag, ImageView balanceImg, TextView balanceValue,
                                                ImageView couponImg, TextView couponTextTag, TextView couponValue,
                                                TextView cumulativeRewardTitle, ImageView discountImg,
                                                TextView discountTextTag, TextView discountValue,
                                                TextView faceToFaceScanCode, TextView generatePoster,
                                                Guideline guideMiddle, LinearLayout inviteMsgText, View linePoster,
                                                View lineScanCode, ConstraintLayout llBlance,
                                                ConstraintLayout llCoupon, ConstraintLayout llDiscount,
                                                TextView lookUpText, LinearLayout redPackedContent,
                                                TextView registerGetCouponByFriend, TextView rule,
                                                InviteNewNestedScrollView scrollView, ConstraintLayout share,
                                                MagicIndicator tabLayout, LinearLayout taskProgress, TextView title,
                                                ConstraintLayout topBackground, FrameLayout topContainer, TextView tvBubble,
                                                ViewPager viewPager) {
        // The base constructor must run first, and only then is each final field assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeTime = activeTime;
        this.atOnceInviteText = atOnceInviteText;
        this.awardDetailRecyclerView = awardDetailRecyclerView;
        this.awardRecyclerView = awardRecyclerView;
        this.balance3TextTag = balance3TextTag;
        this.balanceImg = balanceImg;
        this.balanceValue = balanceValue;
        this.couponImg = couponImg;
        this.couponTextTag = couponTextTag;
        this.couponValue = couponValue;
        this.cumulativeRewardTitle = cumulativeRewardTitle;
        this.discountImg = discountImg;
        this.discountTextTag = discountTextTag;
        this.discountValue = discountValue;
        this.faceToFaceScanCode = faceToFaceScanCode;
        this.generatePoster = generatePoster;
        this.guideMiddle = guideMiddle;
        this.inviteMsgText = inviteMsgText;
        this.linePoster = linePoster;
        this.lineScanCode = lineScanCode;
        this.llBlance = llBlance;
        this.llCoupon = llCoupon;
        this.llDiscount = llDiscount;
        this.lookUpText = lookUpText;
        this.redPackedContent = redPackedContent;
        this.registerGetCouponByFriend = registerGetCouponByFriend;
        this.rule = rule;
        this.scrollView = scrollView;
        this.share = share;
        this.tabLayout = tabLayout;
        this.taskProgress = taskProgress;
        this.title = title;
        this.topBackground = topBackground;
        this.topContainer = topContainer;
        this.tvBubble = tvBubble;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default component; with attachToRoot false the parent only provides layout
     * parameters for the new root.
     */
    @NonNull
    public static ActivityInviteNewGetCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller pass a specific binding component, typed as Object; the three-argument
     * overload above forwards the default one here.
     */
    @NonNull
    @Deprecated
    public static ActivityInviteNewGetCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInviteNewGetCouponBinding>inflateInternal(inflater, R.layout.activity_invite_new_get_coupon, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivityInviteNewGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInviteNewGetCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Passes null and false directly, the same as calling the first overload with no parent.
        return ViewDataBinding.<ActivityInviteNewGetCouponBinding>inflateInternal(inflater, R.layout.activity_invite_new_get_coupon, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_invite_new_get_coupon, using the default
     * component.
     */
    public static ActivityInviteNewGetCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInviteNewGetCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout id resolves to this binding type, so the view passed in must
        // come from that layout.
        return (ActivityInviteNewGetCouponBinding)bind(component, view, R.layout.activity_invite_new_get_coupon);
    }
}
