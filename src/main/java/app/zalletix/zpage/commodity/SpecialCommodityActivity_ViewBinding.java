/*
 * Attaches the activity's annotated fields to views found under a root view, and routes clicks on
 * the back button, share icon and cart layout to the activity's onClick. The constructor must run
 * before the activity touches those fields. unbind reverses this once, clearing the fields and
 * detaching the three listeners it kept in view fields.
 */
package app.zalletix.zpage.commodity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialCommodityActivity_ViewBinding implements Unbinder {
    private SpecialCommodityActivity target;

    private View view7f0903e7;
    private View view7f090565;
    private View view7f090bab;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout.
     */
    public SpecialCommodityActivity_ViewBinding(SpecialCommodityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialCommodityActivity_ViewBinding(final SpecialCommodityActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes ButterKnife throw with this description, so a layout lacking any
        // bound view fails at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
        target.ibtBack = Utils.castView(view, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
        view7f0903e7 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ImageView.class);
        target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
        target.titleICon = Utils.findRequiredViewAsType(source, R.id.titleICon, "field 'titleICon'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, app.eldatix.hongtong.R.id.iv_share, "field 'iv_share'", ImageView.class);
        view7f090565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.shopLayout, "method 'onClick'");
        view7f090bab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialCommodityActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtBack = null;
        target.shop = null;
        target.shopNum = null;
        target.titleICon = null;
        target.titleText = null;
        target.iv_share = null;
        target.parent = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        view7f0903e7.setOnClickListener(null);
        view7f0903e7 = null;
        view7f090565.setOnClickListener(null);
        view7f090565 = null;
        view7f090bab.setOnClickListener(null);
        view7f090bab = null;
    }
}
