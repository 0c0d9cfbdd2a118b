/*
 * A two-button notice on the shared hint layout. Cancel only dismisses. The settings button
 * dismisses first and then opens the system app-details screen for this app's own package.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 定位权限被拒绝时的提示: "取消"关闭，"去设置"打开本应用的系统设置页。
 */
public class LocationPermissionDeniedDialog extends BaseDialog {

    public LocationPermissionDeniedDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        ((TextView) findViewById(R.id.tv_hint_title)).setText("定位权限未开启");
        ((TextView) findViewById(R.id.tv_hint_content)).setText("开启定位权限后才能为您匹配附近的门店，请在设置中允许访问位置信息");
        TextView tvCancel = findViewById(R.id.tv_hint_left);
        TextView tvSetting = findViewById(R.id.tv_hint_right);
        tvCancel.setText("取消");
        tvSetting.setText("去设置");
        tvCancel.setOnClickListener(v -> dismiss());
        tvSetting.setOnClickListener(v -> {
            dismiss();
            // A "package:" URI built from getPackageName() tells
            // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to open.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }
}
