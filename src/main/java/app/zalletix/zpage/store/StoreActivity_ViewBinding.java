/*
 * Binds StoreActivity's view fields and click handlers against a root view, and undoes that
 * binding in unbind. The one-argument constructor uses the activity's window decor view as the
 * root. Each lookup is required, so a missing id or a view of the wrong type throws during
 * construction. Five views get click listeners, and each of those listeners forwards to the single
 * target.onClick. Those five views are also kept in fields so that unbind can detach them. unbind
 * may run only once per binding, because a second call throws.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private StoreActivity target;

    /**
     * These five fields hold the views that received click listeners, kept only so unbind can
     * remove those listeners; three of them also back activity fields, while iv_close and
     * tv_search do not.
     */
    private View view7f080433;
    private View view7f080438;
    private View view7f080440;
    private View view7f080427;
    private View view7f0805ab;

    /**
     * The decor view serves as the root, so the activity's content must already be set when this
     * runs, or every required lookup fails.
     */
    public StoreActivity_ViewBinding(StoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        View view;
        target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
        target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
        target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
        target.iv_home_big = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'iv_home_big'", ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
        target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        // The view is fetched untyped first so that one reference can be both cast into the
        // activity field and stored for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
        target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        view7f080427 = view;
        // The debouncing listener ignores rapid repeat taps; every clickable view lands in the
        // same target.onClick, which must tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store_logo, "field 'iv_store_logo' and method 'onClick'");
        target.iv_store_logo = Utils.castView(view, R.id.iv_store_logo, "field 'iv_store_logo'", ImageView.class);
        view7f0805ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_storename, "field 'tv_storename' and method 'onClick'");
        target.tv_storename = Utils.castView(view, R.id.tv_storename, "field 'tv_storename'", TextView.class);
        view7f080438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_AllianceMember = Utils.findRequiredViewAsType(source, R.id.tv_AllianceMember, "field 'tv_AllianceMember'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.ll_store_activity_background = Utils.findRequiredViewAsType(source, R.id.ll_store_activity_background, "field 'll_store_activity_background'", LinearLayout.class);
        // iv_close is resolved from app.eldatix.hongtong.R, not app.zalletix.R. It gets no
        // field, only a listener.
        view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.iv_close, "method 'onClick'");
        view7f080433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like iv_close, tv_search gets only a listener and no activity field.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view7f080440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public     void unbind() {
        // The target is copied to a local before this.target is cleared, so the nulling below
        // still reaches the activity and any later unbind call hits the check.
        StoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the activity keeps no references to views after unbinding.
        target.ll_home = null;
        target.ll_classify = null;
        target.ll_cart = null;
        target.ll_service = null;
        target.iv_home_big = null;
        target.tv_home = null;
        target.tv_classify = null;
        target.tv_cart = null;
        target.tv_service = null;
        target.iv_setting = null;
        target.iv_store_logo = null;
        target.tv_storename = null;
        target.tv_AllianceMember = null;
        target.tv_distance = null;
        target.ll_store_activity_background = null;

        // Listeners are removed before the view references are dropped, because each anonymous
        // listener captures target and would otherwise keep the activity reachable from its view.
        view7f080427.setOnClickListener(null);
        view7f080427 = null;
        view7f0805ab.setOnClickListener(null);
        view7f0805ab = null;
        view7f080438.setOnClickListener(null);
        view7f080438 = null;
        view7f080433.setOnClickListener(null);
        view7f080433 = null;
        view7f080440.setOnClickListener(null);
        view7f080440 = null;
    }
}
