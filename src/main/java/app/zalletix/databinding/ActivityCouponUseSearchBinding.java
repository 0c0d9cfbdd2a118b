/*
 * Holds typed references to the views of the coupon-use search screen and provides static
 * factories that build an instance from the activity_coupon_use_search layout. The views are an
 * EditText with a separate TextView beside it, a FrameLayout container, a SmartRefreshLayout and a
 * RecyclerView. Each inflate overload funnels into ViewDataBinding.inflateInternal and each bind
 * overload into ViewDataBinding.bind, always with that layout id. No data variable is declared, so
 * this binding only exposes views.
 */
package app.zalletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCouponUseSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText edSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout searchLayout;
    /**
     * Pull-to-refresh container from the SmartRefresh library; no refresh or load-more listener is
     * attached in this class.
     */
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TextView tvSearch;

    /**
     * Views arrive already resolved, in field declaration order, and are stored once in final
     * fields.
     */
    protected ActivityCouponUseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             EditText edSearch, RecyclerView recyclerView, ConstraintLayout rootView,
                                             FrameLayout searchLayout, SmartRefreshLayout smartRefresh,
                                             TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.smartRefresh = smartRefresh;
        this.tvSearch = tvSearch;
    }

    /**
     * Uses the default component; the parent supplies layout parameters, and attachToRoot decides
     * whether the root is added to it.
     */
    @NonNull
    public static ActivityCouponUseSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponUseSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponUseSearchBinding>inflateInternal(inflater, R.layout.activity_coupon_use_search, root, attachToRoot, component);
    }

    /**
     * No parent and no attachment, so the caller must put getRoot() into a hierarchy, for example
     * with setContentView.
     */
    @NonNull
    public static ActivityCouponUseSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponUseSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ViewDataBinding.<ActivityCouponUseSearchBinding>inflateInternal(inflater, R.layout.activity_coupon_use_search, null, false, component);
    }

    public static ActivityCouponUseSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_coupon_use_search.
     */
    @Deprecated
    public static ActivityCouponUseSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCouponUseSearchBinding)bind(component, view, R.layout.activity_coupon_use_search);
    }
}
