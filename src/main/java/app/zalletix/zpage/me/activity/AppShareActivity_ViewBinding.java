/*
 * Butter Knife binding that fills six AppShareActivity view fields from a source view and clears
 * them in unbind(). The one-argument constructor searches the window's decor view, so the content
 * view must already be set, and unbind() works only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AppShareActivity_ViewBinding implements Unbinder {
    private AppShareActivity target;

    public AppShareActivity_ViewBinding(AppShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
        this.target = target;

        // Only the title id comes from the imported io.rong.imkit.R; the remaining ids are
        // qualified with app.zalletix.R.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_total_invite = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, app.zalletix.R.id.img, "field 'img'", ImageView.class);
        // The field iv_share is bound to the id iv_appshare, so renaming either one needs this
        // line changed to match.
        target.iv_share = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_appshare, "field 'iv_share'", ImageView.class);
        target.rl_my_invite_container = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_my_invite_container, "field 'rl_my_invite_container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AppShareActivity target = this.target;
        // A second unbind call finds target null and throws, so the activity's teardown must call
        // it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_title = null;


        target.tv_total_invite = null;


        target.ll_container = null;


        target.img = null;


        target.iv_share = null;


        target.rl_my_invite_container = null;
    }
}
