/*
 * Shows a product's image, name, prices and stock, together with a quantity stepper. The buy
 * button reports the product, the chosen count and the style to the listener, then dismisses.
 * bindData sets all display values and limits once, from the constructor and after the fields are
 * assigned, so productBean must be non-null. The style string only changes the button label and is
 * passed back unchanged.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.ChangeNumEditView;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 商品规格/数量选择: 图片、名称、价格、库存，选好数量后按样式"加入购物车"或"立即购买"，回调监听并关闭。
 */
public class SkuPop extends BasePopupWindow {

    /**
     * 立即购买样式，其它样式为加入购物车
     */
    private static final String STYLE_BUY_NOW = "2";

    private final Activity activity;
    private final CategoryCommoditiesResult.ListBean productBean;
    private final String style;
    private final OnSkuPopBuyListener listener;

    public SkuPop(Activity activity, CategoryCommoditiesResult.ListBean productBean, String style, OnSkuPopBuyListener listener) {
        super(activity, R.layout.pop_sku, R.style.PopAnim);
        this.activity = activity;
        this.productBean = productBean;
        this.style = style;
        this.listener = listener;
        setOnDismissListener(activity);
        bindData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.iv_sku_close).setOnClickListener(v -> dismiss());
        mContentView.findViewById(R.id.tv_sku_buy).setOnClickListener(v -> {
            if (listener != null) {
                // The count is read from the stepper at tap time, so it reflects any change the
                // user made after bindData.
                ChangeNumEditView numView = mContentView.findViewById(R.id.cnv_sku_num);
                listener.onSkuPopBuy(productBean, numView.getCount(), style);
            }
            dismiss();
        });
    }

    private void bindData() {
        ImageView ivImg = mContentView.findViewById(R.id.iv_sku_img);
        TextView tvName = mContentView.findViewById(R.id.tv_sku_name);
        TextView tvPrice = mContentView.findViewById(R.id.tv_sku_price);
        TextView tvSourcePrice = mContentView.findViewById(R.id.tv_sku_source_price);
        TextView tvStock = mContentView.findViewById(R.id.tv_sku_stock);
        TextView tvBuy = mContentView.findViewById(R.id.tv_sku_buy);
        ChangeNumEditView numView = mContentView.findViewById(R.id.cnv_sku_num);

        GlideNUtils.loadRoundRectIcon(ivImg, productBean.getCommodityUrl());
        tvName.setText(productBean.getCommodityName());
        tvPrice.setText("¥" + BusinessUtils.getInstance().getPrice(productBean.getFinalPrice()));
        // 原价与售价相同时不显示划线价
        if (TextUtils.isEmpty(productBean.getSourcePrice()) || productBean.getSourcePrice().equals(productBean.getFinalPrice())) {
            tvSourcePrice.setVisibility(View.GONE);
        } else {
            tvSourcePrice.setText("¥" + BusinessUtils.getInstance().getPrice(productBean.getSourcePrice()));
            // setFlags replaces all existing paint flags, so anti-aliasing has to be set again
            // alongside the strike-through.
            tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        tvStock.setText("库存:" + productBean.getStock());

        // 起购数量起步，最多买到库存
        int minNum = Math.max(1, productBean.getInitPurchasesNum());
        numView.setNumConstraint(minNum, productBean.getStock());
        numView.setText(String.valueOf(minNum));

        // Example: stock 3 with a minimum of 5 disables the button; the product's buy error text
        // is shown if present, otherwise the default out-of-stock label.
        if (!productBean.isAvailable() || productBean.getStock() < minNum) {
            tvBuy.setEnabled(false);
            tvBuy.setText(TextUtils.isEmpty(productBean.getBuyError()) ? "库存不足" : productBean.getBuyError());
        } else {
            // Any style other than "2", including null, gives the add-to-cart label; because the
            // constant is the receiver of equals, a null style does not throw.
            tvBuy.setText(STYLE_BUY_NOW.equals(style) ? "立即购买" : "加入购物车");
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface OnSkuPopBuyListener {
        /**
         * @param productBean 商品
         * @param num         选择的数量
         * @param style       弹框样式: 1 加入购物车，2 立即购买
         */
        void onSkuPopBuy(CategoryCommoditiesResult.ListBean productBean, int num, String style);
    }
}
