/*
 * A bare loading dialog: it inflates the loading layout, ignores touches outside and applies no
 * dim behind itself. No layout params or entry animation are set here.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 网络请求时的加载框: 转圈加"加载中..."，点外部不关闭，返回键可关闭。
 */
public class CustomDialog extends BaseDialog {

    /**
     * 每次返回一个新的加载框，由调用方持有并关闭
     */
    public static CustomDialog getInstance(Context context) {
        return new CustomDialog(context);
    }

    public CustomDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_custom_loading);
        canceledOnTouchOutside(false);
        dimAmount(0f);
    }
}
