/*
 * One page of the invoice center: it loads the order list for its invoiceType through the
 * presenter, ten items per page, with pull-to-refresh and load-more. pageIndex records the page
 * most recently requested. dataListSuccess uses it to replace or append rows, and onError steps it
 * back. The fragment registers on the app event bus in initView and unregisters in onDestroyView.
 * Event code 7 reloads from page 1.
 */
package app.zalletix.zpage.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.invoice.contact.InvoiceContact;
import app.zalletix.zpage.invoice.prensenter.InvoicePresenter;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.eldatix.hongtong.R;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票中心的一页：invoiceType 0 是可申请开票的订单，1 是开票记录。
 * 提交发票后（事件 7）重新加载。
 */
public class InvoiceFragment extends BaseFragment implements InvoiceContact.View {
    /**
     * Argument key written by newInstance and read in initView.
     */
    private static final String INVOICE_TYPE = "invoiceType";
    /**
     * Also the threshold for deciding there are no more pages.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefresh;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(app.zalletix.R.id.empty)
    ConstraintLayout empty;
    @BindView(app.zalletix.R.id.reLoad)
    LinearLayout reLoad;

    private int invoiceType;
    /**
     * Set in load before each request, so the response handlers know which page they belong to.
     */
    private int pageIndex = 1;
    private OrderListAdapter adapter;
    private InvoicePresenter presenter;

    public static InvoiceFragment newInstance(int invoiceType) {
        Bundle args = new Bundle();
        args.putInt(INVOICE_TYPE, invoiceType);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, app.zalletix.R.layout.fragment_invoice, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Missing arguments fall back to type 0, the orders that can be invoiced.
        invoiceType = getArguments() == null ? 0 : getArguments().getInt(INVOICE_TYPE, 0);
        presenter = new InvoicePresenter(this, mContext);
        getLifecycle().addObserver(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListAdapter(new ArrayList<>(), getActivity());
        adapter.setType(2);
        adapter.setInvoiceType(invoiceType);
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(refreshLayout -> onRefresh());
        // Load-more asks for the page after the last one requested. For example, with page 2
        // loaded, it requests page 3.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(pageIndex + 1));
        reLoad.setOnClickListener(v -> onRefresh());
        // Pairs with the unregister in onDestroyView, so the subscription lasts exactly as long as
        // the view.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    private void load(int page) {
        pageIndex = page;
        presenter.getDataList(invoiceType, page, PAGE_SIZE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        // 7：发票提交完成
        if (eventCenter.getEventCode() == 7) {
            onRefresh();
        }
    }

    @Override
    public void dataListSuccess(OrderBeanRequest orderBeanRequest) {
        reLoad.setVisibility(View.GONE);
        // A null response or a null list is treated as an empty page.
        List<OrderBeanRequest.ListBean> list = orderBeanRequest == null || orderBeanRequest.getList() == null
                ? new ArrayList<>() : orderBeanRequest.getList();
        // Page 1 replaces all rows and ends the refresh spinner; any later page appends to the
        // rows already shown.
        if (pageIndex == 1) {
            RefreshHelper.finishRefresh(smartRefresh);
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A short page ends paging. For example, 7 items (fewer than 10) mark no more data.
        // Exactly 10 leave load-more enabled, even if the next page returns 0.
        if (list.size() < PAGE_SIZE) {
            RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
        } else {
            RefreshHelper.finishLoadMore(smartRefresh);
        }
        // The empty view depends on all rows in the adapter, not just this page. An empty page 3
        // still shows the earlier rows.
        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError() {
        // A failed load-more steps back, so the next load-more retries the same page. For example,
        // if page 3 fails, pageIndex goes back to 2 and the next request is for page 3 again. Page
        // 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        RefreshHelper.finish(smartRefresh);
        // The reload button appears only when nothing is shown. With rows already on screen, a
        // failure just stops the spinners.
        if (adapter.getData().isEmpty()) {
            empty.setVisibility(View.GONE);
            reLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        AppEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }
}
