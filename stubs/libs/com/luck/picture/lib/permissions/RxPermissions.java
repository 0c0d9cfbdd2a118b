/*
 * Stand-in for PictureSelector 2.x's RxPermissions: request(permissions) emits true once all are granted, false
 * otherwise; missing ones are asked for through a headless fragment of the (Fragment)Activity.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                fm.beginTransaction().add(new RequestFragment(permissions, emitter), TAG).commitAllowingStateLoss();
            } else {
                // 不是 FragmentActivity，拿不到回调，按未授权处理
                emitter.onNext(false);
                emitter.onComplete();
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 无界面的 Fragment：发起申请，收到结果后交给订阅者并移除自己 */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private String[] permissions;
        private ObservableEmitter<Boolean> emitter;

        public RequestFragment() {
        }

        RequestFragment(String[] permissions, ObservableEmitter<Boolean> emitter) {
            this.permissions = permissions;
            this.emitter = emitter;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 重建后没有订阅者了
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
