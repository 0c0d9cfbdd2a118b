/*
 * Shows a centered, full-width dialog with the user's avatar, a close button and a details area.
 * Construction inflates the layout, applies the window sizing and loads the avatar in init(), then
 * registers this class as the click listener for the two actions.
 */
package app.zalletix.zpage.me.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.draleria.bussinessutils.base.BaseDialog;

import com.belrotia.point.BPSDK;

public class PlatinumDialog extends BaseDialog implements View.OnClickListener {

    private ImageView ivHead;
    private Context mContext;

    public PlatinumDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_platimun);
        init();
        findViewById(R.id.iv_dialog_platinum_close).setOnClickListener(this);
        findViewById(R.id.ll_dialog_platinum_details).setOnClickListener(this);
    }

    /**
     * Public, so calling it again re-applies the window size and reloads the avatar;
     * LoginManager's getUserInfo() must return non-null here, or the avatar lookup throws.
     */
    public void init() {
        ivHead = findViewById(R.id.iv_dialog_platinum_head);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        GlideNUtils.loadIcon(ivHead, LoginManager.getInstance().getUserInfo().getAvatarUrl());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_platinum_close:
                dismiss();
                // Only the close path sends a tracking event, after the dialog is dismissed; the
                // details path tracks nothing.
                BPSDK.getInstance().track(mContext, "vip-complete_finish_click");
                break;
            case R.id.ll_dialog_platinum_details:
                mContext.startActivity(new Intent(mContext, PlatinumActivity.class));
                dismiss();
                break;
        }
    }
}
