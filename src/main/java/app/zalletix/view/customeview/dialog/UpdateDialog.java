/*
 * Presents an app update prompt built from a VersionBean and reports the user's choice through
 * OnUpdateListener. The constructor only sets up the window; setVersionUpdateDialog stores the
 * bean and fills the title, notes and buttons, so it must be called before the buttons do
 * anything. A version code of 3 hides the close icon and makes the update button call
 * onForceUpdate instead of onUpdate.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.VersionBean;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private OnUpdateListener onUpdateListener;
    private VersionBean versionBean;
    protected Context context;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener){
        this.onUpdateListener = onUpdateListener;
    }

    public UpdateDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        // Neither an outside tap nor the back key closes the dialog, so only the two buttons wired
        // in init can dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_version_update);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setVersionUpdateDialog(VersionBean versionBean){
        this.versionBean = versionBean;
        init();
    }

    public void init(){
        // Without a bean the views keep their layout defaults and get no click listeners.
        if(versionBean==null)
            return;
        TextView title = findViewById(io.rong.imkit.R.id.tv_title);
        // A standard version of 2.1.0 gives a title of 2.1.0 followed by the fixed update wording.
        title.setText(versionBean.getStandardVersion()+"版本更新");
        TextView content = findViewById(R.id.tv_update_content);
        content.setText(versionBean.getVersionExplanation());
        ImageView close = findViewById(R.id.iv__update_close);
        // The method reference and the plain listener on the update button both end in the same
        // onClick.
        close.setOnClickListener(this::onClick);
        close.setVisibility(versionBean.getCode()==3?View.GONE:View.VISIBLE);
        Button update = findViewById(R.id.btn_update);
        update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_update:
                if(onUpdateListener!=null){
                    // Code 3 goes to onForceUpdate and any other code to onUpdate; either way the
                    // dialog is dismissed after the listener call.
                    if(versionBean.getCode()==3){
                        onUpdateListener.onForceUpdate(versionBean);

                    }else{
                        onUpdateListener.onUpdate(versionBean);
                        dismiss();
                    }
                }
                dismiss();
                break;
            case R.id.iv__update_close:
                // The close icon is visible only for codes other than 3, so onCancel is reached
                // only for optional updates.
                if(onUpdateListener!=null)
                    onUpdateListener.onCancel();
                dismiss();
                break;
        }
    }

    public interface  OnUpdateListener{
        void onUpdate(VersionBean bean);
        void onCancel();
        void onForceUpdate(VersionBean bean);
    }
}
