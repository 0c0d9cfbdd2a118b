/*
 * Two-column grid of recommended commodities for a vlayout DelegateAdapter. The adapter owns its
 * list: setData replaces the contents, addData appends, and getData hands out the same list so a
 * caller can clear it directly. Each cell shows a picture, name and price and opens the
 * commodity's detail page, using the constructor's context or, if none was given, the cell's own.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 为你推荐：购物车和助力详情底部的两列商品。分页数据由页面追加进来，点击商品进入商品详情。
 */
public class CartForYouAdapter extends DelegateAdapter.Adapter<CartForYouAdapter.CartForYouHolder> {

    /**
     * Final and never replaced, so the reference returned by getData stays the one bound from.
     */
    private final List<CategoryCommoditiesResult.ListBean> mList = new ArrayList<>();
    private Context mContext;
    private RequestOptions requestOptions;
    /**
     * Requested width and height for each picture.
     */
    private final int picHw = 320;

    /**
     * Leaves mContext null; binding then uses each cell's view context.
     */
    public CartForYouAdapter() {
    }

    public CartForYouAdapter(Context context) {
        mContext = context;
    }

    /**
     * 当前数据；分页基类刷新时直接清空它，再 addData 新的一页
     */
    public List<CategoryCommoditiesResult.ListBean> getData() {
        return mList;
    }

    /**
     * 第一页：替换全部数据，null 视为空
     */
    public void setData(List<CategoryCommoditiesResult.ListBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // A full redraw, because the whole content may have changed.
        notifyDataSetChanged();
    }

    /**
     * 后续页：追加在末尾
     */
    public void addData(List<CategoryCommoditiesResult.ListBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // getData().clear() may have run before without a notify, so the whole section is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans, with a 10dp gap between cells and 15dp side padding; auto-expand is off so an
        // odd last item keeps one column's width.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        int dp15 = Decoration.getDp15();
        helper.setPadding(dp15, 0, dp15, Decoration.getDp10());
        helper.setHGap(Decoration.getDp10());
        helper.setVGap(Decoration.getDp10());
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public CartForYouHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartForYouHolder(Decoration.createView(parent.getContext(), R.layout.item_cart_for_you, parent, false));
    }

    @Override
    public void onBindViewHolder(CartForYouHolder holder, int position) {
        CategoryCommoditiesResult.ListBean bean = mList.get(position);
        Context context = mContext != null ? mContext : holder.itemView.getContext();
        // Created on first bind and reused for all cells.
        if (requestOptions == null) {
            requestOptions = Decoration.createRequestOptions();
        }
        Decoration.dealPic(context, bean.getCommodityUrl(), holder.pic, picHw, picHw, requestOptions, null);
        holder.name.setText(bean.getCommodityName());
        // A null price shows empty text; otherwise the yuan sign is prepended, e.g. "12.5" becomes
        // "¥12.5".
        holder.price.setText(bean.getFinalPrice() == null ? "" : "¥" + bean.getFinalPrice());
        // The listener is set on every bind, so a recycled cell opens the commodity it shows now.
        holder.itemView.setOnClickListener(v ->
                DecorationClickProxy.getInstance().jumpProDetail(context, bean.getStoreCommodityId()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class CartForYouHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name;
        TextView price;

        CartForYouHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.iv_for_you_pic);
            name = itemView.findViewById(R.id.tv_for_you_name);
            price = itemView.findViewById(R.id.tv_for_you_price);
        }
    }
}
