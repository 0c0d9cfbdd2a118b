/*
 * Binds TimeView's seven fields, including the time container and both mark texts, to views in its
 * layout, and clears them on unbind. Binding assigns each field directly from an id lookup. unbind
 * forgets the target, then nulls every field, and throws if it runs twice.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeView_ViewBinding implements Unbinder {
  private TimeView target;

  @UiThread
  public TimeView_ViewBinding(TimeView target) {
    // The target itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public TimeView_ViewBinding(TimeView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is absent or the view
    // has another type.
    target.pre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'pre'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    // time binds the container that setContent shows or hides. The ids mark_first and mark_second
    // bind to markFirst and markSecond.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
    target.markFirst = Utils.findRequiredViewAsType(source, R.id.mark_first, "field 'markFirst'", TextView.class);
    target.markSecond = Utils.findRequiredViewAsType(source, R.id.mark_second, "field 'markSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeView target = this.target;
    // Blocks a second unbind on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pre = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.time = null;
    target.markFirst = null;
    target.markSecond = null;
  }
}
