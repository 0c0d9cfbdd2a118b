/*
 * Lets the user pick one membership card from a list passed in the launching intent, keeping at
 * most one card's check flag set. It returns the chosen card number together with the token passed
 * in by the caller.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.zpage.login.adapter.CardListAdapter;

import java.util.ArrayList;

/**
 * 美惠会员卡选择：一个手机号下有多张卡时（一键登录、注册）选一张绑定。
 * 选中的卡号连同带来的 token（一键登录）放进结果返回，调用方按 requestCode 1、resultCode 0 取结果。
 */
public class VipCardBindActivity extends BaseActivity {

    TextView title;
    RecyclerView rvCardList;
    Button bt_card_bind;

    private CardListAdapter mAdapter;
    private ArrayList<VipCardBean> cardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_card_bind, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("选择会员卡");
        cardList = getIntent().getParcelableArrayListExtra("cardList");
        // A missing list becomes empty, so the page shows no cards and binding only shows a toast.
        if (cardList == null) {
            cardList = new ArrayList<>();
        }
        mAdapter = new CardListAdapter(R.layout.item_vip_card);
        rvCardList.setLayoutManager(new LinearLayoutManager(this));
        rvCardList.setAdapter(mAdapter);
        mAdapter.setNewData(cardList);
        // 单选：点哪张选哪张
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < cardList.size(); i++) {
                // Marks the tapped card and clears all others; for example, tapping position 2
                // after position 0 leaves only card 2 checked. The adapter then redraws every row.
                cardList.get(i).setCheck(i == position);
            }
            mAdapter.notifyDataSetChanged();
            // The bind button is enabled on the first pick and stays enabled.
            bt_card_bind.setEnabled(true);
            bt_card_bind.setBackgroundResource(R.drawable.bg_round_main_color);
        });
        bt_card_bind.setOnClickListener(v -> bind());
    }

    private void bind() {
        // The first checked card is returned; the token is whatever extra the caller passed,
        // possibly null.
        for (VipCardBean card : cardList) {
            if (card.isCheck()) {
                Intent data = new Intent();
                data.putExtra("cardNo", card.getCardNo());
                data.putExtra("token", getIntent().getStringExtra("token"));
                setResult(0, data);
                finishAnimation();
                return;
            }
        }
        // Reached only when no card is checked; the page stays open.
        showToast("请选择会员卡");
    }
}
