/*
 * Binds SupportInfoDialog's close button and recycler to views under a source view, and unbind
 * nulls both. It has only the two-argument constructor, so a source view must always be supplied.
 */
package app.zalletix.zpage.zhuli.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupportInfoDialog_ViewBinding implements Unbinder {
    private SupportInfoDialog target;

    public SupportInfoDialog_ViewBinding(SupportInfoDialog target, View source) {
        this.target = target;

        target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
        // The recycler id comes from app.zalletix.R, while iv_close uses the imported
        // app.eldatix.hongtong.R.
        target.mRecycler = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SupportInfoDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClose = null;
        target.mRecycler = null;
    }
}
