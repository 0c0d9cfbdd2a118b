/*
 * Bottom sheet that hands a destination to an installed third-party map app for navigation.
 * newInstance stores the latitude and longitude strings in the fragment arguments, and onCreate
 * reads them back. Each map button builds that app's URI scheme with the coordinates and passes it
 * to startMap. startMap checks that the target package is installed and shows a toast if it is
 * not; otherwise it opens the URI restricted to that package. The dialog closes after any button,
 * including cancel.
 */
package app.zalletix.zpage.order.widget;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;

/**
 * 调起第三方地图导航：底部列出高德、百度、腾讯地图，点哪个就用哪个导航到目标点。
 * 两个参数是目标点的纬度和经度（调用方传的都是 lat、lng）。
 */
public class NaviDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys; the values are read back in onCreate from the fragment arguments, which
     * survive fragment re-creation.
     */
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    /**
     * Each package name is checked before launch and set on the intent, so the URI opens only in
     * the chosen app.
     */
    private static final String PKG_GAODE = "com.autonavi.minimap";
    private static final String PKG_BAIDU = "com.baidu.BaiduMap";
    private static final String PKG_TENCENT = "com.tencent.map";

    private String lat;
    private String lng;

    /**
     * Coordinates stay strings and are pasted into the URIs unchanged, so callers decide their
     * format.
     */
    public static NaviDialog newInstance(String lat, String lng) {
        Bundle args = new Bundle();
        args.putString(LAT, lat);
        args.putString(LNG, lng);
        NaviDialog fragment = new NaviDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            lat = getArguments().getString(LAT);
            lng = getArguments().getString(LNG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment has created the dialog by the time onCreateView runs, so getDialog is
        // used here for the window setup.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //显示于dialog底部
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_navi, container, false);
        view.findViewById(R.id.tv_navi_gaode).setOnClickListener(this);
        view.findViewById(R.id.tv_navi_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_navi_tencent).setOnClickListener(this);
        view.findViewById(R.id.tv_navi_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the sheet to full screen width while its height follows the content.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_navi_gaode) {
            // Amap takes the destination as lat and lon, and sourceApplication carries the
            // URI-encoded app name; dev and style are passed as fixed values.
            startMap(PKG_GAODE, "高德地图", "androidamap://navi?sourceApplication=" + Uri.encode(getString(R.string.app_name))
                    + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2");
        } else if (id == R.id.tv_navi_baidu) {
            // 坐标是高德（gcj02）坐标系
            startMap(PKG_BAIDU, "百度地图", "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                    + "|name:" + Uri.encode("目的地") + "&coord_type=gcj02&mode=driving");
        } else if (id == R.id.tv_navi_tencent) {
            // Tencent takes the destination as tocoord=lat,lng with drive routing, and the encoded
            // app name as referer.
            startMap(PKG_TENCENT, "腾讯地图", "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng
                    + "&referer=" + Uri.encode(getString(R.string.app_name)));
        }
        // Runs after every button, so cancel only closes the sheet and a missing app closes it
        // after the toast.
        dismiss();
    }

    /**
     * 没装对应的地图时提示，不跳转
     */
    private void startMap(String pkg, String name, String uri) {
        // Checking first avoids starting an intent that no installed app can handle, which would
        // throw ActivityNotFoundException.
        if (!isInstalled(pkg)) {
            ToastCenter.init().showCenter("您尚未安装" + name);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        // NEW_TASK opens the map app in its own task rather than on this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private boolean isInstalled(String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, and that
            // exception is turned into false.
            requireContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
