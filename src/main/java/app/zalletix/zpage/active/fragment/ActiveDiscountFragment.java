/*
 * Opens the promotion product list fixed to promotion type 1, the limited-time discount type in
 * the base class comment.
 */
package app.zalletix.zpage.active.fragment;

/**
 * 限时折扣：一个活动的商品
 */
public class ActiveDiscountFragment extends ActiveCommodityFragment {

    public static ActiveDiscountFragment newInstance(String promotionId) {
        ActiveDiscountFragment fragment = new ActiveDiscountFragment();
        fragment.setArguments(args(1, promotionId));
        return fragment;
    }
}
