/*
 * Builds an advert block as one RecyclerView item whose grid of image cells is recreated on every
 * bind. The caller sets column and row weights, gaps, margins and rounding through the setters
 * before the block is bound. Binding scales the overall height to the screen, splits it among rows
 * by weight and splits each row among columns by weight. Cells are then filled in row-major order
 * from detailList, and each filled cell opens its detail's link along with its index in the list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @Description: 广告位（单图、一行多列、两行两列）
 * 按列权重/行权重切分宽高，图片按顺序填入格子，点击按链接类型跳转
 */
public class DecorationAdvertAdapter extends DelegateAdapter.Adapter<DecorationAdvertAdapter.AdvertViewHolder> {

    private LayoutHelper layoutHelper;
    private int viewStyle;
    private int displayHeight;
    private List<DecorationEntity.DecorationDetail> detailList;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * 设计稿比例下的单位宽度
     */
    private int width;
    private int marginLeft;
    private int marginRight;
    private int roundCorner;
    private boolean ignoreHorizontalMarginOfRoundCorner;
    private boolean isNeedItemDecoration;
    /**
     * The defaults describe a single full-size cell: one column, no column gaps and one row.
     */
    private int[] colWeights = new int[]{1};
    private int[] colGaps = new int[0];
    private int[] rowWeights = new int[]{1};
    private int rowGap;

    public DecorationAdvertAdapter(LayoutHelper layoutHelper, int viewStyle, int displayHeight, List<DecorationEntity.DecorationDetail> detailList) {
        this.layoutHelper = layoutHelper;
        this.viewStyle = viewStyle;
        this.displayHeight = displayHeight;
        this.detailList = detailList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setMargins(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
    }

    public void setIgnoreHorizontalMarginOfRoundCorner(boolean ignoreHorizontalMarginOfRoundCorner) {
        this.ignoreHorizontalMarginOfRoundCorner = ignoreHorizontalMarginOfRoundCorner;
    }

    public void setNeedItemDecoration(boolean needItemDecoration) {
        isNeedItemDecoration = needItemDecoration;
    }

    /**
     * 列权重，列之间同一间隔
     */
    public void setColWights(int[] weights, int gap) {
        // There is one gap fewer than there are columns: weights {1,2,1} with gap 8 give gaps
        // {8,8}, and an empty weights array gives no gaps.
        int[] gaps = new int[Math.max(weights.length - 1, 0)];
        for (int i = 0; i < gaps.length; i++) {
            gaps[i] = gap;
        }
        setColWights(weights, gaps);
    }

    /**
     * 列权重，每两列之间各自的间隔
     */
    public void setColWights(int[] weights, int[] gaps) {
        this.colWeights = weights;
        // gaps[i] becomes the left margin of column i+1; a shorter gaps array leaves the remaining
        // columns without a margin.
        this.colGaps = gaps;
    }

    public void setRowWights(int[] weights, int gap) {
        this.rowWeights = weights;
        this.rowGap = gap;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public AdvertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdvertViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_advert));
    }

    @Override
    public void onBindViewHolder(@NonNull AdvertViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout advertParent = holder.advertParent;
        // Cells from the previous bind are removed first, since the grid is rebuilt from scratch
        // each time.
        advertParent.removeAllViews();
        // Adds 10dp of bottom padding below the block only when the caller asked for item spacing.
        int bottom = isNeedItemDecoration ? Decoration.getDp10() : 0;
        advertParent.setPadding(marginLeft, 0, marginRight, bottom);

        // 有左右边距或指定忽略边距时才做圆角
        RequestOptions options = null;
        if (roundCorner > 0 && (ignoreHorizontalMarginOfRoundCorner || marginLeft > 0 || marginRight > 0)) {
            options = Decoration.createRequestOptions(roundCorner);
        }
        // 实际可用宽度；整体高度按单位宽度与可用宽度的比例缩放
        int contentWidth = Decoration.screenWidth() - marginLeft - marginRight;
        int totalHeight = displayHeight;
        // Height scales with the usable width: displayHeight 300, width 750 and a usable 1020 (a
        // 1080 screen minus margins of 30 and 30) give 300*1020/750 = 408. A width of zero keeps
        // displayHeight unchanged.
        if (width > 0 && contentWidth != width) {
            totalHeight = displayHeight * contentWidth / width;
        }
        int rowGapTotal = rowGap * Math.max(rowWeights.length - 1, 0);
        int rowWeightSum = sum(rowWeights);
        int index = 0;
        for (int r = 0; r < rowWeights.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Gaps are removed before the weighted split: height 408, rowWeights {1,1} and rowGap
            // 10 give (408-10)*1/2 = 199 per row, and integer division drops any remainder.
            int rowHeight = (totalHeight - rowGapTotal) * rowWeights[r] / rowWeightSum;
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            if (r > 0) {
                rowParams.topMargin = rowGap;
            }
            advertParent.addView(row, rowParams);
            for (int c = 0; c < colWeights.length; c++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A zero width with a weight lets the LinearLayout share the row width according
                // to colWeights.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, colWeights[c]);
                // The bounds check lets colGaps be shorter than the number of columns without
                // reading past its end.
                if (c > 0 && c - 1 < colGaps.length) {
                    params.leftMargin = colGaps[c - 1];
                }
                row.addView(imageView, params);
                // Cells beyond detailList stay as empty image views with no click; a null detail
                // also stays blank but still uses up its index.
                if (detailList != null && index < detailList.size()) {
                    final DecorationEntity.DecorationDetail detail = detailList.get(index);
                    final int bannerIndex = index;
                    if (detail != null) {
                        Decoration.dealPic(context, detail.getValue(), imageView, 0, 0, options, null);
                        imageView.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), detail, decorationModule, bannerIndex));
                    }
                }
                // index advances for every cell, so detail i always lands in cell i counted left
                // to right and top to bottom; in a two-by-two grid, detail 2 starts the second
                // row.
                index++;
            }
        }
    }

    private static int sum(int[] values) {
        int s = 0;
        for (int v : values) {
            s += v;
        }
        // A zero or negative total becomes 1 so that the row-height division cannot divide by
        // zero.
        return s <= 0 ? 1 : s;
    }

    @Override
    public int getItemCount() {
        // The whole grid is a single item, shown only when there is at least one detail.
        return detailList == null || detailList.isEmpty() ? 0 : 1;
    }

    static class AdvertViewHolder extends RecyclerView.ViewHolder {
        LinearLayout advertParent;

        AdvertViewHolder(View itemView) {
            super(itemView);
            advertParent = itemView.findViewById(R.id.advertParent);
        }
    }
}
