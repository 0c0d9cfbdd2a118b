/*
 * Shows one decoration page. onViewCreated wires the recycler and refresh layout into a
 * DecorationPresenter that follows the fragment lifecycle. The lazy initData makes the first load;
 * pull-to-refresh reloads with a different flag and marks isUserRefresh. The presenter calls back
 * through DecorationContract.View to end refreshing, show errors, and pass title and share config
 * on to the host activity. The host gets these only if it implements SecondView.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.center.ToastCenter;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.customeview.ParentRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 装修页面：按 pageId 取装修数据（getDecoration）交给 Decoration 渲染，下拉刷新重新请求。
 * 首页的各个 tab、主页第5个tab 以及 DecorationSecondActivity 都用它展示装修页面。
 */
public class DecorationFragment extends BaseLazyFragment implements DecorationContract.View, OnRefreshListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PAGE_ID = "pageId";
    private static final String TAG_INDEX = "tagIndex";
    private static final String MAIN = "isMain";

    private ParentRecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private DecorationPresenter decorationPresenter;

    private int pageId;
    private int tagIndex;
    /**
     * 是否放在主页（首页 tab、第5个tab）里
     */
    private boolean isMain;
    /**
     * 用户下拉刷新时失败不回退到缓存，直接显示错误页
     */
    private boolean isUserRefresh;

    /**
     * @param pageId   装修页面id
     * @param tagIndex 嵌套滑动的标记（锚点商品列表用它找到父列表）
     * @param isMain   是否在主页里
     */
    public static DecorationFragment newInstance(int pageId, int tagIndex, boolean isMain) {
        // Values are kept in the arguments bundle, so a re-created fragment reads the same page.
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_ID, pageId);
        bundle.putInt(TAG_INDEX, tagIndex);
        bundle.putBoolean(MAIN, isMain);
        DecorationFragment fragment = new DecorationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageId and tagIndex stay 0 and isMain stays false.
        if (getArguments() != null) {
            pageId = getArguments().getInt(PAGE_ID);
            tagIndex = getArguments().getInt(TAG_INDEX);
            isMain = getArguments().getBoolean(MAIN);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing presenter means wiring already happened, so it is done once per fragment
        // instance.
        if (decorationPresenter != null) {
            return;
        }
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        // The list receives tagIndex so nested scrolling can find this list as the parent.
        recyclerView.init(tagIndex);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        smartRefresh.setOnRefreshListener(this);
        // 商品模块是最后一个模块时由 CommodityHelper 打开加载更多
        smartRefresh.setEnableLoadMore(false);
        decorationPresenter = new DecorationPresenter(this, getActivity());
        // Registering lets the presenter react to this fragment's lifecycle events.
        getLifecycle().addObserver(decorationPresenter);
        decorationPresenter.bind(recyclerView, smartRefresh);
        decorationPresenter.withFragmentManager(getChildFragmentManager());
    }

    @Override
    protected void initPrepare(View rootView) {
    }

    @Override
    protected void initData() {
        // Reset so the initial load is never treated as a user pull-down.
        isUserRefresh = false;
        // The initial load passes true; a user refresh passes false.
        decorationPresenter.getDecorationData(pageId, true);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isUserRefresh = true;
        decorationPresenter.getDecorationData(pageId, false);
    }

    public DecorationPresenter getDecorationPresenter() {
        return decorationPresenter;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    public int getPageId() {
        return pageId;
    }

    public boolean isMain() {
        return isMain;
    }

    @Override
    public void finishReFresh() {
        // Null before the view exists, so the presenter's callbacks cannot fail on an early call.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public boolean isUserRefresh() {
        return isUserRefresh;
    }

    @Override
    public void decorationError() {
        finishReFresh();
        if (decorationPresenter != null) {
            // A list not laid out yet falls back to half the screen height; for example, a 1920 px
            // screen gives 960 px for the error view.
            int height = recyclerView != null && recyclerView.getHeight() > 0 ? recyclerView.getHeight() : Decoration.screenHeight() / 2;
            decorationPresenter.dealDecorationError(Decoration.screenWidth(), height);
        }
    }

    @Override
    public void setShareConfig(ShareConfig shareConfig) {
        // Hosts that do not implement SecondView ignore the share config and the title.
        if (getActivity() instanceof DecorationContract.SecondView) {
            ((DecorationContract.SecondView) getActivity()).setShareConfig(shareConfig);
        }
    }

    @Override
    public void setTitle(String title) {
        if (getActivity() instanceof DecorationContract.SecondView) {
            ((DecorationContract.SecondView) getActivity()).setTitle(title);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Ends both the loading dialog and the pull-down before showing the message.
        hintLoading();
        finishReFresh();
        ToastCenter.init().showCenter(msg);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment finishes destroying.
        if (decorationPresenter != null) {
            decorationPresenter.detachView();
        }
        super.onDestroy();
    }
}
