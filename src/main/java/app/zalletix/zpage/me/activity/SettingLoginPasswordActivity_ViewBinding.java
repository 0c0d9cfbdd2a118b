/*
 * Wires the views of the password-change screen into a SettingLoginPasswordActivity through
 * ButterKnife. The constructor finds each required view under source and stores it in a field of
 * the activity. It sends six click sources to target.OnClick and the text changes of three
 * EditTexts to target.afterTextChanged. Each view that gets a listener is also kept in a private
 * field, so unbind can detach exactly the listener that was added. The constructor must run after
 * the activity's layout is inflated, and unbind may be called only once; it clears all thirteen
 * activity fields and the kept views.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  private SettingLoginPasswordActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener; each View field below does the
   * same for its own view.
   */
  private View view2131820718;

  private View view2131820719;

  private View view2131820731;

  /**
   * Holds the exact watcher instance given to addTextChangedListener, because
   * removeTextChangedListener needs that same object to detach it.
   */
  private TextWatcher view2131820731TextWatcher;

  private View view2131820732;

  private TextWatcher view2131820732TextWatcher;

  private View view2131820733;

  private TextWatcher view2131820733TextWatcher;

  private View view2131820730;

  private View view2131820734;

  private View view2131820736;

  private View view2131820737;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The
   * content must already be set, or the required-view lookups throw.
   */
  public SettingLoginPasswordActivity_ViewBinding(SettingLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingLoginPasswordActivity_ViewBinding(final SettingLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description names
    // the field and method in the message. A layout that drops an id therefore fails here, at bind
    // time, instead of leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    // castView throws if the found view is not an ImageView or a subclass of it.
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    view2131820718 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // quick second tap on any bound view is dropped until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131820719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This id comes from io.rong.imkit.R, not app.zalletix.R, so the layout must carry that
    // library's tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views bound with findRequiredViewAsType get no listener, so no reference to them is kept for
    // unbind.
    target.tv_setting_login_password_errPwd = Utils.findRequiredViewAsType(source, R.id.tv_setting_login_password_errPwd, "field 'tv_setting_login_password_errPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_setting_login_password, "field 'et_setting_login_password' and method 'afterTextChanged'");
    target.et_setting_login_password = Utils.castView(view, R.id.et_setting_login_password, "field 'et_setting_login_password'", EditText.class);
    view2131820733 = view;
    view2131820733TextWatcher = new TextWatcher() {
      // Only afterTextChanged does work; the other two callbacks are empty but the TextWatcher
      // interface requires them.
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
    ((TextView) view).addTextChangedListener(view2131820733TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren' and method 'afterTextChanged'");
    target.et_setting_login_password_que_ren = Utils.castView(view, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren'", EditText.class);
    view2131820731 = view;
    view2131820731TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // All three password fields call this same target method with only the Editable, so the
        // activity has to tell the fields apart itself.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131820731TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw' and method 'afterTextChanged'");
    target.et_setting_login_password_former_paw = Utils.castView(view, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw'", EditText.class);
    view2131820732 = view;
    view2131820732TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131820732TextWatcher);
    // The confirm and next buttons, the back and add views and the two image views all share
    // target.OnClick, so the activity must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm' and method 'OnClick'");
    target.btn_setting_login_password_affirm = Utils.castView(view, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm'", Button.class);
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new' and method 'OnClick'");
    target.iv_setting_login_password_new = Utils.castView(view, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new'", ImageView.class);
    view2131820734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm' and method 'OnClick'");
    target.iv_setting_login_password_new_affirm = Utils.castView(view, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm'", ImageView.class);
    view2131820736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_setting_login_password_affirm = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_affirm, "field 'll_setting_login_password_affirm'", LinearLayout.class);
    target.ll_setting_login_password_top = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_top, "field 'll_setting_login_password_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next' and method 'OnClick'");
    target.btn_setting_login_password_next = Utils.castView(view, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next'", Button.class);
    view2131820737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingLoginPasswordActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no bound view, so its code must not use these
    // fields once unbind has run.
    target.ivBack = null;
    target.tv_add = null;
    target.tvTitle = null;
    target.tv_setting_login_password_errPwd = null;
    target.et_setting_login_password = null;
    target.et_setting_login_password_que_ren = null;
    target.et_setting_login_password_former_paw = null;
    target.btn_setting_login_password_affirm = null;
    target.iv_setting_login_password_new = null;
    target.iv_setting_login_password_new_affirm = null;
    target.ll_setting_login_password_affirm = null;
    target.ll_setting_login_password_top = null;
    target.btn_setting_login_password_next = null;

    // Listeners are detached too, so the kept views drop the anonymous listeners that capture
    // target.
    view2131820718.setOnClickListener(null);
    view2131820718 = null;
    view2131820719.setOnClickListener(null);
    view2131820719 = null;
    ((TextView) view2131820733).removeTextChangedListener(view2131820733TextWatcher);
    // The watcher is removed from its view before its reference is cleared; clearing first would
    // leave it attached with nothing to remove it by.
    view2131820733TextWatcher = null;
    view2131820733 = null;
    ((TextView) view2131820731).removeTextChangedListener(view2131820731TextWatcher);
    view2131820731TextWatcher = null;
    view2131820731 = null;
    ((TextView) view2131820732).removeTextChangedListener(view2131820732TextWatcher);
    view2131820732TextWatcher = null;
    view2131820732 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820734.setOnClickListener(null);
    view2131820734 = null;
    view2131820736.setOnClickListener(null);
    view2131820736 = null;
    view2131820737.setOnClickListener(null);
    view2131820737 = null;
  }
}
