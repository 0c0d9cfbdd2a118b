/*
 * Binds the title image, the more link and the parent layout of a commodity title row into its
 * holder's fields, and nulls them on unbind. The lookups happen once in the constructor. unbind
 * works a single time: the first call drops the holder reference, and any later call throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodityTitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
    private CommodityTitleAdapter.TitleViewHolder target;

    @UiThread
    public CommodityTitleAdapter$TitleViewHolder_ViewBinding(CommodityTitleAdapter.TitleViewHolder target, View source) {
        this.target = target;

        // Each lookup throws as soon as the binding is built if its id is missing from the row or
        // the view found is not of the stated class.
        target.titleImage = Utils.findRequiredViewAsType(source, R.id.titleImage, "field 'titleImage'", ImageView.class);
        target.titleMore = Utils.findRequiredViewAsType(source, R.id.titleMore, "field 'titleMore'", TextView.class);
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.titleParent, "field 'titleParent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CommodityTitleAdapter.TitleViewHolder target = this.target;
        // The holder reference is cleared first, so a repeated unbind fails here before it touches
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleImage = null;
        target.titleMore = null;
        target.titleParent = null;
    }
}
