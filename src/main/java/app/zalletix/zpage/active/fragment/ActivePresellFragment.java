/*
 * Opens the promotion product list fixed to promotion type 4, the presale type in the base class
 * comment.
 */
package app.zalletix.zpage.active.fragment;

/**
 * 预售：一个活动的商品
 */
public class ActivePresellFragment extends ActiveCommodityFragment {

    public static ActivePresellFragment newInstance(String promotionId) {
        ActivePresellFragment fragment = new ActivePresellFragment();
        fragment.setArguments(args(4, promotionId));
        return fragment;
    }
}
