/*
 * Defers a fragment's first data load until the activity has been created and the fragment is
 * visible to the user, and then runs it only once. setUserVisibleHint and onResume feed the
 * visible flag into lazyLoad. onActivityCreated marks the fragment prepared and hands the root
 * view to initPrepare. lazyLoad calls initData only when the fragment is prepared, visible and
 * still on its first load. The root view is built once and reused. Loading indicators go to the
 * hosting BaseActivity when there is one, and otherwise to a CustomDialog held here.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 懒加载Fragment
 *
 */

public abstract class BaseLazyFragment extends RxFragment {
    /**
     * 是否第一次加载数据
     */
    protected boolean isFirst = true;
    /**
     * Set from getActivity in onCreate, so it is null before onCreate runs.
     */
    protected Context mContext;
    /**
     * 是否可见状态
     */
    protected boolean isVisible;
    /**
     * 是否初始化完成
     */
    private boolean isPrepared;

    /**
     * 根view
     */
    protected View mRootView;
    /**
     * Created only when the host is not a BaseActivity; hintLoading dismisses it and nulls it, so
     * the next showLoading builds a new one.
     */
    private CustomDialog mCustomDialog = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad is not called here, so a fragment that is already visible loads on the next
        // visible hint or in onResume.
        isPrepared = true;
        initPrepare(mRootView);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass after storing it, rather than using the
        // parameter directly.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            // Runs every time the hint turns false, including repeated false hints.
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the visible hint so that a fragment that became visible before
        // onActivityCreated still gets its load; the isFirst check in lazyLoad keeps this to one
        // load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected abstract void onInvisible();

    public BaseLazyFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the existing root view when the view is recreated, so initView runs once per
        // instance.
        if (mRootView == null) {
            mRootView = initView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void lazyLoad() {
        // Example: hint true before onActivityCreated means isPrepared is false, so it returns;
        // then onResume re-sends true, initData runs and isFirst becomes false; every later call
        // returns here.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        //填充各控件的数据
        initData();
        // Cleared only after initData returns, so if initData throws, a later visible hint tries
        // again.
        isFirst = false;
    }


    /**
     * 准备数据
     */
    protected abstract void initPrepare(View rootView);

    protected abstract void initData();

    protected void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        } else {
            // A dialog needs an activity; when the fragment is detached, nothing is shown.
            if (mCustomDialog == null && getActivity() != null) {
                mCustomDialog = new CustomDialog(getActivity());
            }
            // The isShowing check stops a second show while the dialog is already up.
            if (mCustomDialog != null && !mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        }
    }

    protected void hintLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hintLoading();
        } else {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
                mCustomDialog = null;
            }
        }
    }

    protected void showAnimLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAnimLoading();
        }
    }

    protected void hideAnimLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideAnimLoading();
        }
    }
}
