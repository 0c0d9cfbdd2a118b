/*
 * Base fragment that inflates a layout, optionally binds ButterKnife, and runs initView and then
 * initData once the view exists. From onCreate to onDestroy it listens for connectivity broadcasts
 * and turns real state changes into onNetBreakUp or onNetReConnected calls. Loading indicators go
 * to the host BaseActivity when there is one; otherwise they go to a dialog that this fragment
 * creates on first use.
 */
package app.zalletix.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.view.customeview.dialog.CustomDialog;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类。
 * 子类在 onCreateView 里返回 onCreateView(inflater, container, 布局, attachToRoot, 是否绑定 ButterKnife)；
 * 视图创建后 init() 依次调用 initView()、initData()。另外提供加载框和网络断开/恢复的回调。
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Holds the concrete subclass name, so log lines from subclasses carry their own class name.
     */
    protected String TAG = getClass().getSimpleName();

    protected Context mContext;

    /**
     * 根布局
     */
    protected View view;

    private Unbinder mUnbinder;
    private CustomDialog mCustomDialog;

    /**
     * Last known network state; it is refreshed in onCreate and compared against each broadcast.
     */
    private boolean mNetConnected = true;
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = NetworkUtils.isConnected();
            // A broadcast that reports the same state as before is ignored, so each callback fires
            // only on a change.
            if (connected == mNetConnected) {
                return;
            }
            mNetConnected = connected;
            if (connected) {
                onNetReConnected();
            } else {
                onNetBreakUp();
            }
        }
    };
    private boolean mNetReceiverRegistered;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no host activity, mContext stays null and the receiver is never registered.
        mContext = getActivity();
        if (mContext != null) {
            mNetConnected = NetworkUtils.isConnected();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // The flags overload exists from API 33; RECEIVER_NOT_EXPORTED stops other apps from
            // sending broadcasts to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mNetReceiver, filter);
            }
            mNetReceiverRegistered = true;
        }
    }

    /**
     * 填充布局
     *
     * @param layoutId     布局
     * @param attachToRoot 是否直接加到 container 上
     * @param bindView     是否绑定 ButterKnife
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutId, boolean attachToRoot, boolean bindView) {
        view = inflater.inflate(layoutId, container, attachToRoot);
        if (bindView) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that inflates without the helper above still gets the view field filled here.
        if (this.view == null) {
            this.view = view;
        }
        // This runs on every view creation, so a fragment whose view is rebuilt runs initView and
        // initData again.
        init();
    }

    /**
     * initView must come first, because subclasses find their views there and initData may use
     * them.
     */
    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 刷新页面
     */
    public abstract void onRefresh();

    protected void showLoading() {
        // When the host is a BaseActivity, that activity owns the loading dialog, so the fragment
        // and the activity share one indicator.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
            return;
        }
        if (mCustomDialog == null && getActivity() != null) {
            mCustomDialog = new CustomDialog(getActivity());
        }
        if (mCustomDialog != null && !mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
    }

    protected void hintLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hintLoading();
            return;
        }
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * 网络断开
     */
    public void onNetBreakUp() {
    }

    /**
     * 网络恢复
     */
    public void onNetReConnected() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered here rather than in onDestroyView, to match its
        // registration in onCreate, so it outlives view rebuilds.
        if (mNetReceiverRegistered && mContext != null) {
            mContext.unregisterReceiver(mNetReceiver);
            mNetReceiverRegistered = false;
        }
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        mCustomDialog = null;
        super.onDestroy();
    }
}
