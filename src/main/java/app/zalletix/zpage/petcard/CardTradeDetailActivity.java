/*
 * Paged list of one stored-value card's transactions. The card number arrives as an intent extra,
 * initData loads page 1, and the adapter's load-more callback asks for page + 1.
 * getTradeListSuccess takes the page index from the response. On page 1 it replaces the list, on
 * later pages it appends, and it stops load-more once the last page is reached.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.zpage.petcard.adapter.CardTradeDetailAdapter;
import app.zalletix.zpage.petcard.contact.CardTradeDetailContact;
import app.zalletix.zpage.petcard.presenter.CardTradeDetailPresenter;

import java.util.ArrayList;

/**
 * 储值卡交易明细：储值中心点一张卡打开，收入/支出逐条列出，滑到底加载下一页
 */
public class CardTradeDetailActivity extends BaseActivity implements CardTradeDetailContact.View {

    private static final String EXTRA_CARD_NO = "strCardNo";

    private CardTradeDetailPresenter presenter;
    private CardTradeDetailAdapter adapter;
    private String cardNo;
    /**
     * Last page received, taken from the server's pageIndex.
     */
    private int page = 1;

    public static void start(Context context, String strCardNo) {
        context.startActivity(new Intent(context, CardTradeDetailActivity.class).putExtra(EXTRA_CARD_NO, strCardNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_card_trade_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("交易明细");
        cardNo = getIntent().getStringExtra(EXTRA_CARD_NO);
        ((TextView) findViewById(R.id.tv_trade_card_no)).setText("卡号 " + cardNo);
        presenter = new CardTradeDetailPresenter(this);
        getLifecycle().addObserver(presenter);

        RecyclerView recyclerView = findViewById(R.id.rv_card_trade);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardTradeDetailAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // page is read when load-more fires, so the request is for the page after the last one
        // received.
        adapter.setOnLoadMoreListener(() -> presenter.getTradeList(cardNo, page + 1, this), recyclerView);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getTradeList(cardNo, 1, this);
    }

    @Override
    public void getTradeListSuccess(PageInationEntity<PetCardTradeEntity> entity) {
        // A null response or list is treated as no more data.
        if (entity == null || entity.getList() == null) {
            adapter.loadMoreEnd();
            return;
        }
        // Clamped to at least 1, so an index of 0 replaces the list rather than appending.
        // Example: pageIndex 2 of 5 appends and allows more; pageIndex 5 of 5 appends and ends
        // load-more.
        page = Math.max(1, entity.getPageIndex());
        if (page == 1) {
            adapter.setNewData(entity.getList());
        } else {
            adapter.addData(entity.getList());
        }
        if (page >= entity.getPages()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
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
        hintLoadingDialog();
        // Marks load-more complete and leaves page unchanged, so scrolling to the end again
        // retries the same page.
        adapter.loadMoreComplete();
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }
}
