/*
 * Looks up SendMsgDialog's input field and send button in an inflated view and assigns them to the
 * dialog, then clears them again on unbind.
 */
package app.zalletix.zpage.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendMsgDialog_ViewBinding implements Unbinder {
  private SendMsgDialog target;

  public SendMsgDialog_ViewBinding(SendMsgDialog target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mBtnsend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnsend'", Button.class);
  }

  @Override
  public void unbind() {
    SendMsgDialog target = this.target;
    // A second unbind throws, because the first one nulls target; the fields are then nulled so
    // the dialog no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mBtnsend = null;
  }
}
