/*
 * Promotion product list fixed to type 3 that also carries a promotion name in its arguments and
 * shows it in the empty-list text.
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;

/**
 * 满减、满赠优惠：一个活动的商品
 */
public class ActiveMoneyOffFragment extends ActiveCommodityFragment {

    private static final String PROMOTION_NAME = "promotionName";

    public static ActiveMoneyOffFragment newInstance(String promotionId, String promotionName) {
        ActiveMoneyOffFragment fragment = new ActiveMoneyOffFragment();
        Bundle bundle = args(3, promotionId);
        bundle.putString(PROMOTION_NAME, promotionName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // 活动名作为空列表的提示
        if (getArguments() != null && getArguments().getString(PROMOTION_NAME) != null) {
            // view is the base fragment's root view; the empty text becomes the name followed by a
            // fixed no-products suffix.
            android.widget.TextView empty = view.findViewById(app.zalletix.R.id.customEmptyView);
            empty.setText(getArguments().getString(PROMOTION_NAME) + "暂无商品");
        }
    }
}
