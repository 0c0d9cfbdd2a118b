/*
 * Shows a confirmation dialog whose single message line is chosen by a type string at
 * construction: "1" gives a modification-success text, "3" a reminder-set text, and any other
 * value a generic set-success text.
 */
package app.zalletix.zpage.me.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class PayDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    public PayDialog(@NonNull Activity activity, String type) {
        super(activity);
        this.activity=activity;
        this.contentView(R.layout.dialog_pay);
        TextView textView=findViewById(R.id.tv_pay_dialog);
        // type must be non-null, since equals is called on it.
        if(type.equals("1")){
            textView.setText("修改成功");
        }else if(type.equals("3")){
            textView.setText("设置提醒成功");
        }else {
            textView.setText("设置成功");
        }
    }

    /**
     * The constructor attaches this listener to no view, so it only runs if a caller registers it.
     */
    @Override
    public void onClick(View v) {

    }
}
