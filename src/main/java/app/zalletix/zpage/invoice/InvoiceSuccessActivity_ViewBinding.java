/*
 * Copies InvoiceSuccessActivity's views into its fields and routes clicks on three views to its
 * onClick. Unbind undoes both. The one-argument constructor searches the window's decor view, so
 * it must run after the activity's content is set. The three clicked views are kept in fields so
 * unbind can detach their listeners later.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class InvoiceSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSuccessActivity target;

  /**
   * These view references exist only so unbind can remove each listener. tvReload and tvDetails
   * have no field on the activity.
   */
  private View tvReloadView;

  private View tvDetailsView;

  private View tvGoView;

  public InvoiceSuccessActivity_ViewBinding(InvoiceSuccessActivity target) {
    // Uses the whole window as the search root, so every id must be in the activity's content or
    // title layout.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSuccessActivity_ViewBinding(final InvoiceSuccessActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvHint, "field 'tvHint'", TextView.class);
    // tvGo is fetched untyped first because it needs both a listener and a typed field. castView
    // then checks that it is a TextView.
    View view = Utils.findRequiredView(source, app.zalletix.R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, app.zalletix.R.id.tvGo, "field 'tvGo'", TextView.class);
    tvGoView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'tv_call'", TextView.class);
    // Listener-only binding: a missing tvReload view still throws, with a message naming the
    // method.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvReload, "method 'onClick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvDetails, "method 'onClick'");
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSuccessActivity target = this.target;
    // Bindings can be cleared only once. Later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvContent = null;
    target.tvHint = null;
    target.tvGo = null;
    target.constraint = null;
    target.tv_call = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
  }
}
