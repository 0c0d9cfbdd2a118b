/*
 * Holds typed references to the views of the coupon-package purchase layout together with the
 * CouponPackageInfoEntity shown in it. It also offers static factories that build an instance,
 * either by inflating activity_coupon_package_buy or by wrapping a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout id. The view fields are filled once by the protected constructor, so a subclass must pass
 * the views in the constructor's parameter order. Storing the entity and pushing its values into
 * the views are left to the concrete subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CouponPackageInfoEntity;

/**
 * Abstract, because the view lookup and the rendering of mData live in a subclass; callers
 * normally obtain instances through the static inflate and bind methods below.
 */
public abstract class ActivityCouponPackageBuyBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityNoStart;
    @NonNull
    public final TextView agreement;
    @NonNull
    public final ConstraintLayout bottomView;
    @NonNull
    public final TextView buy;
    @NonNull
    public final TextView detailMoneyTip;
    @NonNull
    public final TextView detailTitleTip;
    @NonNull
    public final TextView finalMoney;
    @NonNull
    public final FrameLayout flLogo;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView limitBuyNum;
    @NonNull
    public final View line;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView sourceMoney;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView totalMoney;
    @NonNull
    public final TextView totalTip;
    @NonNull
    public final TextView useTitle;
    @NonNull
    public final ImageView vip;
    /**
     * Protected so the subclass's setData can assign it. It stays null until the first setData
     * call, and getData simply returns whatever was last assigned.
     */
    @Bindable
    protected CouponPackageInfoEntity mData;

    /**
     * Takes every view already resolved, in the same order as the field declarations; the final
     * fields are assigned once here and never replaced, so the references stay valid for the
     * binding's lifetime.
     */
    protected ActivityCouponPackageBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView activityNoStart, TextView agreement, ConstraintLayout bottomView,
                                              TextView buy, TextView detailMoneyTip, TextView detailTitleTip, TextView finalMoney, FrameLayout flLogo, Guideline guideLine, TextView label, TextView limitBuyNum, View line, View line2, LinearLayout llBuy, ImageView logo, RecyclerView recyclerView, LinearLayout rootView, TextView sourceMoney, TextView title, TextView totalMoney, TextView totalTip, TextView useTitle, ImageView vip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityNoStart = activityNoStart;
        this.agreement = agreement;
        this.bottomView = bottomView;
        this.buy = buy;
        this.detailMoneyTip = detailMoneyTip;
        this.detailTitleTip = detailTitleTip;
        this.finalMoney = finalMoney;
        this.flLogo = flLogo;
        this.guideLine = guideLine;
        this.label = label;
        this.limitBuyNum = limitBuyNum;
        this.line = line;
        this.line2 = line2;
        this.llBuy = llBuy;
        this.logo = logo;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.sourceMoney = sourceMoney;
        this.title = title;
        this.totalMoney = totalMoney;
        this.totalTip = totalTip;
        this.useTitle = useTitle;
        this.vip = vip;
    }

    /**
     * Implemented by the subclass, which stores the entity and schedules a rebind; null is
     * accepted and clears the shown values on the next pass.
     */
    public abstract void setData(@Nullable CouponPackageInfoEntity data);

    @Nullable
    public CouponPackageInfoEntity getData() {
        return mData;
    }

    /**
     * Uses the default binding component; with attachToRoot false the parent only supplies layout
     * parameters, as with a plain LayoutInflater call.
     */
    @NonNull
    public static ActivityCouponPackageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller pass a specific binding component, typed as Object; the overload above
     * forwards the default component here.
     */
    @NonNull
    @Deprecated
    public static ActivityCouponPackageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponPackageBuyBinding>inflateInternal(inflater, R.layout.activity_coupon_package_buy, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * hierarchy itself, for example through setContentView.
     */
    @NonNull
    public static ActivityCouponPackageBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponPackageBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponPackageBuyBinding>inflateInternal(inflater, R.layout.activity_coupon_package_buy, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_coupon_package_buy; the cast below assumes that
     * layout id resolves to this binding type, so a view from another layout would fail.
     */
    public static ActivityCouponPackageBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponPackageBuyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCouponPackageBuyBinding)bind(component, view, R.layout.activity_coupon_package_buy);
    }
}
