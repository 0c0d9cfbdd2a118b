/*
 * A suggestion list that stays hidden until results arrive. search sends the keyword and the
 * current store id to SearchSuggestPresenter, which calls back getSuggestListSuccess. A non-empty
 * result shows the list and fills the adapter, and anything else hides it. Tapping an item hides
 * the list and hands that item's keyword to OnSearchItemClickListener.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.presenter.search.GoodSearchKeyWordModule;
import app.zalletix.presenter.search.SearchSuggestPresenter;
import app.zalletix.presenter.search.SearchSuggestResult;
import app.zalletix.presenter.search.SearchSuggestView;
import app.zalletix.zpage.search.adapter.SearchLenovoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SearchLenovoLayout extends LinearLayout implements SearchSuggestView {
    private RecyclerView rc_lenovo_search;

    private SearchLenovoAdapter adapter;

    private SearchSuggestPresenter presenter;

    private OnSearchItemClickListener onSearchItemClickListener;


    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public SearchLenovoLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLenovoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLenovoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The context must be an RxAppCompatActivity, since it is cast to register the presenter as an
     * observer of that activity's lifecycle; any other context throws ClassCastException. The view
     * starts GONE.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_lenovo_search, this);
        rc_lenovo_search = v.findViewById(R.id.rc_lenovo_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_lenovo_search.setLayoutManager(layoutManager);
        presenter = new SearchSuggestPresenter(this);
        ((RxAppCompatActivity) context).getLifecycle().addObserver(presenter);
        setVisibility(GONE);
    }


    /**
     * The adapter is created on the first result and afterwards only has its data replaced, so the
     * RecyclerView keeps one adapter. The click listener is set again on each call, and the new
     * one replaces the old.
     */
    private void setAdapter(List<SearchSuggestResult> list) {
        if (adapter == null) {
            adapter = new SearchLenovoAdapter(R.layout.item_search_lenovo_list, list);
            rc_lenovo_search.setAdapter(adapter);

        } else {
            adapter.replaceData(list);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setVisibility(GONE);
                if (onSearchItemClickListener != null) {
                    // Reads the keyword from this layout's adapter data at the tapped position.
                    onSearchItemClickListener.onSearchItemClick(SearchLenovoLayout.this.adapter.getData().get(position).getKeyWord());
                }
            }
        });
    }

    /**
     * Each call starts a new request; showing or hiding the list waits for the callback.
     */
    public void search(String word) {
        GoodSearchKeyWordModule module = new GoodSearchKeyWordModule();
        module.setKeyWord(word);
        module.setStoreId(Constants.getStoreId());
        presenter.getSuggestSearch(module);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void getSuggestListSuccess(List<SearchSuggestResult> searchSuggestResultList) {
        // Null and empty results both hide the list, so a search with no suggestions removes it
        // from view.
        if (searchSuggestResultList != null && searchSuggestResultList.size() > 0) {
            setVisibility(VISIBLE);
            setAdapter(searchSuggestResultList);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Errors are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onError(String msg) {

    }

    public interface OnSearchItemClickListener {
        void onSearchItemClick(String keyWord);
    }
}
