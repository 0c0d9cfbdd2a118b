/*
 * Stored-value card centre that lists the user's cards in two adapters, usable and unusable; the
 * unusable list is hidden behind a toggle. onResume fetches the card list through
 * PetCardCenterPresenter, and getBindListSuccess splits it by item type. Row buttons either unbind
 * a card after a confirm dialog or start moving its funds into the account balance, and tapping a
 * card opens its transaction list. Unbinding refreshes the list, and the transfer result opens a
 * separate result page.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.zpage.petcard.adapter.CardInfoAdapter;
import app.zalletix.zpage.petcard.contact.PetCardCenterContact;
import app.zalletix.zpage.petcard.dialog.UnbindCardDialog;
import app.zalletix.zpage.petcard.presenter.PetCardCenterPresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 储值中心：可用卡和不可用卡（默认收起），解绑、把卡内余额转入账户余额、看卡的交易明细、去绑新卡
 */
public class PetCardCenterActivity extends BaseActivity implements PetCardCenterContact.View {

    /**
     * ButterKnife binds these fields from the layout by id.
     */
    @BindView(R.id.rv_card_list_useful)
    RecyclerView rvCardListUseful;
    @BindView(R.id.btn_unfold)
    TextView btnUnfold;
    @BindView(R.id.rv_card_list_useless)
    RecyclerView rvCardListUseless;
    @BindView(R.id.btn_bind_petcard)
    Button btnBindPetcard;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    private PetCardCenterPresenter presenter;
    private CardInfoAdapter usefulAdapter;
    private CardInfoAdapter uselessAdapter;
    private UnbindCardDialog unbindCardDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PetCardCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_petcard_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("储值中心");
        ivShare.setVisibility(View.GONE);
        presenter = new PetCardCenterPresenter(this);
        getLifecycle().addObserver(presenter);

        usefulAdapter = new CardInfoAdapter(this, new ArrayList<>());
        rvCardListUseful.setLayoutManager(new LinearLayoutManager(this));
        rvCardListUseful.setAdapter(usefulAdapter);
        uselessAdapter = new CardInfoAdapter(this, new ArrayList<>());
        rvCardListUseless.setLayoutManager(new LinearLayoutManager(this));
        rvCardListUseless.setAdapter(uselessAdapter);

        // Child clicks from both lists, meaning the unbind and transfer buttons, go through
        // onCardAction with the card at that position.
        usefulAdapter.setOnItemChildClickListener((adapter, view, position) -> onCardAction(usefulAdapter.getItem(position), view));
        uselessAdapter.setOnItemChildClickListener((adapter, view, position) -> onCardAction(uselessAdapter.getItem(position), view));
        // 点卡片看它的交易明细
        usefulAdapter.setOnItemClickListener((adapter, view, position) -> CardTradeDetailActivity.start(this, usefulAdapter.getItem(position).getStrCardNo()));
        uselessAdapter.setOnItemClickListener((adapter, view, position) -> CardTradeDetailActivity.start(this, uselessAdapter.getItem(position).getStrCardNo()));
        // The unusable list and its toggle start hidden; the toggle appears only once the list
        // holds unusable cards.
        rvCardListUseless.setVisibility(View.GONE);
        btnUnfold.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从绑卡、充值结果页回来时刷新
        presenter.getBindList(this);
    }

    private void onCardAction(PetCardEntity card, View view) {
        // A null card is ignored.
        if (card == null) return;
        if (view.getId() == R.id.btn_unbind) {
            // The dialog is kept in a field so the confirm listener can close it before sending
            // the unbind request.
            unbindCardDialog = UnbindCardDialog.newInstance(this, card.getStrCardNo());
            unbindCardDialog.setonUnbindClickListener(() -> {
                unbindCardDialog.dismiss();
                // The phone number sent with the unbind comes from Constants, not from the card.
                presenter.unBind(this, card.getStrCardNo(), Constants.getAccountPhone());
            });
            unbindCardDialog.show();
        } else if (view.getId() == R.id.btn_recharge_balance) {
            // The result comes back in rechargeResult.
            presenter.initiateRecharge(card);
        }
    }

    @OnClick({R.id.btn_unfold, R.id.btn_bind_petcard, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unfold:
                // Toggles by current visibility; the label shows the unusable count only while
                // collapsed, e.g. 查看不可用的卡(2) for two such cards.
                boolean unfold = rvCardListUseless.getVisibility() != View.VISIBLE;
                rvCardListUseless.setVisibility(unfold ? View.VISIBLE : View.GONE);
                btnUnfold.setText(unfold ? "收起不可用的卡" : "查看不可用的卡(" + uselessAdapter.getData().size() + ")");
                break;
            case R.id.btn_bind_petcard:
                BindPetCardActivity.start(this);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void getBindListSuccess(List<PetCardEntity> entityList) {
        hintLoadingDialog();
        List<PetCardEntity> useful = new ArrayList<>();
        List<PetCardEntity> useless = new ArrayList<>();
        if (entityList != null) {
            // Item type 0 marks a usable card; any other value goes to the unusable list.
            for (PetCardEntity entity : entityList) {
                if (entity.getItemType() == 0) useful.add(entity);
                else useless.add(entity);
            }
        }
        usefulAdapter.setNewData(useful);
        uselessAdapter.setNewData(useless);
        btnUnfold.setVisibility(useless.isEmpty() ? View.GONE : View.VISIBLE);
        // The label keeps the current expanded or collapsed state across refreshes and updates the
        // count.
        boolean unfold = rvCardListUseless.getVisibility() == View.VISIBLE;
        btnUnfold.setText(unfold ? "收起不可用的卡" : "查看不可用的卡(" + useless.size() + ")");
    }

    @Override
    public void getUnbindSuccess() {
        showToast("解绑成功");
        // Refetches the list so the unbound card disappears.
        presenter.getBindList(this);
    }

    @Override
    public void rechargeResult(boolean success, boolean isNetException, String errMsg) {
        // Shows success, network failure and the message on a separate page, passing 10001 as the
        // request code; the list refreshes in onResume when the user returns.
        PetCardRechargeToBalanceResultActivity.Companion.startPetCardRechargeToBalanceResultActivity(
                this, success, isNetException, errMsg, 10001);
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
        // Ends loading and shows a toast for non-empty messages; the card lists stay as they were.
        hintLoadingDialog();
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }
}
