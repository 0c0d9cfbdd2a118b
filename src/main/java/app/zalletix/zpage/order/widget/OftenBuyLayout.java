/*
 * Tile for one frequently bought product. The constructor inflates the tile's layout into itself
 * and caches the four child views. bindData fills those views from a ListBean and makes the whole
 * tile open that product's detail page.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;

/**
 * 订单列表里"常买商品"的一格：图片、名称、价格、买过几次，点击进商品详情
 */
public class OftenBuyLayout extends LinearLayout {

    private final ImageView ivPic;
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvNum;

    public OftenBuyLayout(Context context) {
        this(context, null);
    }

    public OftenBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_often_buy, this, true);
        ivPic = findViewById(R.id.iv_often_pic);
        tvName = findViewById(R.id.tv_often_name);
        tvPrice = findViewById(R.id.tv_often_price);
        tvNum = findViewById(R.id.tv_often_num);
    }

    public void bindData(CategoryCommoditiesResult.ListBean bean) {
        // A null bean leaves the previous content and click listener in place.
        if (bean == null) {
            return;
        }
        // The image is requested at 160 by 160.
        Decoration.dealPic(getContext(), bean.getCommodityUrl(), ivPic, 160, 160, Decoration.createRequestOptions(), null);
        tvName.setText(bean.getCommodityName());
        tvPrice.setText("¥" + bean.getFinalPrice());
        tvNum.setText("买过" + bean.getPurchasedNum() + "次");
        setOnClickListener(v -> {
            // Details open only when the tile sits in an Activity and the bean has a store
            // commodity id; otherwise the click does nothing.
            if (getContext() instanceof Activity && !TextUtils.isEmpty(bean.getStoreCommodityId())) {
                UIHelper.startGoodsDetail((Activity) getContext(), bean.getStoreCommodityId());
            }
        });
    }
}
