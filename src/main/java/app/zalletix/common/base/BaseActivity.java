/*
 * Base for screens. onCreate registers the activity with AppManager and App and starts watching
 * connectivity. onDestroy undoes all of that, detaches the presenters and unbinds the views.
 * Subclasses must call the three-argument onCreate after super.onCreate; it inflates the content,
 * wraps it under an optional title bar, binds views and styles the status bar, and only then runs
 * initView and initData. Connectivity broadcasts become onNetBreakUp and onNetReConnected calls
 * made only when the state changes.
 */
package app.zalletix.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.NetworkUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类。
 * 子类在 onCreate 里调用 onCreate(savedInstanceState, 布局, 标题布局)：标题布局（0 为没有）放在内容上方，
 * 绑定 ButterKnife，设置状态栏，然后 init() 依次调用 initView()、initData()。
 * 另外提供加载框、返回动画和网络断开/恢复的回调。
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, not BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 防止重复点击
     */
    protected FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * 页面持有的 Presenter，页面销毁时统一 detachView
     */
    protected List<BasePresenter> presenters = new ArrayList<>();

    /**
     * 最近一次 onResume 的时间，用于计算停留时长
     */
    private long mResumeTime;

    private Unbinder mUnbinder;
    private CustomDialog mCustomDialog;
    private View mAnimLoadingView;

    /**
     * 上一次收到的网络状态，网络变化广播只在状态改变时回调
     */
    private boolean mNetConnected = true;
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = NetworkUtils.isConnected();
            // Repeated broadcasts with the same state are ignored.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registries are undone in onDestroy; AppManager moves this activity to the top of
        // its stack.
        AppManager.getAppManager().addActivity(this);
        App.insertActivity(this);
        // Seeded with the current state, so only a later change away from it reaches onNetBreakUp
        // or onNetReConnected.
        mNetConnected = NetworkUtils.isConnected();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED exists from API 33 on; older versions only have the
            // two-argument form.
            registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetReceiver, filter);
        }
        // onDestroy unregisters only when this is set, so unregisterReceiver is never called for a
        // receiver that was not registered.
        mNetReceiverRegistered = true;
    }

    /**
     * 设置页面布局并初始化
     *
     * @param layoutId      内容布局
     * @param titleLayoutId 标题布局，0 表示没有标题栏
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId, int titleLayoutId) {
        // 内容布局走 setContentView(int)，子类（如 DataBinding）可以接管它的填充
        setContentView(layoutId);
        // The title wraps the content that is already set, so this must come after setContentView.
        if (titleLayoutId != 0) {
            addTitleView(titleLayoutId);
        }
        // Bound after the title view is added, so views in the title layout are bound too.
        mUnbinder = ButterKnife.bind(this);
        // Wires the title's cart entry with no extra listener; a subclass calling this again
        // replaces the handler.
        setTitleOnClickListener(null);
        setStatusBar();
        setStatusBarMode();
        // Runs last, so initView sees bound views and the final layout.
        init();
    }

    /**
     * 把标题布局放在内容布局上方
     */
    private void addTitleView(int titleLayoutId) {
        ViewGroup contentParent = findViewById(android.R.id.content);
        // The first child of the content frame is the layout inflated by setContentView.
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = LayoutInflater.from(this).inflate(titleLayoutId, root, false);
        root.addView(title);
        if (content != null) {
            contentParent.removeView(content);
            // Height 0 with weight 1 lets the content fill all the space below the title.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        contentParent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 标题栏的返回键默认关闭页面，子类可以重新设置点击事件
        View back = title.findViewById(R.id.ibt_back);
        if (back != null) {
            // A title layout without ibt_back simply gets no default back action.
            back.setOnClickListener(v -> finishAnimation());
        }
    }

    /**
     * 设置标题栏的标题
     */
    public void setTitleContent(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 标题栏上的购物车入口点击：打开购物车页面，再交给页面自己的监听（埋点）
     */
    public void setTitleOnClickListener(View.OnClickListener listener) {
        View shopTitle = findViewById(R.id.shopTitle);
        if (shopTitle != null) {
            shopTitle.setOnClickListener(v -> {
                UIHelper.startShopSecondPage(this);
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
    }

    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 状态栏颜色，默认白色
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * 状态栏文字模式，默认深色文字
     */
    protected void setStatusBarMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Skipped while the activity is finishing, when its window is going away.
        if (isFinishing()) {
            return;
        }
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        // The single dialog is reused, so repeated calls show it once and one hintLoading hides
        // it.
        if (!mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hintLoading() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * 在页面上盖一层加载动画（不弹框）
     */
    public void showAnimLoading() {
        ViewGroup contentParent = findViewById(android.R.id.content);
        if (contentParent == null) {
            return;
        }
        if (mAnimLoadingView == null) {
            mAnimLoadingView = LayoutInflater.from(this).inflate(R.layout.base_anim_loading, contentParent, false);
        }
        // Added only once; a view that is already attached is just made visible again.
        if (mAnimLoadingView.getParent() == null) {
            contentParent.addView(mAnimLoadingView);
        }
        mAnimLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideAnimLoading() {
        // Removes the view instead of hiding it; showAnimLoading adds it back.
        if (mAnimLoadingView != null && mAnimLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAnimLoadingView.getParent()).removeView(mAnimLoadingView);
        }
    }

    /**
     * 带动画打开页面
     *
     * @param isFinish 打开后是否关闭当前页面
     */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        // The transition override has to follow startActivity to apply to this launch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 带动画关闭页面
     */
    public void finishAnimation() {
        finish();
        // Called right after finish, so the slide replaces the default exit animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 居中提示，空内容不提示
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.init().showCenter(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * 本次在页面上停留的秒数（从最近一次 onResume 算起）
     */
    public long getStayTime() {
        // Zero before the first onResume; elapsedRealtime is not affected by wall-clock changes.
        if (mResumeTime == 0) {
            return 0;
        }
        // Whole seconds, truncated: resumed 12,800 ms ago gives 12.
        return (SystemClock.elapsedRealtime() - mResumeTime) / 1000;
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
    protected void onDestroy() {
        if (mNetReceiverRegistered) {
            unregisterReceiver(mNetReceiver);
            mNetReceiverRegistered = false;
        }
        // The loading dialog is dismissed before the window goes away, and the reference is
        // dropped so it is not kept.
        hintLoading();
        mCustomDialog = null;
        for (BasePresenter presenter : presenters) {
            // Every presenter a subclass added is detached here, then the list is cleared.
            presenter.detachView();
        }
        presenters.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
        App.clearActivity(this);
        // super.onDestroy runs last, after all the cleanup above.
        super.onDestroy();
    }
}
