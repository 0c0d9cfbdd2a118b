/*
 * Butter Knife binding for AlterPhoneActivity. The constructor finds eight views in a source view
 * and stores them in the activity's fields, including the top bar and the two custom step layouts.
 * unbind() clears those fields and the binder's own reference, and it may be called only once. The
 * one-argument constructor takes the window's decor view, so it must run after the activity's
 * content view is set.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AlterPhoneActivity_ViewBinding implements Unbinder {
    private AlterPhoneActivity target;

    public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target) {
        // The decor view contains the layout only after setContentView, so binding earlier makes
        // every required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    public AlterPhoneActivity_ViewBinding(AlterPhoneActivity target, View source) {
        this.target = target;

        // The title id comes from io.rong.imkit.R and the rest from app.zalletix.R; a missing id
        // or wrong view type throws here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llNormal = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llNormal, "field 'llNormal'", LinearLayout.class);
        target.llFinish = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llFinish, "field 'llFinish'", LinearLayout.class);
        target.tvService = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvService, "field 'tvService'", TextView.class);
        target.tvMe = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMe, "field 'tvMe'", TextView.class);
        // The top bar and both step views are the app's own view classes; the type check fails if
        // the layout declares a different class under these ids.
        target.top = Utils.findRequiredViewAsType(source, app.zalletix.R.id.top, "field 'top'", AlterTopLayout.class);
        target.step1 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.step1, "field 'step1'", AlterStepOneLayout.class);
        target.step2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.step2, "field 'step2'", AlterStepTwoLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing fields makes a second unbind throw instead of running
        // again, and the cleared fields stop the activity from holding its views after teardown.
        AlterPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvTitle = null;


        target.llNormal = null;


        target.llFinish = null;


        target.tvService = null;


        target.tvMe = null;


        target.top = null;


        target.step1 = null;


        target.step2 = null;
    }
}
