/*
 * Connects AlterStepOneLayout's annotated fields and its text callback to views found in a source
 * view, and undoes that in unbind. The constructor looks up each view by id and forwards
 * afterTextChanged on the code field to the target. unbind nulls those fields and removes the same
 * watcher.
 */
package app.zalletix.zpage.me.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlterStepOneLayout_ViewBinding implements Unbinder {
  private AlterStepOneLayout target;

  /**
   * Kept so that unbind can remove the same watcher from the same view.
   */
  private View editTextView;
  private TextWatcher editTextWatcher;

  public AlterStepOneLayout_ViewBinding(AlterStepOneLayout target) {
    // The layout itself is the source, so views are looked up inside it.
    this(target, target);
  }

  public AlterStepOneLayout_ViewBinding(final AlterStepOneLayout target, View source) {
    this.target = target;

    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    View view;
    // The code field is looked up once as a plain View, because it serves both the editText field
    // and the text watcher.
    view = Utils.findRequiredView(source, R.id.et_login_activity_msgCode, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.et_login_activity_msgCode, "field 'editText'", EditText.class);
    editTextView = view;
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
  }

  @Override
  public void unbind() {
    AlterStepOneLayout target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvNext = null;
    target.tvPhone = null;
    target.tvError = null;
    target.editText = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
  }
}
