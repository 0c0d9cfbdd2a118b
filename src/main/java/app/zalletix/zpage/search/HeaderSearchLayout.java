/*
 * Renders the search page header: a history tag list read from the local greenDAO SearchHistory
 * table, a hot-word tag list and a suggestion panel. Each search is routed to a screen chosen by
 * formFlag (1 opens SearchSecondActivity, 2 opens SearchResultActivity, 0 opens nothing). The host
 * calls setFlag and setHotSearchPresenter and then bindData, which wires the search box to
 * onSearch and onSearchTextChanged and the suggestion panel to onSearchItemClick. showHistoryView
 * must run before any insert or delete, because getCache is the only place historyDao and qb are
 * assigned. Hot words arrive through dealHotResult into restBeanList. A typed match with link type
 * 9 asks the presenter for page info, and the answer returns through dealPageInfo or
 * dealPageInfoError, which read the isHot, linkValue, searchContent and pos fields set earlier.
 */
package app.zalletix.zpage.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.db.SearchHistory;
import app.zalletix.db.SearchHistoryDao;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.SearchHotRestBean;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds the header views bound by ButterKnife and is itself the listener for the search box and
 * the suggestion panel, so every search event passes through its methods.
 */
public class HeaderSearchLayout extends FrameLayout implements
        SearchLayout.OnSearchListener,
        SearchLenovoLayout.OnSearchItemClickListener {

    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_recommend)
    TagFlowLayout flow_recommend;
    @BindView(R.id.rl_activity_search)
    RelativeLayout rl_activity_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.constraintCommon)
    ConstraintLayout constraintCommon;

    /**
     * The hosting Activity, used to inflate views, start screens, send tracking events and read
     * the launch Intent; the XML constructors set it to null when no Activity wraps the context.
     */
    private Activity mContext;
    private SearchHistoryDao historyDao;
    /**
     * The adapter and the click listener built in showHistoryView read this field when they are
     * called, not a copy taken when they were built.
     */
    private List<SearchHistory> historyList;
    private TagAdapter mTagAdapter;
    private TagAdapter mHotSearchAdapter;
    private Gson gson;
    /**
     * Selects where searches go: 1 opens SearchSecondActivity with the extra SEARCH_NAME and 2
     * opens SearchResultActivity; 0 and any other value fall through every switch without
     * navigating.
     */
    private int formFlag = 0;
    private HotSearchPresenter mHotSearchPresenter;
    private SearchHotRestBean searchHotRestBean;
    /**
     * Tells dealPageInfo and dealPageInfoError which request they are answering: false means a
     * typed keyword matched a hot word, held in linkValue and searchContent, and true means the
     * hot entry at pos.
     */
    private boolean isHot;
    /**
     * Hot words parsed by dealHotResult; null until then, a case that searchContent checks.
     */
    private List<SearchHotRestBean> restBeanList;
    private String linkValue;
    private int pos;
    private String searchContent;
    /**
     * Assigned together with historyDao only in getCache, so insertSearchContent and deleHistory
     * need showHistoryView to have run first.
     */
    private QueryBuilder qb;

    public HeaderSearchLayout(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    public HeaderSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = findActivity(context);
        init();
    }

    public HeaderSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = findActivity(context);
        init();
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, so a ContextThemeWrapper around
     * an Activity yields that Activity; it returns null if the chain ends without one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    private void init() {
        // Inflates header_search with attachToRoot true, so the layout's views become children of
        // this FrameLayout and ButterKnife can find them under layoutView.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.header_search, this, true);
        ButterKnife.bind(this,layoutView);
    }

    /**
     * Call this after setFlag, because the hint chosen here depends on formFlag at call time: flag
     * 1 also shows the selector, and flag 0 leaves the hint unchanged.
     */
    public void bindData(SearchLayout searchView, SeachEditView seachEditView) {
        switch (formFlag){
            case 0:
                break;
            case 1:
                searchView.setHintText("请您输入商品、品牌、店铺");
                searchView.showSelect();
                break;
            case 2:
                searchView.setHintText("搜索商品");
                break;
        }

        //设置监听
        searchView.setOnSearchListener(this);
        //获取焦点
        searchView.getFocus();

        //设置搜索item监听(联想词)
        layout_search_lenovo.setOnSearchItemClickListener(this);

        //设置输入框提示文字
        seachEditView.setHint(mContext.getIntent().getStringExtra("name"));

        //清空历史纪录
        iv_delete.setOnClickListener(view -> {
            // Records a search_delete tracking event before the table is cleared.
            BPSDK.getInstance().track(mContext,"search_delete");
            deleHistory();
        });

        // The common-products row opens its own screen through UIHelper, whatever formFlag is.
        constraintCommon.setOnClickListener(view -> {
            BPSDK.getInstance().track(mContext,"search_bought_more_click");
            UIHelper.startCommonProduct(mContext);
        });

    }

    /**
     * 监听点击软件盘的搜索按钮
     *
     * @param isSoft  是否点击软键盘搜索按钮，如果不是点击的就是点击的右箭头
     */
    @Override
    public void onSearch(String keyword, boolean isSoft) {
        // A soft-keyboard search is recorded and always sent to SearchResultActivity, whatever
        // formFlag is; the arrow path goes through searchContent, which may resolve a hot-word
        // link first.
        if (isSoft) {
            insertSearchContent(keyword);
            //跳转商品搜索
            startSearchActivity(keyword);

            // Re-reads the table so the new keyword appears among the history tags.
            showHistoryView();
        } else {
            searchContent(keyword);
        }

    }

    /**
     * 监听ettext当前文本
     */
    @Override
    public void onSearchTextChanged(String keyword) {
        // Forwards every text change to the suggestion panel, whose item clicks come back through
        // onSearchItemClick.
        layout_search_lenovo.search(keyword);
    }

    /**
     * 监听联想词Item的点击
     */
    @Override
    public void onSearchItemClick(String keyword) {
        // The keyword is recorded before navigating, even under flag 0, where no screen opens.
        insertSearchContent(keyword);
        switch (formFlag){
            case 0:

                break;
            case 1:
                Intent intent = new Intent(mContext, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",keyword);
                mContext.startActivity(intent);
                break;
            case 2:
                SearchResultActivity.start(mContext, keyword);
                break;
        }

        showHistoryView();
    }

    public void setFlag(int formFlag) {
        this.formFlag = formFlag;
    }

    /**
     * Returns pos, the index into restBeanList that the isHot branches of dealPageInfo and
     * dealPageInfoError read.
     */
    public int position() {
        return pos;
    }

    public void searchContent(String keyword){
        // Saved so that the fallback in dealPageInfo and dealPageInfoError can record and search
        // the same keyword once the presenter answers.
        searchContent = keyword;
        switch (formFlag){
            case 0:

                break;
            case 1:
                Intent intent = new Intent(mContext, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",keyword);
                mContext.startActivity(intent);
                break;
            case 2:
                if (restBeanList == null) {
                    // A store without hot words (dealHotResult never set the list) has no match.
                    break;
                }
                // Handles every entry whose name equals the keyword, because the loop does not
                // stop at the first match. A keyword that matches no hot word opens nothing here
                // and only refreshes the history.
                for (int i = 0; i < restBeanList.size(); i++) {
                    searchHotRestBean = restBeanList.get(i);
                    if (keyword.equals(searchHotRestBean.getName())) {
                        // A link type of 9 with a non-empty value defers navigation: the presenter
                        // checks the page and replies through dealPageInfo or dealPageInfoError.
                        // Any other match is recorded and sent to SearchResultActivity at once.
                        if(searchHotRestBean.getLinkType() == 9){
                            if(!StringUtils.isEmpty(searchHotRestBean.getLinkValue())){
                                isHot = false;
                                linkValue = searchHotRestBean.getLinkValue();
                                mHotSearchPresenter.hasPageInfo(searchHotRestBean.getLinkValue());
                            }else{
                                insertSearchContent(keyword);
                                startSearchActivity(keyword);
                            }
                        }else{
                            insertSearchContent(keyword);
                            startSearchActivity(keyword);
                        }
                    }
                }
                break;
        }
        // Runs for every flag, including 0 and the deferred case, so the history section reflects
        // whatever was inserted above.
        showHistoryView();
    }

    /**
     * 跳转商品搜索
     */
    public void startSearchActivity(String keyword) {
        SearchResultActivity.start(mContext, keyword);
    }

    /**
     * 计算显示长度
     */
    private double getLength(String value) {
        // Weights each character: one in the range U+4E00 to U+9FA5 counts 1 and any other counts
        // 0.5, and the sum is rounded up. For example, "ab中" gives 0.5+0.5+1 = 2, and "abc" gives
        // 1.5, which becomes 2.
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，中文字符长度为1，其他字符长度为0.5
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        //进位取整
        return Math.ceil(valueLength);
    }

    /**
     * 显示历史纪录View
     */
    public void  showHistoryView(){
        //查询缓存的搜索记录
        historyList = getCache();
        // Reverses the query order so the row returned last is shown first; an empty table gives
        // an empty list and falls to the branch that hides the section.
        Collections.reverse(historyList);

        //判断是否有缓存的搜索记录
        if (historyList != null && historyList.size() > 0) {
            //显示搜索记录的View
            rl_activity_search.setVisibility(VISIBLE);
            //绘制搜索记录TagFlowLayout
            TagAdapter<SearchHistory> historyTagAdapter = new TagAdapter<SearchHistory>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
                    View childView = null;
                    try {
                        // A history tag with a weighted length up to 4 uses the short item layout
                        // and a longer one the wider layout; if measuring throws, the wider layout
                        // is used.
                        if (getLength(historyList.get(position).getHistoryContent()) <= 4) {
                            childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_activity, parent, false);
                        } else {
                            childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_activity_two, parent, false);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_activity_two, parent, false);
                    }
                    TextView text = childView.findViewById(R.id.tab_text);
                    text.setText(historyList.get(position).getHistoryContent());
                    return childView;
                }
            };
            // Kept so deleHistory can notify it after clearing historyList.
            mTagAdapter = historyTagAdapter;
            //向TagFlowLayout设置adapter
            flow_history.setAdapter(historyTagAdapter);
            //设置搜索记录的点击事件
            flow_history.setOnTagClickListener((view, position, parent) -> {
                // A history tag reruns its term through the formFlag routing without inserting it
                // again. For flags 1 and 2 it tracks two events, with the term string under the
                // key 热词.
                switch (formFlag){
                    case 0:

                        break;
                    case 1:
                        Intent intent = new Intent(mContext, SearchSecondActivity.class);
                        intent.putExtra("SEARCH_NAME",historyList.get(position).getHistoryContent());
                        mContext.startActivity(intent);

                        HashMap<String, Object> map1 = MapFactory.ofObjectMap();
                        map1.put("热词", historyList.get(position).getHistoryContent());
                        BPSDK.getInstance().track(mContext,"search_recmd-item_click",map1);

                        BPSDK.getInstance().track(mContext,"search_result",map1);
                        break;
                    case 2:
                        SearchResultActivity.start(mContext, historyList.get(position).getHistoryContent());

                        HashMap<String, Object> map = MapFactory.ofObjectMap();
                        map.put("热词", historyList.get(position).getHistoryContent());
                        BPSDK.getInstance().track(mContext,"search_recmd-item_click",map);

                        BPSDK.getInstance().track(mContext,"search_result",map);
                        break;
                }
                return false;
            });
        } else {
            // An empty table hides the whole history section.
            rl_activity_search.setVisibility(GONE);
        }
    }

    /**
     * Looks up the DAO and a fresh query builder on every call and stores both for
     * insertSearchContent and deleHistory; the query has no condition, so it returns every history
     * row.
     */
    private List<SearchHistory> getCache() {
        historyDao = App.getContext().getDaoSession().getSearchHistoryDao();
        qb = historyDao.queryBuilder();
        return qb.list();
    }

    /**
     * 记录搜索的内容(数据库)
     */
    public void insertSearchContent(String value) {
        List<SearchHistory> histories = qb.list();
        // With six or more rows, the first row returned is deleted, and any row with the same text
        // is deleted too, so the term is re-inserted at the end instead of appearing twice. For
        // example, rows a to f plus g leaves b to g, while rows a to f plus c leaves b, d, e, f,
        // c.
        if (histories.size() >= 6) {
            historyDao.deleteByKey(histories.get(0).getId());
        }
        for (SearchHistory history : histories) {
            if (value.equals(history.getHistoryContent())) {
                historyDao.deleteByKey(history.getId());
            }
        }
        SearchHistory history = new SearchHistory();
        history.setHistoryContent(value);
        historyDao.insert(history);
    }

    /**
     * 删除历史记录(数据库)
     */
    private void deleHistory() {
        // Deletes every row in one transaction. The in-memory list is cleared and the section
        // hidden only if showHistoryView has already loaded a list.
        List<SearchHistory> histories = qb.list();
        //删除所有的缓存
        historyDao.deleteInTx(histories);
        if (historyList != null) {
            //集合设置空
            historyList.clear();
            //通知更新UI
            mTagAdapter.notifyDataChanged();
            //隐藏历史纪录的View
            rl_activity_search.setVisibility(GONE);
        }
    }

    /**
     * 绘制热门搜索
     */
    public void showHotSearchList(List<SearchHotRestBean> list) {
        // A null or empty list only hides the hot-search title; flow_recommend keeps whatever
        // adapter it had.
        if(list != null && list.size() > 0){
            //显示热门搜索标题
            tv_hot.setVisibility(VISIBLE);
            //绘制热门搜索TagFlowLayout
            TagAdapter<SearchHotRestBean> hotTagAdapter = new TagAdapter<SearchHotRestBean>(list) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHotRestBean hotRestBean) {
                    View childView = null;
                    try {
                        // Words flagged as hot use the hot item layouts with a cut-off of 3, and
                        // the others use the history-style layouts with a cut-off of 4; a
                        // measuring error falls back to item_search_hot_two.
                        if (hotRestBean.isHot()) {
                            if (getLength(list.get(position).getName()) <= 3) {
                                childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, parent, false);
                            } else {
                                childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot_two, parent, false);
                            }
                        }else{
                            if (getLength(hotRestBean.getName()) <= 4) {
                                childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_activity, parent, false);
                            } else {
                                childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_activity_two, parent, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        childView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot_two, parent, false);
                    }
                    TextView text = childView.findViewById(R.id.tab_text);
                    text.setText(list.get(position).getName());
                    return childView;
                }
            };
            mHotSearchAdapter = hotTagAdapter;
            //向TagFlowLayout设置adapter
            flow_recommend.setAdapter(hotTagAdapter);
            //设置热门搜索的点击事件
            flow_recommend.setOnTagClickListener((view, position, parent) -> {
                // The Gson instance is created on the first click and reused afterwards.
                if(gson == null){
                    gson = new Gson();
                }
                SearchHotRestBean bean = list.get(position);
                // Copies the bean into a DecorationDetail by writing it to JSON and reading it
                // back, so fields with matching names carry over. The proxy decides what the link
                // does, and only when its observer receives onNext is the term recorded, routed by
                // formFlag and the history refreshed.
                DecorationClickProxy.getInstance().jumpByLinkType(mContext, gson.fromJson(gson.toJson(bean), DecorationEntity.DecorationDetail.class), null, -1, new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        super.onNext(o);
                        insertSearchContent(bean.getName());
                        dealHot(list, position);
                        showHistoryView();
                    }
                });
                return false;
            });
        }else{
            tv_hot.setVisibility(GONE);
        }
    }

    /**
     * Routes the entry at position by formFlag, as a history tag click does, but the tracking maps
     * hold the whole SearchHotRestBean under 热词 rather than its name string; flag 0 does nothing.
     */
    public void dealHot(List<SearchHotRestBean> list, int position){
        switch (formFlag){
            case 0:

                break;
            case 1:
                Intent intent = new Intent(mContext, SearchSecondActivity.class);
                intent.putExtra("SEARCH_NAME",list.get(position).getName());
                mContext.startActivity(intent);

                HashMap<String, Object> map1 = MapFactory.ofObjectMap();
                map1.put("热词", list.get(position));
                BPSDK.getInstance().track(mContext,"search_recmd-item_click",map1);

                BPSDK.getInstance().track(mContext,"search_result",map1);
                break;
            case 2:
                SearchResultActivity.start(mContext, list.get(position).getName());

                HashMap<String, Object> map = MapFactory.ofObjectMap();
                map.put("热词", list.get(position));
                BPSDK.getInstance().track(mContext,"search_recmd-item_click",map);

                BPSDK.getInstance().track(mContext,"search_result",map);
                break;
        }
    }

    /**
     * Must be set before a typed keyword can match a link-type-9 hot word, since searchContent
     * then calls hasPageInfo on it.
     */
    public void setHotSearchPresenter(HotSearchPresenter mHotSearchPresenter) {
        this.mHotSearchPresenter = mHotSearchPresenter;
    }

    /**
     * 处理页面信息查询结果
     */
    public void dealPageInfo(PageInfoResult bean) {
        // The false branch uses the linkValue and searchContent saved by searchContent, and the
        // true branch uses the restBeanList entry at pos.
        if(!isHot){
            // Status 1 means the page exists: its id and a store-page flag are cached in
            // Constants, and the Intent carries no extras. Any other status falls back to
            // recording the keyword and running a normal keyword search.
            if(bean.getStatus() == 1){
                Intent intent = new Intent();
                intent.setClass(mContext, DecorationSecondActivity.class);
                Constants.cachePageId(linkValue);
                Constants.cacheIsStorePageId(true);
                mContext.startActivity(intent);
            }else{
                insertSearchContent(searchContent);
                startSearchActivity(searchContent);
            }
        }else{
            if(bean.getStatus() == 1){
                Intent intent = new Intent();
                intent.setClass(mContext, DecorationSecondActivity.class);
                Constants.cachePageId(restBeanList.get(pos).getLinkValue());
                Constants.cacheIsStorePageId(true);
                mContext.startActivity(intent);
            }else{
                insertSearchContent(restBeanList.get(pos).getName());
                dealHot(restBeanList, pos);
                showHistoryView();
            }
        }
    }

    /**
     * On a failed lookup, both branches act as though the status were not 1, recording and
     * searching the keyword or the hot word.
     */
    public void dealPageInfoError() {
        if(!isHot){
            insertSearchContent(searchContent);
            startSearchActivity(searchContent);
        }else{
            insertSearchContent(restBeanList.get(pos).getName());
            dealHot(restBeanList, pos);
            showHistoryView();
        }
    }

    /**
     * Only the first page module is read: its extend string is parsed as a JSON object, and its
     * link array becomes restBeanList, which is rendered here and matched later by searchContent.
     * With no modules, or a first module whose content list is empty, it returns before
     * restBeanList changes.
     */
    public void dealHotResult(MerHomeFramePageResult pageResult) {
        List<MerHomeFramePageResult.PageModuleListBean> pageModuleList = pageResult.getPageModuleList();
        if(ListUtils.isEmpty(pageModuleList)){
            return;
        }
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(pageModuleList.get(0).getExtend()).getAsJsonObject();
        if(ListUtils.isEmpty(pageModuleList.get(0).getPmContentList())){
            return;
        }
        Gson gson = new Gson();
        // Writes the link array back to a string and parses it with a TypeToken, so Gson builds a
        // typed List<SearchHotRestBean>.
        restBeanList = gson.fromJson(obj.get("link").getAsJsonArray().toString(), new TypeToken<List<SearchHotRestBean>>() {
        }.getType());
        showHotSearchList(restBeanList);
    }

    /**
     * The null check covers the field being cleared, as happens after the binding is unbound.
     */
    public void hideCommonRow() {
        if (constraintCommon != null) {
            constraintCommon.setVisibility(GONE);
        }
    }

    /**
     * Returns null once the binding has cleared the field.
     */
    public TextView getTvRight() {
        if (tvRight != null) {
            return tvRight;
        }
        return null;
    }
}
