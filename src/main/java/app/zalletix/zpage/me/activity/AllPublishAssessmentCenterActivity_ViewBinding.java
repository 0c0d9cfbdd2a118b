/*
 * Connects AllPublishAssessmentCenterActivity's annotated fields to views in the layout, and sends
 * clicks on the back button and the five filter buttons to the activity's single OnClick. For each
 * clickable view the constructor keeps the view in its own field so unbind can later detach its
 * listener. The title, the RecyclerView and the refresh layout are only looked up and cast. unbind
 * clears every field on the activity, removes the six listeners, and throws if called again.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllPublishAssessmentCenterActivity_ViewBinding implements Unbinder {
  private AllPublishAssessmentCenterActivity target;

  /**
   * These six fields exist only so unbind can remove listeners. The constructor fills them in this
   * order: back button, good, medium, with-images, bad, all.
   */
  private View view7f0903e7;

  private View view7f091025;

  private View view7f091027;

  private View view7f091026;

  private View view7f091024;

  private View view7f091023;

  @UiThread
  public AllPublishAssessmentCenterActivity_ViewBinding(AllPublishAssessmentCenterActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPublishAssessmentCenterActivity_ViewBinding(
      final AllPublishAssessmentCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description, naming both the field and the method that need the view, when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    view7f0903e7 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a quick double tap triggers one OnClick and one page-1 request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good' and method 'OnClick'");
    target.tv_publish_assessment_center_good = Utils.castView(view, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good'", RadioButton.class);
    view7f091025 = view;
    // The same pattern repeats for each filter button; all five route to one OnClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium' and method 'OnClick'");
    target.tv_publish_assessment_center_medium = Utils.castView(view, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium'", RadioButton.class);
    view7f091027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img' and method 'OnClick'");
    target.tv_publish_assessment_center_img = Utils.castView(view, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img'", RadioButton.class);
    view7f091026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference' and method 'OnClick'");
    target.tv_publish_assessment_center_difference = Utils.castView(view, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference'", RadioButton.class);
    view7f091024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all' and method 'OnClick'");
    target.tv_publish_assessment_center_all = Utils.castView(view, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all'", RadioButton.class);
    view7f091023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These two views take no listener, so no extra view field is kept for them.
    target.rv_all_publish_assessment_center_list = Utils.findRequiredViewAsType(source, R.id.rv_all_publish_assessment_center_list, "field 'rv_all_publish_assessment_center_list'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_publish_assessment_center_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPublishAssessmentCenterActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_publish_assessment_center_good = null;
    target.tv_publish_assessment_center_medium = null;
    target.tv_publish_assessment_center_img = null;
    target.tv_publish_assessment_center_difference = null;
    target.tv_publish_assessment_center_all = null;
    target.rv_all_publish_assessment_center_list = null;
    target.mSmartRefreshLayout = null;

    // Setting each listener to null stops the views from keeping the anonymous listeners, and
    // through them the activity, after unbinding.
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f091025.setOnClickListener(null);
    view7f091025 = null;
    view7f091027.setOnClickListener(null);
    view7f091027 = null;
    view7f091026.setOnClickListener(null);
    view7f091026 = null;
    view7f091024.setOnClickListener(null);
    view7f091024 = null;
    view7f091023.setOnClickListener(null);
    view7f091023 = null;
  }
}
