/*
 * Connects three fields of PickListNActivity to views looked up by id, and clears them again on
 * unbind. The single-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches a given root.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PickListNActivity_ViewBinding implements Unbinder {
    private PickListNActivity target;

    public PickListNActivity_ViewBinding(PickListNActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickListNActivity_ViewBinding(PickListNActivity target, View source) {
        this.target = target;

        // The unqualified R here is io.rong.imkit.R, so the title id comes from that package. The
        // other two ids are fully qualified.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, app.zalletix.R.id.location, "field 'location'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PickListNActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.location = null;
        target.recyclerView = null;
    }
}
