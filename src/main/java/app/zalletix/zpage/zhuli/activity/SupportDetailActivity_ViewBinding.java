/*
 * Looks up the five views that SupportDetailActivity marks with @BindView inside a source view and
 * writes them into its fields. Each lookup fails if the view is missing or has another type.
 * unbind later clears them.
 */
package app.zalletix.zpage.zhuli.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupportDetailActivity_ViewBinding implements Unbinder {

    private SupportDetailActivity target;

    public SupportDetailActivity_ViewBinding(SupportDetailActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public SupportDetailActivity_ViewBinding(SupportDetailActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.constraint_cart = Utils.findRequiredViewAsType(source, R.id.constraint_cart, "field 'constraint_cart'"
                , ConstraintLayout.class);
        target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'"
                , TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecycler'"
                , RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.smartRefreshLayout, "field 'smartRefresh'"
                , SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SupportDetailActivity target = this.target;
        // unbind may run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so this binding no longer refers to the activity.
        this.target = null;

        target.iv_back = null;
        target.constraint_cart = null;
        target.tv_cart_num = null;
        target.mRecycler = null;
        target.smartRefresh = null;
    }
}
