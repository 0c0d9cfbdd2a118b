/*
 * A confirm dialog for deleting an order, showing the given text with cancel and confirm buttons.
 * Cancel only dismisses. Confirm calls the delete listener if one is set and then dismisses.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class DeleteSureDialog extends BaseDialog {
    private Button btn_cancel,btn_sure;
    private TextView tvContent;
    private Context activity;
    private onDeleteClickListener mlistener;
    public DeleteSureDialog(Context context) {
        super(context);
        activity = context;
        // The content layout is set before init, so that init's findViewById calls find the
        // buttons and text.
        contentView(R.layout.dialog_deleteorder);
        layoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        init();
    }
    /**
     * Sets the text after the constructor has run init, which is where tvContent gets assigned.
     */
    public static  DeleteSureDialog newInstance(Context context, String content) {
        DeleteSureDialog dialog = new DeleteSureDialog(context);
        dialog.tvContent.setText(content);
        return dialog;
    }

    public void init(){
        tvContent = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_sure = findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(v->dismiss());
        btn_sure.setOnClickListener(v->{
            if(mlistener!=null){
                mlistener
                        .onDeleteClick();
            }
            dismiss();
        });
    }
    public void setonDeleteClickListener(onDeleteClickListener listener){
        this.mlistener=listener;
    }

    public interface onDeleteClickListener{
        void onDeleteClick();
    }
}
