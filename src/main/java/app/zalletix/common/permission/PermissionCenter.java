/*
 * Runs runtime permission requests with one callback per call. checkPermission collects the
 * permissions not yet granted. When none are missing, or the OS is older than API 23
 * (Build.VERSION_CODES.M), it reports success at once. Otherwise a FragmentActivity gets a
 * headless PermissionFragment holding the callback and both arrays. That fragment issues the
 * request on its first onResume, reports the outcome in onRequestPermissionsResult and then
 * removes itself. A plain Activity gets the request issued but is told failure immediately. The
 * singleton keeps no per-request state; that lives in each fragment.
 */
package app.zalletix.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请：已具备全部权限时直接回调成功；否则发起申请，用户选择后回调结果。
 * FragmentActivity 通过一个不可见的 Fragment 接收申请结果。
 */
public class PermissionCenter {

    private static final String FRAGMENT_TAG = "permission_center_fragment";
    /**
     * The fragment ignores permission results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x5A;

    private static volatile PermissionCenter instance;

    private PermissionCenter() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it without locking.
     */
    public static PermissionCenter getInstance() {
        if (instance == null) {
            synchronized (PermissionCenter.class) {
                if (instance == null) {
                    instance = new PermissionCenter();
                }
            }
        }
        return instance;
    }

    public void checkPermission(Activity activity, PermissionCallBack callBack, String... permissions) {
        // A null activity or an empty permission list returns without invoking the callback at
        // all.
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Example: asking for CAMERA and RECORD_AUDIO when only CAMERA is granted leaves denied =
        // [RECORD_AUDIO]. Only that permission is requested, yet success later reports both,
        // joined as "CAMERA,RECORD_AUDIO".
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callBack != null) {
                callBack.onSuccess(TextUtils.join(",", permissions));
            }
            return;
        }
        String[] request = denied.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fragment.callBack = callBack;
            fragment.all = permissions;
            fragment.request = request;
            // commitAllowingStateLoss lets the add proceed even after the host has saved its
            // state. Each call adds a new fragment under the same tag, so overlapping requests
            // each keep their own callback.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // 普通 Activity 收不到结果：发起申请，本次按未获得处理
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
            if (callBack != null) {
                callBack.onfail(request[0]);
            }
        }
    }

    /**
     * 发起申请并接收结果的不可见 Fragment，收到结果后移除自己
     */
    public static class PermissionFragment extends Fragment {

        /**
         * These package-private fields are set by checkPermission before the fragment is added. A
         * fragment the system recreates has them null, so onResume skips the request and no
         * callback fires.
         */
        PermissionCallBack callBack;
        String[] all;
        String[] request;
        /**
         * Prevents asking again on later resumes, such as when the host resumes after the system
         * permission dialog closes.
         */
        private boolean requested;

        @Override
        public void onResume() {
            super.onResume();
            if (!requested && request != null) {
                requested = true;
                requestPermissions(request, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String firstDenied = null;
            for (int i = 0; i < permissions.length; i++) {
                // If the result array is shorter than permissions, the unmatched entries count as
                // denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    firstDenied = permissions[i];
                    break;
                }
            }
            // An empty result means the request was interrupted. It is reported as a failure of
            // the first requested permission.
            if (permissions.length == 0 && request != null && request.length > 0) {
                // 申请被打断（没有结果）
                firstDenied = request[0];
            }
            if (callBack != null) {
                if (firstDenied == null) {
                    callBack.onSuccess(TextUtils.join(",", all));
                } else {
                    callBack.onfail(firstDenied);
                }
            }
            // Clearing the callback stops a repeated result from firing it again and drops the
            // reference to the caller.
            callBack = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
