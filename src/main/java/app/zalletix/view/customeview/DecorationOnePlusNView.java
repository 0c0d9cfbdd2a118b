/*
 * Builds a horizontal strip of image tiles whose sizes come from integer weights and divider gaps,
 * then loads one picture into each tile and reports taps by tile index. Callers first set the
 * detail list or item count, the weights, margins, corner radius and view type, and then call
 * create with a height. create builds the children once unless forced, adding each ImageView to
 * imageViews as it is made, and then pairs that list in order with detailList. The first column is
 * always one full-height image; later columns become vertical stacks when more than one row weight
 * is set.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DecorationOnePlusNView extends LinearLayout {

    /**
     * Column weights. The default empty array means create builds no tiles until setColWights is
     * called.
     */
    private int[] colWights = {};
    private int[] rowWights = {};
    /**
     * Entry k is the left gap placed before column k+1; columns with no entry get a gap of 0.
     */
    private int[] colDivideMargins = {};
    private int[] rowDivideMargins = {};

    /**
     * Null until setItemCount or setDetailList runs, and create does nothing while it is null.
     * Tiles are appended in creation order, and that index is the position passed to the click
     * listener.
     */
    private List<ImageView> imageViews;
    private List<DecorationEntity.DecorationDetail> detailList;

    private RequestOptions requestOptions;

    private int marginLeft;
    private int marginTop;
    private int marginBottom;
    private int marginRight;
    private onOnePlusClickListener onOnePlusClickListener;

    private int viewType;

    /**
     * Set by create once it starts building, so later plain create calls are ignored until
     * forceCreate is passed.
     */
    private boolean isCreated = false;

    public DecorationOnePlusNView(Context context) {
        super(context);
        init();
    }

    public DecorationOnePlusNView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorationOnePlusNView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public void setItemCount(int count) {
        // The count is only the initial capacity, so the list always starts empty; a negative
        // count makes ArrayList throw IllegalArgumentException.
        imageViews = new ArrayList(count);
    }

    public void setDetailList(List<DecorationEntity.DecorationDetail> detailList) {
        this.detailList = detailList;
        // A null list keeps the previous imageViews, so create may still return early.
        if (detailList != null)
            setItemCount(detailList.size());
    }

    public void setRoundCorner(int value) {
        // Values of 0 or below keep the previous requestOptions, which stay null if none were ever
        // set.
        if (value > 0) {
            requestOptions = PictureDealCenter.createCircleRound(value);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Both arrays are copied, so later changes to the caller's arrays have no effect. Calling this
     * with no margins passes an empty varargs array rather than null, which clears any earlier
     * margins.
     */
    public void setColWights(int[] weights, int... margins) {
        if (weights != null) {
            this.colWights = Arrays.copyOf(weights, weights.length);
        }
        if (margins != null) {
            this.colDivideMargins = Arrays.copyOf(margins, margins.length);
        }
    }

    public void setRowWights(int[] weights, int... margins) {
        if (weights != null) {
            this.rowWights = Arrays.copyOf(weights, weights.length);
        }
        if (margins != null) {
            this.rowDivideMargins = Arrays.copyOf(margins, margins.length);
        }
    }

    public void setMargin(int marginLeft, int marginTop, int marginBottom, int marginRight) {
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginBottom = marginBottom;
        this.marginRight = marginRight;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void create(int viewHeight) {
        create(viewHeight, false);
    }

    public boolean isCreated() {
        return isCreated;
    }

    public void create(int viewHeight, boolean forceCreate) {
        if (forceCreate) {
            isCreated = false;
        }

        if (isCreated) {
            return;
        }
        // Returns before setting isCreated, so a later call made after the items are set can still
        // build.
        if (imageViews == null) return;
        isCreated = true;

        // The cast needs the view to already have LinearLayout layout params, meaning it sits in a
        // LinearLayout; the height is forced to viewHeight.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.height = viewHeight;
        setLayoutParams(layoutParams);

        // Widths come from the full screen width, not the measured width, so the strip assumes it
        // spans the screen minus the side margins.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        //总的v分割线
        int vDivideTotal = getTotalValue(colDivideMargins, 0);
        //总的h分割线
        int hDivideTotal = getTotalValue(rowDivideMargins, 0);

        // Example: screen 1080 with side margins 20 and 20 gives realWidth 1040; one column gap of
        // 10 leaves 1030; weights {1,1} give wUnit 515 after integer division, so any remainder
        // pixels are dropped.
        int realWidth = (screenWidth - marginLeft - marginRight);
        int realHeight = (viewHeight - marginTop - marginBottom);
        //分割后每份的宽度
        int wUnit = (realWidth - vDivideTotal) / getTotalValue(colWights, 1);
        //分割后每份的高度
        int hUnit = (realHeight - hDivideTotal) / getTotalValue(rowWights, 1);

        for (int i = 0; i < colWights.length; i++) {
            int width = wUnit * colWights[i];

            if (i > 0) {
                int wDivideMargins = 0;
                // The bounds check lets callers pass fewer gaps than columns; missing gaps count
                // as 0.
                if (i - 1 < colDivideMargins.length) {
                    wDivideMargins = colDivideMargins[i - 1];
                }

                // With zero or one row weight the column is a single image; with more, it becomes
                // a vertical group of rows.
                if (rowWights.length > 1) {//组合布局
                    LinearLayout linearLayout = createSubViewGroup(this, width, LayoutParams.MATCH_PARENT, VERTICAL, 0, wDivideMargins);

                    for (int j = 0; j < rowWights.length; j++) {
                        int hDivideMargins = 0;
                        // Row 0 never gets a top gap; row j takes rowDivideMargins[j - 1].
                        if (j - 1 >= 0 && j - 1 < rowDivideMargins.length) {
                            hDivideMargins = rowDivideMargins[j - 1];
                        }
                        //TODO 小组件逻辑写到这里
                        if (j > 0 && viewType == 7) {//3块拼接一个组件 todo 兼容性有待提高
                            // For viewType 7, each row after the first becomes a horizontal pair
                            // of images instead of one weighted image.
                            LinearLayout subLinearLayout = createSubViewGroup(linearLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, HORIZONTAL, hDivideMargins, 0);
                            int imgCount = 2;
                            int dp10 = Decoration.getDp10();
                            // The two images share the column width minus one dp10 gap; for
                            // example, a width of 515 and a gap of 15 gives 250 each, and the
                            // second image gets the gap as its left margin.
                            int realItemW = (width - dp10) / imgCount;
                            for (int i1 = 0; i1 < imgCount; i1++) {
                                addHImage(subLinearLayout, realItemW, i1 > 0 ? dp10 : 0);
                            }
                        } else {
                            // Row height is hUnit times the row's weight.
                            addVImage(linearLayout, hUnit * rowWights[j], hDivideMargins);
                        }


                    }
                } else {
                    addHImage(this, width, wDivideMargins);
                }
            } else {
                addHImage(this, width, 0);
            }
        }

        // The placeholder is made once and reused on forced rebuilds.
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(getContext());
        }

        // FIXME: 优化 view的索引 、删除构建数据时候的if判空。
        int realIndex = 0;
        // realIndex advances on every tile while details remain, so tile i gets detail i. Tiles
        // beyond the detail list stay empty and get no click listener.
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (detailList != null && realIndex < detailList.size()) {
                Decoration.dealPic(getContext(), detailList.get(realIndex++).getValue(), imageView, 0, 0, requestOptions, placeholderDrawable);

                // Copies the loop index so the lambda captures a fixed value.
                int position = i;
                imageView.setOnClickListener(view -> {
                    // The listener is read at click time, so one set after create still receives
                    // taps.
                    if (onOnePlusClickListener != null) {
                        onOnePlusClickListener.onClick(position);
                    }
                });
            }
        }

    }

    private PlaceholderDrawable placeholderDrawable;

    /**
     * Creates a nested LinearLayout with the given size and margins and adds it to parent; callers
     * pass this view or another LinearLayout.
     */
    private LinearLayout createSubViewGroup(ViewGroup parent, int width, int height, int orientation, int topMargin, int leftMargin) {
        LinearLayout subViewGroup = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        subViewGroup.setOrientation(orientation);
        parent.addView(subViewGroup, lp);
        return subViewGroup;
    }

    /**
     * Adds an image with a fixed width that fills its parent's height, and records it for the
     * binding loop in create.
     */
    private void addHImage(ViewGroup parent, int width, int leftMargin) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = leftMargin;
        parent.addView(imageView, layoutParams);
        if (imageViews != null) {
            imageViews.add(imageView);
        }
    }

    /**
     * The vertical counterpart of addHImage: a fixed height that fills the parent's width.
     */
    private void addVImage(ViewGroup parent, int height, int topMargin) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.topMargin = topMargin;
        parent.addView(imageView, layoutParams);
        if (imageViews != null) {
            imageViews.add(imageView);
        }
    }

    /**
     * 获取所有权重的总数，如果所有权重的总数为0，就返回将defaultValue
     */
    private int getTotalValue(int[] weights, int defaultValue) {
        int total = 0;
        for (int i = 0; i < weights.length; i++) {
            total += weights[i];
        }
        // For example, {2,1,1} returns 4, while an empty array, or weights that sum to 0, return
        // defaultValue; create passes 1 so its divisions never divide by zero.
        return total != 0 ? total : defaultValue;
    }

    public void setOnOnePlusClickListener(onOnePlusClickListener onOnePlusClickListener) {
        this.onOnePlusClickListener = onOnePlusClickListener;
    }

    /**
     * position is the tile's index in creation order, counting every image including the pairs
     * made for viewType 7.
     */
    public interface onOnePlusClickListener {
        void onClick(int position);
    }
}
