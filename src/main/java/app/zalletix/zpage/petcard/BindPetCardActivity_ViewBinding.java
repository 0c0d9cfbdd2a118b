/*
 * Connects BindPetCardActivity's title, share icon, both input fields and the bind button to its
 * fields. Clicks on the bind button and the back button go to onViewClicked through debouncing
 * listeners. Both click views are kept so unbind can detach their listeners after it clears every
 * bound field. unbind may run only once.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BindPetCardActivity_ViewBinding implements Unbinder {
  private BindPetCardActivity target;

  /**
   * Back button, kept only so unbind can detach its listener.
   */
  private View view7f080114;

  /**
   * Bind button, kept only so unbind can detach its listener.
   */
  private View view7f0802dd;

  public BindPetCardActivity_ViewBinding(BindPetCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPetCardActivity_ViewBinding(final BindPetCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.etBindPetcardCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_bind_petcard_code, "field 'etBindPetcardCode'", EditText.class);
    target.etBindPetcardPassword = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_bind_petcard_password, "field 'etBindPetcardPassword'", EditText.class);
    // The bind button is both a field and a click target, so it is found once and then cast.
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, app.zalletix.R.id.btn_bind_petcard, "field 'btnBindPetcard' and method 'onViewClicked'");
    target.btnBindPetcard = Utils.castView(view, app.zalletix.R.id.btn_bind_petcard, "field 'btnBindPetcard'", TextView.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only a click handler, so the shared view variable is reused
    // for it.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onViewClicked'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPetCardActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.etBindPetcardCode = null;
    target.etBindPetcardPassword = null;
    target.btnBindPetcard = null;

    // Listeners are removed after the fields are cleared, and the view references are then set to
    // null.
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
