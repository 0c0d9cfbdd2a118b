/*
 * Shows a refreshable, paged list of eat cards loaded through CommodityRequest, using either the
 * channel request or the id request as chosen in initView. pageIndex, groupId and tabsBuilt are
 * shared state: refresh, load-more and tab clicks each set them and then call load, whose
 * observers end in showPage on both success and error. The first channel response that asked for
 * groups builds the tab strip once, and a tab click resets to page 1 and reloads with that tab's
 * group id.
 */
package app.zalletix.more.eat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.EatGroupEntity;
import app.zalletix.entity.resulte.EatTabEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.EatAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 吃什么 更多: 按文章 id（"eat"）或按渠道（EAT_IS_GET_DATA_FROM_CHANNEL）分页取文章，两列卡片；
 * 按渠道取且要显示分类时，顶部是"全部"+各分组的标签，点标签按分组重新加载。
 */
public class EatMoreTabActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout smartRefresh;
    private LinearLayout llTabs;
    private EatAdapter eatAdapter;
    private final CommodityRequest commodityRequest = new CommodityRequest();

    private String ids;
    private boolean fromChannel;
    private boolean showCategory;
    private int tabTextColor = Color.parseColor("#666666");
    private int tabCheckedColor = Color.parseColor("#222222");

    /**
     * Group id of the clicked tab; null for the first tab and before any tab has been clicked.
     */
    private String groupId;
    /**
     * Page number starting at 1; a value of 1 makes showPage replace the list, and any larger
     * value appends.
     */
    private int pageIndex = 1;
    /**
     * Set by the first buildTabs call even when no groups came back, after which load stops asking
     * for groups.
     */
    private boolean tabsBuilt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_eat_more_tab, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Arriving from a product detail page sets the title and, unless eat_more_is_show_category
        // says otherwise, turns on the category tabs.
        boolean fromProDetail = getIntent().getBooleanExtra("eat_more_from_pro_detail", false);
        setTitleContent(fromProDetail ? "推荐菜谱" : "吃什么");
        ids = getIntent().getStringExtra("eat");
        // An explicit extra wins; otherwise a missing or empty "eat" id string selects the channel
        // request.
        fromChannel = getIntent().getBooleanExtra("EAT_IS_GET_DATA_FROM_CHANNEL", TextUtils.isEmpty(ids));
        showCategory = getIntent().getBooleanExtra("eat_more_is_show_category", fromProDetail);
        llTabs = findViewById(R.id.ll_eat_tabs);
        String tabBg = getIntent().getStringExtra("eat_more_tab_background_color");
        tabTextColor = parseColor(getIntent().getStringExtra("eat_more_tab_text_color"), tabTextColor);
        tabCheckedColor = parseColor(getIntent().getStringExtra("eat_more_tab_text_checked_color"), tabCheckedColor);
        findViewById(R.id.hsv_eat_tabs).setBackgroundColor(parseColor(tabBg, Color.WHITE));

        smartRefresh = findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        eatAdapter = new EatAdapter(0, true);
        delegateAdapter.addAdapter(eatAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        load();
    }

    /**
     * Returns def for null, empty or malformed color strings instead of letting Color.parseColor
     * throw; for example, "#22" yields def.
     */
    private static int parseColor(String color, int def) {
        try {
            return TextUtils.isEmpty(color) ? def : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * Both branches send success and error to showPage, so the refresh and load-more indicators
     * are finished either way.
     */
    private void load() {
        if (fromChannel) {
            // Groups are requested only while tabs are wanted and have not been built yet.
            commodityRequest.getMarketingTabList(null, true, pageIndex, 0, showCategory && !tabsBuilt, groupId,
                    new BaseObserver<HashMap<Integer, EatTabEntity>>() {
                        @Override
                        public void onNext(HashMap<Integer, EatTabEntity> map) {
                            super.onNext(map);
                            // A null map, or a map with no entry under key 0, is shown as an empty
                            // page.
                            EatTabEntity entity = map == null ? null : map.get(0);
                            if (entity != null && showCategory && !tabsBuilt) buildTabs(entity.getGroupList());
                            showPage(entity == null ? null : entity.getMarketList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // An error is treated like an empty page: page 1 is cleared and
                            // further load-more is turned off.
                            showPage(null);
                        }
                    });
        } else {
            commodityRequest.getMarketingList(ids, false, pageIndex, 0, new BaseObserver<HashMap<Integer, List<EatEntity>>>() {
                @Override
                public void onNext(HashMap<Integer, List<EatEntity>> map) {
                    super.onNext(map);
                    showPage(map == null ? null : map.get(0));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showPage(null);
                }
            });
        }
    }

    /**
     * A page counts as full when it has at least CommodityRequest.pageSize items, and only then is
     * load-more left on. For example, if pageSize were 10, 10 items call finishLoadMore, while 7
     * items or a null list mark no more data.
     */
    private void showPage(List<EatEntity> list) {
        smartRefresh.finishRefresh();
        boolean full = list != null && list.size() >= CommodityRequest.pageSize;
        // Page 1 replaces the adapter contents or empties them; later pages append only non-empty
        // lists.
        if (pageIndex == 1) {
            if (list == null || list.isEmpty()) {
                eatAdapter.empty();
            } else {
                eatAdapter.setDataList(list);
            }
        } else if (list != null && !list.isEmpty()) {
            eatAdapter.addDataList(list);
        }
        if (full) {
            smartRefresh.finishLoadMore();
        } else {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Sets the flag before the empty check, so an empty group list is not requested again and the
     * strip keeps the visibility it has in the layout.
     */
    private void buildTabs(List<EatGroupEntity> groups) {
        tabsBuilt = true;
        if (groups == null || groups.isEmpty()) return;
        findViewById(R.id.hsv_eat_tabs).setVisibility(View.VISIBLE);
        addTab("全部", null);
        for (EatGroupEntity group : groups) {
            addTab(group.getGroupName(), String.valueOf(group.getGroupId()));
        }
        // Highlights tab 0 without reloading, because the page just shown was requested before any
        // tab click, while groupId was still null.
        selectTab(0);
    }

    private void addTab(String name, String tabGroupId) {
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
        // Read before addView, so it equals this tab's final position; the selectTab call in the
        // click handler depends on that.
        int index = llTabs.getChildCount();
        tab.setOnClickListener(v -> {
            selectTab(index);
            groupId = tabGroupId;
            pageIndex = 1;
            // Turns load-more back on after an earlier short page switched it off.
            smartRefresh.setNoMoreData(false);
            load();
        });
        llTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Colors and bolds only the tab at index; the bold comes from the paint, so invalidate is
     * needed to redraw.
     */
    private void selectTab(int index) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            tab.setTextColor(i == index ? tabCheckedColor : tabTextColor);
            tab.getPaint().setFakeBoldText(i == index);
            tab.invalidate();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before loading, so showPage sees a pageIndex above 1 and appends.
        pageIndex++;
        load();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1 so showPage replaces the list; the current groupId filter is kept.
        pageIndex = 1;
        smartRefresh.setNoMoreData(false);
        load();
    }
}
