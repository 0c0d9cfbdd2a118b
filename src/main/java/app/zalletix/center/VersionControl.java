/*
 * Asks the update service whether the running version is current. It routes the answer to an
 * optional observer, a toast, the stored listener and possibly an update dialog. checkUpdate
 * clears the listener first, so a listener has to be set after that call and before the response
 * arrives. When a new version exists, it is kept on App together with a flag to show the dialog.
 */
package app.zalletix.center;

import android.app.Activity;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DownloadApkUtils;
import app.zalletix.common.utils.UpdateUtils;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.UpdateDialog;

/**
 * 版本检查：向更新接口查询当前版本，有新版本时记下版本信息并（按需）弹出更新框。
 * 返回码：1 已是最新，2 有新版本，3 强制更新。
 * 结果通过 setVersionUpdateListener 设置的监听返回（请求是异步的，可在 checkUpdate 之后再设置）。
 */
public class VersionControl {

    private static final int CODE_NEWEST = 1;
    private static final int CODE_UPDATE = 2;
    private static final int CODE_FORCE_UPDATE = 3;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile VersionControl instance;

    private VersionUpdateListener versionUpdateListener;

    private VersionControl() {
    }

    public static VersionControl getInstance() {
        if (instance == null) {
            synchronized (VersionControl.class) {
                if (instance == null) {
                    instance = new VersionControl();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this so it can be chained right after checkUpdate, the only order in which the
     * listener survives.
     */
    public VersionControl setVersionUpdateListener(VersionUpdateListener listener) {
        this.versionUpdateListener = listener;
        return this;
    }

    /**
     * 手动检查（已是最新时提示）
     *
     * @param showDialog 有新版本时是否弹出更新框
     */
    public VersionControl checkUpdate(Activity activity, boolean showDialog) {
        return checkUpdate(activity, showDialog, true, null);
    }

    /**
     * @param showDialog 有新版本时是否弹出更新框
     * @param showToast  已是最新版本时是否提示
     * @param observer   收到版本信息后回调是否有新版本，可为 null
     */
    public VersionControl checkUpdate(Activity activity, boolean showDialog, boolean showToast, BaseObserver<Boolean> observer) {
        // Any listener set before this call is dropped, so it never hears the result of this
        // check.
        versionUpdateListener = null;
        NetFactory.UPDATE_API.getVersion(DownloadApkUtils.getInstance().getVersionName(activity), "android")
                .subscribe(new SuccessObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        dealVersion(activity, bean, showDialog, showToast, observer);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        if (versionUpdateListener != null) {
                            versionUpdateListener.onError(msg);
                        }
                        return false;
                    }
                });
        return this;
    }

    private void dealVersion(Activity activity, VersionBean bean, boolean showDialog, boolean showToast,
                             BaseObserver<Boolean> observer) {
        // Read once, so the dismiss callback later uses the listener that was set when the
        // response arrived.
        final VersionUpdateListener listener = versionUpdateListener;
        if (bean == null) {
            if (listener != null) {
                listener.onError("获取版本信息失败");
            }
            return;
        }
        // Only codes 2 and 3 count as new; 1 and any unknown code take the up-to-date path.
        boolean hasNew = bean.getCode() == CODE_UPDATE || bean.getCode() == CODE_FORCE_UPDATE;
        if (observer != null) {
            // The observer hears the result before any toast, listener call or dialog.
            observer.onNext(hasNew);
        }
        if (!hasNew) {
            if (showToast) {
                ToastCenter.init().showCenter("已经是最新版本啦");
            }
            if (listener != null) {
                listener.onIsNewVersion();
                listener.onNoUpdate();
            }
            return;
        }
        // The bean and the flag live on App, not in this class, and are set only when an update
        // exists; an up-to-date answer leaves earlier values in place.
        App.getContext().versionBean = bean;
        App.getContext().showUpdateDialog = true;
        if (listener != null) {
            listener.onHaveNewVersion(bean);
        }
        // A missing or finishing activity cannot host the dialog, so the flow goes straight to
        // onGoNext, even for a forced update.
        if (showDialog && activity != null && !activity.isFinishing()) {
            UpdateDialog dialog = UpdateUtils.getInstance().getUpdateDialog(activity);
            // 关掉（或选择更新后）非强制更新框即继续；强制更新停在这里
            if (bean.getCode() != CODE_FORCE_UPDATE) {
                dialog.setOnDismissListener(d -> {
                    if (listener != null) {
                        listener.onGoNext();
                    }
                });
            }
            UpdateUtils.getInstance().updateWithShow(activity, dialog);
        } else if (listener != null) {
            listener.onGoNext();
        }
    }

    /**
     * 版本检查结果，按需重写
     */
    public interface VersionUpdateListener {
        /**
         * 有新版本
         */
        default void onHaveNewVersion(VersionBean bean) {
        }

        /**
         * 已是最新版本
         */
        default void onIsNewVersion() {
        }

        /**
         * 没有需要的更新，可以继续
         */
        default void onNoUpdate() {
        }

        /**
         * 有新版本，但用户没有强制更新的要求（关掉更新框或不弹框），可以继续
         */
        default void onGoNext() {
        }

        /**
         * 检查失败
         */
        default void onError(String msg) {
        }
    }
}
