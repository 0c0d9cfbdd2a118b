/*
 * Connects a PublishAssessmentCenterActivity to the views of its layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity. It also
 * wires the back and save views so their clicks reach the activity's OnClick. unbind reverses all
 * of this, clearing every field and both listeners, and may run only once per binding. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishAssessmentCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PublishAssessmentCenterActivity target;

  /**
   * The back button's view, kept so unbind can remove the click listener attached to it here.
   */
  private View view7f0903e7;

  /**
   * The view with id tv_add, kept for the same reason as the back button's view.
   */
  private View view7f090db2;

  @UiThread
  public PublishAssessmentCenterActivity_ViewBinding(
      PublishAssessmentCenterActivity target) {
    // The decor view is the search root, so every id below may sit anywhere in the window but must
    // be present.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAssessmentCenterActivity_ViewBinding(
      final PublishAssessmentCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    view7f0903e7 = view;
    // DebouncingOnClickListener ignores a click that follows another before it re-enables, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick receives the tapped view, which lets one handler serve both clickable views.
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvSave is bound to id tv_add, so search the layout for tv_add when changing the
    // save control.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_add, "field 'tvSave'", TextView.class);
    view7f090db2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A typed lookup throws if the view is not app.zalletix.view.controls.RatingBar, so the
    // layout must use that exact class.
    target.rt_activity_publish_logistics = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_logistics, "field 'rt_activity_publish_logistics'", RatingBar.class);
    // Each rating bar is paired with a hint TextView and a numbered TextView, and all are
    // required, so removing any one from the layout makes binding throw.
    target.tv_activity_publish_logistics_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_logistics_hint, "field 'tv_activity_publish_logistics_hint'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rt_activity_publish_deliver = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_deliver, "field 'rt_activity_publish_deliver'", RatingBar.class);
    target.tv_activity_publish_deliver_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_deliver_hint, "field 'tv_activity_publish_deliver_hint'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.rt_activity_publish_expressage = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_expressage, "field 'rt_activity_publish_expressage'", RatingBar.class);
    target.tv_activity_publish_expressage_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_expressage_hint, "field 'tv_activity_publish_expressage_hint'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_history1 = Utils.findRequiredViewAsType(source, R.id.flow_history1, "field 'flow_history1'", TagFlowLayout.class);
    target.flow_history2 = Utils.findRequiredViewAsType(source, R.id.flow_history2, "field 'flow_history2'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAssessmentCenterActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that touches them after unbind gets
    // a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rt_activity_publish_logistics = null;
    target.tv_activity_publish_logistics_hint = null;
    target.tvOne = null;
    target.rt_activity_publish_deliver = null;
    target.tv_activity_publish_deliver_hint = null;
    target.tvTwo = null;
    target.rt_activity_publish_expressage = null;
    target.tv_activity_publish_expressage_hint = null;
    target.tvThree = null;
    target.llThree = null;
    target.recyclerViewShop = null;
    target.flow_history = null;
    target.flow_history1 = null;
    target.flow_history2 = null;

    // These two fields are the only references this binding keeps to the clickable views, so their
    // listeners are removed here and the fields nulled in turn.
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f090db2.setOnClickListener(null);
    view7f090db2 = null;
  }
}
