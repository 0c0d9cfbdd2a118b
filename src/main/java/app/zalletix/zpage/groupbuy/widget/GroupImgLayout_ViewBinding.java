/*
 * Fills GroupImgLayout's mIvHead and mTvTuan from a view tree and clears them again in unbind(),
 * following ButterKnife's Unbinder contract. The one-argument constructor searches the layout
 * itself.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroupImgLayout_ViewBinding implements Unbinder {
    private GroupImgLayout target;

    public GroupImgLayout_ViewBinding(GroupImgLayout target) {
        this(target, target);
    }

    public GroupImgLayout_ViewBinding(GroupImgLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the error message names the field.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'mTvTuan'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupImgLayout target = this.target;
        // A second unbind() throws, because the first call clears target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mTvTuan = null;
    }
}
