/*
 * A centered dialog with two actions. The go button tries to open this app's store page and then
 * dismisses whatever the result, while the cancel button only dismisses. toMarket builds the store
 * intent from the running package name. It turns a missing store app into a toast instead of a
 * crash.
 */
package app.zalletix.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 评论弹框: 请用户去应用市场评价本应用，"下次再说"关闭。
 */
public class EvaluateDialog extends BaseDialog {

    public EvaluateDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_evaluate);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        findViewById(R.id.tv_evaluate_go).setOnClickListener(v -> {
            toMarket();
            dismiss();
        });
        findViewById(R.id.tv_evaluate_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * 打开应用市场里本应用的详情页，没有应用市场时只提示
     */
    private void toMarket() {
        Context context = getContext();
        // The id comes from getPackageName at run time, so a build with a different application id
        // opens its own listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is set because getContext may not be an Activity, and starting an activity from
        // a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastCenter.init().showCenter("未找到应用市场");
        }
    }
}
