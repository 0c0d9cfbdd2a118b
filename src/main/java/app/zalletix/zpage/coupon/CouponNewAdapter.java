package app.zalletix.zpage.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.zpage.me.activity.RangeStoreActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 优惠券列表：面额、名称、使用规则、有效期、适用门店(点开门店列表)；可使用的券(status 0)带"去使用"按钮，
 * 点了按券的类型跳转(CouponUtil.couponJump)；没有更多数据时在底部加一行提示
 */
public class CouponNewAdapter extends BaseQuickAdapter<CouponNewVo, BaseViewHolder> {

    private TextView noMoreView;
    private Context context;

    /**
     * 可使用的券
     */
    private static final int STATUS_USABLE = 0;

    /**
     * 券的状态，-1 为只展示的记录(已使用/已过期)
     */
    private final int status;

    public CouponNewAdapter() {
        this(-1, 0);
    }

    /**
     * @param status     券的状态，0 可使用
     * @param pageSource 打开列表的页面编号(如 1002 领券中心)，列表的显示不随它变
     */
    public CouponNewAdapter(int status, int pageSource) {
        super(R.layout.item_coupon_new);
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponNewVo item) {
        String required = TextUtils.isEmpty(item.getRequiredMoney()) ? "0" : item.getRequiredMoney();
        String money;
        String rule;
        if (item.getType() == 4) {
            money = "运费券";
            rule = "抵扣运费";
        } else if (item.getType() == 3) {
            money = item.getDiscount() == null ? "" : item.getDiscount() + "折";
            rule = CouponUtil.getCouponCommodityPageTitle(item.getType(), required, item.getDiscountMoney(), item.getDiscount());
        } else {
            money = "¥" + (item.getDiscountMoney() == null ? "" : item.getDiscountMoney());
            rule = CouponUtil.dealRuleOfDiscount(required, item.getDiscountMoney(), true);
        }
        helper.setText(R.id.tv_coupon_new_money, money);
        helper.setText(R.id.tv_coupon_new_name, item.getName());
        helper.setText(R.id.tv_coupon_new_rule, rule);
        String start = item.getUseStartTime() == null ? "" : item.getUseStartTime();
        String end = item.getUseEndTime() == null ? "" : item.getUseEndTime();
        helper.setText(R.id.tv_coupon_new_time, start.isEmpty() && end.isEmpty() ? "" : start + " - " + end);
        // 适用门店：按券号打开门店列表
        View store = helper.getView(R.id.tv_coupon_new_store);
        store.setOnClickListener(v -> RangeStoreActivity.start(v.getContext(), Integer.parseInt(item.getCouponNo())));
        View use = helper.getView(R.id.tv_coupon_new_use);
        // 不指定状态的列表(我的券/使用记录)按每张券自己是否可用
        if (status == STATUS_USABLE || status < 0 && item.isUsable()) {
            use.setVisibility(View.VISIBLE);
            use.setOnClickListener(v -> CouponUtil.couponJump(v.getContext(), item));
        } else {
            use.setVisibility(View.GONE);
            use.setOnClickListener(null);
        }
    }

    /**
     * 列表到底：底部显示"没有更多了"，只加一次
     */
    public void noMoreData() {
        if (noMoreView != null || context == null) {
            return;
        }
        noMoreView = new TextView(context);
        noMoreView.setText("没有更多了");
        noMoreView.setGravity(Gravity.CENTER);
        noMoreView.setTextColor(0xFF999999);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        noMoreView.setPadding(0, padding, 0, padding);
        noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(noMoreView);
    }
}
