/*
 * Renders a coupon message in a conversation as a chat bubble with the coupon's name, discount and
 * spending threshold. newView inflates the row and stores a holder in its tag, and bindView picks
 * the bubble side from the message direction. bindView then parses the coupon JSON carried by the
 * message. A tap parses it again and opens the coupon's usable-products page.
 */
package app.zalletix.zpage.imcenter.coupon;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.utils.Convert;
import app.zalletix.entity.resulte.CouponNewVo;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.math.BigDecimal;

/**
 * 会话里的优惠券消息：显示券名、面额和门槛，点击去券的可用商品
 */
@ProviderTag(messageContent = CouponsMsg.class)
public class CouponProvider extends IContainerItemProvider.MessageProvider<CouponsMsg> {
    /**
     * Context from the most recent newView call; onItemClick uses it to open the coupon page.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_couponmsg, viewGroup, false);
        // The holder is kept in the view's tag so bindView can reach the child views without
        // looking them up again.
        CouponMsgHolder holder = new CouponMsgHolder();
        holder.clCoupon = view.findViewById(R.id.cl_coupon);
        holder.tvCouponName = view.findViewById(R.id.tv_couponName);
        holder.tvCouponMoney = view.findViewById(R.id.tv_couponMoney);
        holder.tvCouponCondition = view.findViewById(R.id.tv_couponCondition);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CouponsMsg couponsMsg, UIMessage uiMessage) {
        CouponMsgHolder holder = (CouponMsgHolder) view.getTag();
        // 自己发的在右边，收到的在左边
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.clCoupon.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.clCoupon.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        // The coupon travels as a JSON string inside the message and is parsed again on every
        // bind.
        CouponNewVo coupon = Convert.fromJson(couponsMsg.getCouponGson(), CouponNewVo.class);
        if (coupon == null) {
            // On a parse failure the bubble background is already set, but the texts keep what the
            // view showed before.
            return;
        }
        holder.tvCouponName.setText(coupon.getName());
        // An empty discount is shown as ￥0.
        holder.tvCouponMoney.setText("￥" + (TextUtils.isEmpty(coupon.getDiscountMoney()) ? "0" : coupon.getDiscountMoney()));
        // Example: a required money of "50" shows 满50元可用, while "0", "0.00", an empty value or a
        // non-numeric value shows 无门槛.
        holder.tvCouponCondition.setText(hasThreshold(coupon.getRequiredMoney())
                ? "满" + coupon.getRequiredMoney() + "元可用" : "无门槛");
    }

    /**
     * 门槛金额大于 0 才算有门槛
     */
    private boolean hasThreshold(String requiredMoney) {
        if (TextUtils.isEmpty(requiredMoney)) {
            return false;
        }
        try {
            // Trimmed before parsing, so " 20 " counts as a threshold, while the label prints the
            // untrimmed string.
            return new BigDecimal(requiredMoney.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public Spannable getContentSummary(CouponsMsg couponsMsg) {
        // This message type supplies no summary text.
        return null;
    }

    @Override
    public void onItemClick(View view, int i, CouponsMsg couponsMsg, UIMessage uiMessage) {
        CouponNewVo coupon = Convert.fromJson(couponsMsg.getCouponGson(), CouponNewVo.class);
        // Coupons that fail to parse or have no coupon number do nothing on tap.
        if (coupon == null || TextUtils.isEmpty(coupon.getCouponNo())) {
            return;
        }
        UIHelper.startCouponCanUse(context, coupon.getCouponNo(), coupon.getName(), coupon.getCouponUseType(), coupon.getUseStartTime());
    }

    class CouponMsgHolder {
        ConstraintLayout clCoupon;
        TextView tvCouponName;
        TextView tvCouponMoney;
        TextView tvCouponCondition;
    }
}
