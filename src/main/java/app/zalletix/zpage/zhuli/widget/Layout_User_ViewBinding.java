/*
 * Binds Layout_User's eight package-private view fields to views looked up by id under a source
 * view, and unbind clears them. Layout_User must be fully inflated before construction, and after
 * unbind its bind methods can no longer reach their views.
 */
package app.zalletix.zpage.zhuli.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class Layout_User_ViewBinding implements Unbinder {
    private Layout_User target;

    public Layout_User_ViewBinding(Layout_User target) {
        // Uses the target itself as the lookup root, which works because Layout_User inflates its
        // children into itself.
        this(target, target);
    }

    public Layout_User_ViewBinding(Layout_User target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
        // name appears in that error.
        target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
        target.ci_user = Utils.findRequiredViewAsType(source, R.id.ci_user, "field 'ci_user'", CircleImageView.class);
        target.tv_isnewuser = Utils.findRequiredViewAsType(source, R.id.tv_isnewuser, "field 'tv_isnewuser'", TextView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.rl_center_more = Utils.findRequiredViewAsType(source, R.id.rl_center_more, "field 'rl_center_more'", RelativeLayout.class);
        target.iv_center_1 = Utils.findRequiredViewAsType(source, R.id.iv_center_1, "field 'iv_center_1'", CircleImageView.class);
        target.iv_center_2 = Utils.findRequiredViewAsType(source, R.id.iv_center_2, "field 'iv_center_2'", CircleImageView.class);
        target.iv_center_clicksee = Utils.findRequiredViewAsType(source, R.id.iv_center_clicksee, "field 'iv_center_clicksee'", TextView.class);
    }

    @Override
    public void unbind() {
        Layout_User target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_normal = null;
        target.ci_user = null;
        target.tv_isnewuser = null;
        target.tv_nick = null;
        target.rl_center_more = null;
        target.iv_center_1 = null;
        target.iv_center_2 = null;
        target.iv_center_clicksee = null;
    }
}
