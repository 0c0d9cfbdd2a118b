/*
 * Shows one bundle offer from a GroupCommodityEntity. It fills a title with the bundle count, the
 * bundle name, the final price, the source price struck through when it differs, and at most
 * MAX_PICS commodity images. initMenu fills the view after construction and can be called again:
 * it clears the images and replaces the click listener each time. A tap opens the bundle screen
 * with the current commodity id and the shown bundle's id.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.GroupCommodity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.SubCommodity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.prodetails.CombinationActivity;

import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 商品详情的优惠套餐：显示第 loadIndex 个套餐的名称、所含商品图、套餐价和原价，
 * 点击进入套餐页
 */
public class CombinationView extends FrameLayout {

    /**
     * 最多显示几张商品图
     */
    private static final int MAX_PICS = 4;

    private final TextView tvTitle;
    private final TextView tvName;
    private final LinearLayout llPics;
    private final TextView tvPrice;
    private final TextView tvSourcePrice;
    private final RequestOptions requestOptions;

    public CombinationView(Context context) {
        this(context, null);
    }

    public CombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_combination_view, this, true);
        tvTitle = findViewById(R.id.tv_combination_title);
        tvName = findViewById(R.id.tv_combination_name);
        llPics = findViewById(R.id.ll_combination_pics);
        tvPrice = findViewById(R.id.tv_combination_price);
        tvSourcePrice = findViewById(R.id.tv_combination_source_price);
        // Built once and reused for every image load in initMenu.
        requestOptions = Decoration.createRequestOptions(Decoration.getDp6());
    }

    /**
     * @param activity    所在页面
     * @param entity      套餐列表
     * @param loadIndex   显示第几个套餐
     * @param commodityId 当前商品 id（进入套餐页时带上，可为空）
     */
    public void initMenu(RxAppCompatActivity activity, GroupCommodityEntity entity, int loadIndex, String commodityId) {
        List<GroupCommodity> list = entity == null ? null : entity.getList();
        // A null entity, a null list or an empty list hides the whole view.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // The index is clamped into range: loadIndex 5 with 3 bundles shows index 2, and -1 shows
        // index 0.
        GroupCommodity combination = list.get(Math.max(0, Math.min(loadIndex, list.size() - 1)));
        // The count is the larger of the reported total and the loaded size, so a total of 0 with
        // 2 loaded shows 2.
        tvTitle.setText("优惠套餐(" + Math.max(entity.getTotal(), list.size()) + ")");
        tvName.setText(combination.getName());
        // An empty final price is shown as 0.
        tvPrice.setText("套餐价 ¥" + (TextUtils.isEmpty(combination.getFinalPrice()) ? "0" : combination.getFinalPrice()));
        // The comparison is textual, so "10" against "10.00" still shows the struck-through price.
        if (!TextUtils.isEmpty(combination.getSourcePrice()) && !combination.getSourcePrice().equals(combination.getFinalPrice())) {
            tvSourcePrice.setVisibility(VISIBLE);
            tvSourcePrice.setText("¥" + combination.getSourcePrice());
            // OR-ing keeps the paint's existing flags and only adds the strike-through.
            tvSourcePrice.getPaint().setFlags(tvSourcePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSourcePrice.setVisibility(GONE);
        }

        // Clearing first keeps repeated calls from stacking images.
        llPics.removeAllViews();
        List<SubCommodity> subCommodities = combination.getSubCommodityList();
        if (subCommodities != null) {
            int size = Decoration.getDistance(R.dimen.dp_60);
            // Six sub-commodities give four images, each with a square size of dp_60 and a right
            // margin.
            for (int i = 0; i < subCommodities.size() && i < MAX_PICS; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = Decoration.getDp10();
                llPics.addView(imageView, params);
                Decoration.dealPic(activity, subCommodities.get(i).getCommodityUrl(), imageView, size, size, requestOptions, null);
            }
        }

        String groupCommodityId = String.valueOf(combination.getId());
        // A null commodity id is passed to the bundle screen as an empty string.
        String id = commodityId == null ? "" : commodityId;
        setOnClickListener(v -> CombinationActivity.Companion.startDiscountPackageActivity(activity, id, groupCommodityId));
    }
}
