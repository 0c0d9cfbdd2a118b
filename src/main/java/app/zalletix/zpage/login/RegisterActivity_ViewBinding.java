/*
 * Connects RegisterActivity's views to its fields and handlers, and later undoes that. The
 * constructor looks up each view by id and stores it on the target. Clicks on the next, get-code,
 * private, member and back views go to target.onClick, and edits in the phone and code fields go
 * to target.afterTextChanged. It keeps its own reference to every view it listens to and every
 * watcher, so unbind can clear the target's fields and detach exactly those listeners. unbind may
 * run only once.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btRegisterActivityNextView;

  private View etRegisterActivityPhoneView;

  private TextWatcher etRegisterActivityPhoneViewTextWatcher;

  private View tvRegisterActivityGetMsgCodeView;

  private View etRegisterActivityMsgCodeView;

  private TextWatcher etRegisterActivityMsgCodeViewTextWatcher;

  private View tvLoginActivityPrivateView;

  private View tvLoginActivityMemberView;

  private View ibtBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, quoting the description
    // string in its message.
    view = Utils.findRequiredView(source, R.id.bt_register_activity_next, "field 'btNext' and method 'onClick'");
    // castView fails the same way if the view is not a Button.
    target.btNext = Utils.castView(view, R.id.bt_register_activity_next, "field 'btNext'", Button.class);
    btRegisterActivityNextView = view;
    // A debouncing listener ignores clicks that come before its posted re-enable runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error label is looked up and cast in one step, since it has no handler.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_activity_errMsg, "field 'tvErrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_register_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_register_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    etRegisterActivityPhoneView = view;
    // Both field watchers pass only the Editable to target.afterTextChanged, so the target is not
    // told which field changed.
    etRegisterActivityPhoneViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRegisterActivityPhoneViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    tvRegisterActivityGetMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code field is wired like the phone field, with its own watcher instance.
    view = Utils.findRequiredView(source, R.id.et_register_activity_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_register_activity_msgCode, "field 'etMsgCode'", EditText.class);
    etRegisterActivityMsgCodeView = view;
    etRegisterActivityMsgCodeViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRegisterActivityMsgCodeViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
    tvLoginActivityPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_login_activity_member, "field 'tv_agreement'", TextView.class);
    tvLoginActivityMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound as a field only, with no listener.
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
    // The back view gets a click handler but is not stored on the target.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views from the activity.
    target.btNext = null;
    target.tvErrMsg = null;
    target.etPhone = null;
    target.tvGetMsgCode = null;
    target.etMsgCode = null;
    target.tvPrivate = null;
    target.tv_agreement = null;
    target.ck = null;

    // The listeners hold a reference to target, so each one is detached and its view reference
    // dropped. The stored watcher objects are needed because removeTextChangedListener removes
    // only that same object.
    btRegisterActivityNextView.setOnClickListener(null);
    btRegisterActivityNextView = null;
    ((TextView) etRegisterActivityPhoneView).removeTextChangedListener(etRegisterActivityPhoneViewTextWatcher);
    etRegisterActivityPhoneViewTextWatcher = null;
    etRegisterActivityPhoneView = null;
    tvRegisterActivityGetMsgCodeView.setOnClickListener(null);
    tvRegisterActivityGetMsgCodeView = null;
    ((TextView) etRegisterActivityMsgCodeView).removeTextChangedListener(etRegisterActivityMsgCodeViewTextWatcher);
    etRegisterActivityMsgCodeViewTextWatcher = null;
    etRegisterActivityMsgCodeView = null;
    tvLoginActivityPrivateView.setOnClickListener(null);
    tvLoginActivityPrivateView = null;
    tvLoginActivityMemberView.setOnClickListener(null);
    tvLoginActivityMemberView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
