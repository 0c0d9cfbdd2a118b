/*
 * Bottom-sheet dialog that lists membership card types horizontally, shows the selected card's
 * price, and on submit orders one of that card before opening the payment screen. The constructor
 * sets up the views and then asks the presenter for data. The presenter answers through the
 * PlatinumView callbacks: showMemberCardList fills the list and selects the first card, and
 * getPayMsgSuccess starts payment and closes the dialog. The selection is kept both in each bean's
 * selected flag and in the adapter's selected index, and select updates both.
 */
package app.zalletix.zpage.me.view.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.presenter.platinum.PlatinumPresenter;
import app.zalletix.presenter.platinum.PlatinumView;
import app.zalletix.zpage.me.adapter.RiseCardTypeAdapter;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 白金会员支付: 列出会员卡种类(周卡/月卡/季卡/年卡...)，选一种后下单，再去支付页付款。
 */
public class PlatinumPayDialog extends BaseDialog implements PlatinumView {

    /**
     * Hosts the presenter's lifecycle, starts the payment screen and is passed along with the
     * order request.
     */
    private final BaseActivity activity;
    private final PlatinumPresenter presenter;
    private final RiseCardTypeAdapter adapter = new RiseCardTypeAdapter();
    private final TextView tvPrice;

    public PlatinumPayDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        contentView(R.layout.dialog_platinum_pay);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        tvPrice = findViewById(R.id.tv_platinum_pay_price);
        RecyclerView recyclerView = findViewById(R.id.rv_platinum_pay_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> select(position));
        findViewById(R.id.tv_platinum_pay_submit).setOnClickListener(v -> submit());
        findViewById(R.id.iv_platinum_pay_close).setOnClickListener(v -> dismiss());

        presenter = new PlatinumPresenter(this);
        // 页面销毁时取消未完成的请求
        activity.getLifecycle().addObserver(presenter);
        // Requested only after the adapter and click listeners are set up, so the views the
        // results fill are ready.
        presenter.getIntegralInfo();
    }

    /**
     * Flags only the tapped bean as selected, copies the index into the adapter, redraws the whole
     * list and shows that card's price. Tapping position 2 of four cards leaves only item 2
     * flagged.
     */
    private void select(int position) {
        List<MemberCardTypeBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
        }
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        tvPrice.setText("¥" + data.get(position).getCardPrice());
    }

    /**
     * 选中的卡下单，数量 1
     */
    private void submit() {
        List<MemberCardTypeBean> data = adapter.getData();
        // Returns silently when nothing is loaded or the stored index is past the current list,
        // for example index 3 after a reload to three cards.
        if (ListUtils.isEmpty(data) || adapter.getSelectedIndex() >= data.size()) {
            return;
        }
        MemberCardTypeBean card = data.get(adapter.getSelectedIndex());
        PayPlatinumModule.VipCommodityBean commodity = new PayPlatinumModule.VipCommodityBean();
        commodity.setVipCommodityNo(card.getVipCommodityNo());
        commodity.setQuantity(1);
        List<PayPlatinumModule.VipCommodityBean> items = new ArrayList<>();
        items.add(commodity);
        PayPlatinumModule module = new PayPlatinumModule();
        module.setChannelNo(LoginManager.getInstance().getUserInfo().getChannelNo());
        module.setOrderItems(items);
        // The order request is a one-element list of modules. Here it holds one module with one
        // item of quantity 1, tagged with the logged-in user's channel number.
        presenter.openPlatinumMember(Collections.singletonList(module), activity);
    }

    @Override
    public void showMemberCardList(List<MemberCardTypeBean> list) {
        // Replacing the data resets the list. A non-empty list then selects its first card, so
        // price and submit have a selection. An empty or null list leaves the price text as it
        // was.
        adapter.setNewData(list);
        if (!ListUtils.isEmpty(list)) {
            select(0);
        }
    }

    @Override
    public void getPayMsgSuccess(ConfirmSuccessBean bean) {
        // 订单类型与下单时一致: 11 白金会员
        bean.setOrderType(11);
        // The bean goes to the payment screen under the extra key "successBean", and the dialog
        // closes only after that screen is started.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("successBean", bean);
        activity.startActivity(intent);
        dismiss();
    }

    /**
     * These callbacks have empty bodies: the dialog reacts only to the card list and the payment
     * info. Loading and error callbacks show nothing, so a failed request leaves the dialog
     * unchanged.
     */
    @Override
    public void getPlatinum(DistrictResult districtResult) {
    }

    @Override
    public void getPlatinumDay(String time) {
    }

    @Override
    public void showInfo(CustomersInfoResult result) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
    }

    @Override
    public void onError(String msg) {
    }
}
