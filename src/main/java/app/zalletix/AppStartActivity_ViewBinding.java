/*
 * Binds the splash layout's ad image and skip label to the activity's fields and sends taps on
 * both to its onClick through debouncing listeners. unbind clears those fields and listeners and
 * may run only once.
 */
package app.zalletix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  private View advertImageView;

  private View timerView;

  public AppStartActivity_ViewBinding(AppStartActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.advertImage, "field 'advertImage' and method 'onClick'");
    target.advertImage = Utils.castView(view, R.id.advertImage, "field 'advertImage'", ImageView.class);
    advertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppStartActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertImage = null;
    target.timer = null;

    // Removing the listeners drops the views' references back to the activity that the click
    // callbacks captured.
    advertImageView.setOnClickListener(null);
    advertImageView = null;
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
