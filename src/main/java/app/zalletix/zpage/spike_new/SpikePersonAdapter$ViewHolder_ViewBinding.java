/*
 * Fills the avatar holder's head field with the CircleImageView found through the imported R
 * class, throwing when the view is missing or of another type. unbind nulls the field and throws
 * if it is called a second time.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpikePersonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpikePersonAdapter.ViewHolder target;

    public SpikePersonAdapter$ViewHolder_ViewBinding(SpikePersonAdapter.ViewHolder target,
                                                     View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        SpikePersonAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
    }
}
