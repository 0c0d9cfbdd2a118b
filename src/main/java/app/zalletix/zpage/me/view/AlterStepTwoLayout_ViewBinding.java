/*
 * Wires an AlterStepTwoLayout to its views and detaches it again, as a ButterKnife Unbinder. The
 * constructor finds each required view in source, casts it and stores it on the target. It also
 * attaches two TextWatchers that forward only afterTextChanged, so edits in the phone field and
 * the code field reach the same target method. unbind may follow once: it nulls the target's view
 * fields, removes both watchers and drops its own references.
 */
package app.zalletix.zpage.me.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlterStepTwoLayout_ViewBinding implements Unbinder {
  private AlterStepTwoLayout target;
  /**
   * The views and watchers are kept so that unbind can remove exactly the listener instances that
   * were added.
   */
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View codeView;
  private TextWatcher codeTextWatcher;

  public AlterStepTwoLayout_ViewBinding(AlterStepTwoLayout target) {
    // The layout itself is the search root, so every id must be inside its own inflated content.
    this(target, target);
  }

  public AlterStepTwoLayout_ViewBinding(final AlterStepTwoLayout target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, this fails with the quoted description instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.et_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Both watchers call this one method, so the target gets the Editable but no sign of which
        // field changed.
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_login_activity_msgCode, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.et_login_activity_msgCode, "field 'editText'", EditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    AlterStepTwoLayout target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSend = null;
    target.editText = null;
    target.tvFinish = null;
    target.tvError = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
  }
}
