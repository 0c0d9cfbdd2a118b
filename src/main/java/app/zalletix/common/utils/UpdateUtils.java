/*
 * Runs the in-app update flow, from the update dialog through the APK download to the system
 * installer. A one-shot flag on the App context decides whether the dialog is filled with the
 * stored version and given a listener. Either update choice starts a background download, and a
 * custom progress notification tracks each percentage. A failed attempt is retried until three
 * have failed, and a finished download opens the installer one second later. The singleton holds
 * the shared state: the downloading flag, the retry count, the notification manager and the
 * notification. showNotify must therefore run before any progress callback reads mNotification.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.AppDownloadManager;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.commission.util.LogNUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 版本更新
 */

public class UpdateUtils {

    /**
     * Created lazily by getInstance and then reused, so download state is kept across every
     * caller.
     */
    private static UpdateUtils updateUtils;

    /**
     * Set only in showNotify and stays null until the first download starts; the finish, progress
     * and error callbacks all read it.
     */
    private NotificationManager mNotificationManager;

    /**
     * Blocks a second concurrent download. It is set when a download starts and cleared on finish,
     * or once the retries run out.
     */
    private boolean isDownloading = false;

    private Notification mNotification;
    /**
     * The same id is used for notify and cancel, so each progress update replaces one notification
     * instead of stacking new ones.
     */
    private static final int NOTIFY_ID = 0;

    /**
     * Counts failed attempts. It is reset to 0 only when the download gives up.
     */
    private int retryTime = 0;

    public static UpdateUtils getInstance() {
        if (updateUtils == null) {
            updateUtils = new UpdateUtils();
        }
        return updateUtils;
    }

    public UpdateDialog getUpdateDialog(Context context) {
        return new UpdateDialog(context);
    }

    public void update(Activity context, UpdateDialog dialog) {
        // The flag is cleared before the null check, so a call with a null dialog still uses up
        // the one chance to show it.
        if (App.getContext().showUpdateDialog) {
            App.getContext().showUpdateDialog = false;
            if (dialog == null) {
                return;
            }
            dialog.setVersionUpdateDialog(App.getContext().versionBean);
            // Normal and forced updates start the same download, and cancelling does nothing.
            dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                @Override
                public void onUpdate(VersionBean versionBean) {
                    downloadApk(context, versionBean.getUrl());
                }

                @Override
                public void onForceUpdate(VersionBean versionBean) {
                    downloadApk(context, versionBean.getUrl());
                }

                @Override
                public void onCancel() {
                }

            });
        }
    }

    /**
     * Same as update, except the dialog is also shown here, before its listener is attached.
     */
    public void updateWithShow(Activity context, UpdateDialog dialog) {
        if (App.getContext().showUpdateDialog) {
            App.getContext().showUpdateDialog = false;
            if (dialog == null) {
                return;
            }
            dialog.setVersionUpdateDialog(App.getContext().versionBean);
            dialog.show();
            dialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
                @Override
                public void onUpdate(VersionBean versionBean) {
                    downloadApk(context, versionBean.getUrl());
                }

                @Override
                public void onForceUpdate(VersionBean versionBean) {
                    downloadApk(context, versionBean.getUrl());
                }

                @Override
                public void onCancel() {
                }

            });
        }
    }

    /**
     * 更新包下载
     */
    private void downloadApk(Activity activity, String downloadUrl) {
        // A repeat tap while a download is running only shows a toast.
        if (isDownloading) {
            ToastCenter.init().showCenter("更新包正在下载中...");
            return;
        }

        final AppDownloadManager downloadManager = new AppDownloadManager(activity);
        // With an empty URL there is no toast, no flag, no notification and no download, though
        // the listener below is still attached.
        if (!TextUtils.isEmpty(downloadUrl)) {
            ToastCenter.init().showCenter("更新包后台下载中...");
            isDownloading = true;
            showNotify(activity);
            downloadManager.downloadApk(downloadUrl);
        }
        downloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void finishDoanload(String url) {
                // Removes the progress notification, drops its view and allows new downloads
                // before the install step.
                mNotificationManager.cancel(NOTIFY_ID);
                mNotification.contentView = null;
                isDownloading = false;
                // Waits 1000 ms off the main thread, then switches to the main thread. The install
                // sits in doFinally, so it runs once the delayed stream ends.
                Observable.just("").delay(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            installApk(new File(url), activity);
                        }).subscribe();
            }

            @Override
            public void downloading(int precentage) {
                LogNUtil.error("当前进度 : " + precentage);
                // The percentage goes into both the text and a bar with a max of 100; for example,
                // 42 shows "42%" and fills the bar to 42 of 100.
                RemoteViews view = mNotification.contentView;
                view.setTextViewText(R.id.rate, precentage + "%");
                view.setProgressBar(R.id.progress, 100, precentage, false);
                mNotificationManager.notify(NOTIFY_ID, mNotification);
            }

            @Override
            public void onNetError(String msg) {
                // Attempts 1 and 2 fail with retryTime at 1 and 2, so each retries. The third
                // failure makes it 3, and the download gives up and resets.
                retryTime += 1;
                if (retryTime < 3 && !TextUtils.isEmpty(downloadUrl)) {
                    downloadManager.downloadApk(downloadUrl);
                } else {
                    retryTime = 0;
                    isDownloading = false;
                    mNotificationManager.cancel(NOTIFY_ID);
                }
            }
        });
    }

    private void showNotify(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later need a notification channel before they will post; channel "1" is
        // created at low importance and then set on the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "notify", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT);// 设置该通知优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId("1");
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        view.setImageViewResource(app.eldatix.hongtong.R.id.iv_icon, R.drawable.ic_launcher);
        // The custom view shows the app name followed by a downloading message; the progress text
        // and bar are filled in later by downloading().
        view.setTextViewText(R.id.fileName, App.getContext().getString(R.string.app_name) + "正在下载...");
        notificationBuilder.setContent(view);
        mNotification = notificationBuilder.build();
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    private void installApk(File file, Context context) {
        if (file == null || context == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context, "app.eldatix.hongtong.updateProvider", file);
            install.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(install);
    }

}
