/*
 * A vlayout `DelegateAdapter` section that shows points-redeemable commodities in a staggered
 * grid. The caller supplies the layout helper and the data list. The adapter sizes each square
 * image from the helper's lane count, gap and padding. From each entry's coupon number and store
 * ids it chooses which image to show and which detail screen opens on tap. `setDataList` replaces
 * the list, while `addDataList` appends to it and reports only the inserted range.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.integral.VipCadDetailActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class IntegralCommodityAdapter extends DelegateAdapter.Adapter<IntegralCommodityAdapter.IntegralCommodityViewHolder> {
    private List<IntegralCommodityEntity> dataList;
    private RequestOptions requestOptions;
    private LayoutHelper layoutHelper;

    /**
     * The helper must be a `StaggeredGridLayoutHelper`, because `onBindViewHolder` casts it. It is
     * also returned from `onCreateLayoutHelper`.
     */
    public IntegralCommodityAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    /**
     * A null list is ignored, and the previous data stays. The caller's list object itself is
     * stored, so a later `addDataList` appends into it.
     */
    public void setDataList(List<IntegralCommodityEntity> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void addDataList(List<IntegralCommodityEntity> dataList) {
        if (this.dataList == null) this.dataList = new ArrayList<>();
        // A null argument throws `NullPointerException` here.
        this.dataList.addAll(dataList);
        // The start index is the old size. For example, with 10 items, adding 4 makes the size 14,
        // so insertion starts at 14 − 4 = 10 with a count of 4.
        notifyItemRangeInserted(this.dataList.size() - dataList.size(), dataList.size());
    }

    @Override
    public IntegralCommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralCommodityViewHolder(Decoration.createView(parent.getContext(), R.layout.item_intergral_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(IntegralCommodityViewHolder holder, int position) {
        if (dataList != null) {
            Context context = holder.itemView.getContext();
            StaggeredGridLayoutHelper layoutHelper = (StaggeredGridLayoutHelper) this.layoutHelper;
            // The width and height are the same value, recomputed on every bind from the helper's
            // current lanes, gap and left and right padding.
            int pictureWh = DecorationCommodityAdapter.calculatePictureHw(layoutHelper.getLane(),layoutHelper.getHGap(),layoutHelper.getPaddingLeft(),layoutHelper.getPaddingRight());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(pictureWh, pictureWh);
            holder.intergralCommodityImage.setLayoutParams(layoutParams);

            // Created lazily once per adapter and shared by all holders.
            if (requestOptions == null) {
                requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
            }
            IntegralCommodityEntity entity = dataList.get(position);
            // A null entry sets nothing, so a recycled holder keeps whatever the previous bind
            // showed.
            if (entity != null) {
                // 有兑换数量限制时显示限兑
                holder.tvTime.setVisibility(entity.getLimitConvertNum() > 0 ? View.VISIBLE : View.GONE);

                // For example, a limit of 3 with coupon use type 2 gives "限兑3件 仅线下使用". The text is
                // set even when the view is hidden because the limit is 0.
                String lineShow = "";
                // 券使用类型为2时追加仅线下使用
                if (entity.getCouponUseType() == 2) {
                    lineShow = " 仅线下使用";
                }
                holder.tvTime.setText("限兑" + entity.getLimitConvertNum() + "件" + lineShow);
                holder.intergralCommodityName.setText(entity.getCommodityName());
                holder.intergralValue.setText(entity.getIntegral());
                // A stock of 0 or below shows the sold-out overlay.
                holder.sellOutLayout.setVisibility(entity.getStock() > 0 ? View.GONE : View.VISIBLE);
                // A "0" store commodity id or store id marks the same case the click handler sends
                // to the VIP card screen. Only in this branch does an empty URL fall back to the
                // bundled drawable.
                if ("0".equals(entity.getStoreCommodityId()) || "0".equals(entity.getStoreId())) {
                    if (!StringUtils.isEmpty(entity.getCommodityUrl())) {
                        Decoration.dealPic(context, entity.getCommodityUrl(), holder.intergralCommodityImage, 0, 0, requestOptions, null);
                    } else {
                        Glide.with(context)
                                .load(R.drawable.img_integral_vip)
                                .apply(requestOptions)
                                .into(holder.intergralCommodityImage);
                    }
                } else {
                    // Here the URL is passed as is, even when empty.
                    Decoration.dealPic(context, entity.getCommodityUrl(), holder.intergralCommodityImage, 0, 0, requestOptions, null);
                }
                // A new listener replaces the old one on each bind and captures this position's
                // entity. A coupon number takes priority over the "0" id check.
                holder.integralItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(entity.getCouponNo())) {
                            //优惠券详情
                            ProDetailIntegralActivity.startCoupon(context, entity.getCouponNo(), entity.getCommodityId());
                        } else if ("0".equals(entity.getStoreCommodityId()) || "0".equals(entity.getStoreId())) {
                            //vip卡详情
                            VipCadDetailActivity.start(context, entity.getStoreId(), entity.getCommodityId(), entity.getCommodityNo());
                        } else {
                            //商品详情
                            ProDetailIntegralActivity.start(context, entity.getCommodityId());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound before the first `setDataList` or
        // `addDataList`.
        if (dataList != null) return dataList.size();
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * This is a non-static inner class. `ButterKnife.bind` in its constructor fills the annotated
     * fields through the generated binder class.
     */
    class IntegralCommodityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.intergralCommodityImage)
        ImageView intergralCommodityImage;
        @BindView(R.id.intergralCommodityName)
        TextView intergralCommodityName;
        @BindView(R.id.intergralValue)
        TextView intergralValue;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.integralItem)
        ConstraintLayout integralItem;
        @BindView(R.id.sellOutLayout)
        LinearLayout sellOutLayout;

        public IntegralCommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
