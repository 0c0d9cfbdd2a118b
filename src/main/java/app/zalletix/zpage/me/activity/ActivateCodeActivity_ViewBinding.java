/*
 * Connects ActivateCodeActivity's annotated fields to views found in the layout, and routes
 * after-text-changed events of the activation-code field to the activity's OnTextChanged. The
 * constructor fills the four fields and attaches one TextWatcher. unbind reverses this, clearing
 * the fields and detaching the watcher, and can run only once.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivateCodeActivity_ViewBinding implements Unbinder {
  private ActivateCodeActivity target;

  private View view7f0902da;

  private TextWatcher view7f0902daTextWatcher;

  @UiThread
  public ActivateCodeActivity_ViewBinding(ActivateCodeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateCodeActivity_ViewBinding(final ActivateCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et__account, "field 'et_account'", EditText.class);
    // Fetched as a plain View first so the same reference can be kept for unbind and also cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.et_activecode, "field 'et_activecode' and method 'OnTextChanged'");
    target.et_activecode = Utils.castView(view, R.id.et_activecode, "field 'et_activecode'", EditText.class);
    view7f0902da = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // requested on the bound method; the other two callbacks stay empty.
    view7f0902daTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.OnTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0902daTextWatcher);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateCodeActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_account = null;
    target.et_activecode = null;
    target.btn_ok = null;

    ((TextView) view7f0902da).removeTextChangedListener(view7f0902daTextWatcher);
    view7f0902daTextWatcher = null;
    view7f0902da = null;
  }
}
