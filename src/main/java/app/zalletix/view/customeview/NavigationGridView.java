/*
 * Lays out navigation cells in a fixed number of rows, filling each row in turn. initData computes
 * items per row as the ceiling of count over rows and sizes each cell to a column-th of the screen
 * width. It parses each entry's JSON value for the icon and name and binds clicks to the
 * decoration link handler. The optional indicator is shown only when a row holds more cells than
 * fit on one screen.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.google.gson.Gson;

import java.util.List;

/**
 * 可横向滚动的导航宫格: 导航项分 row 行排，每行依次放，一屏宽放 column 个；
 * 每项为图标加名称，点击按装修链接跳转。每行超过 column 个时显示下方的滚动指示器。
 */
public class NavigationGridView extends LinearLayout {

    private String navigationNameTextColor = "#333333";
    /**
     * Created on the first non-empty initData and reused by later calls.
     */
    private Gson gson;
    private PlaceholderDrawable placeholderDrawable;

    public NavigationGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NavigationGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public NavigationGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 空值保持原色(默认 #333333)
     */
    public void setNavigationNameTextColor(String navigationNameTextColor) {
        if (!TextUtils.isEmpty(navigationNameTextColor)) {
            this.navigationNameTextColor = navigationNameTextColor;
        }
    }

    public void initData(int row, int column, List<DecorationEntity.DecorationDetail> list,
                         DecorationEntity.DecorationModule decorationModule, NavigationIndicator navigationIndicator) {
        removeAllViews();
        // Empty input or a non-positive row or column count leaves the view empty and hides the
        // indicator.
        if (list == null || list.isEmpty() || row <= 0 || column <= 0) {
            if (navigationIndicator != null) {
                navigationIndicator.setVisibility(GONE);
            }
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(getContext());
        }
        // Each cell is a column-th of the screen width, for example 1080 / 5 = 216px, with an icon
        // half as wide.
        int cellWidth = Decoration.screenWidth() / column;
        int iconSize = cellWidth / 2;
        // Ceiling division: 10 items in 2 rows give 5 per row, and 7 items give 4, leaving 3 in
        // the second row.
        int perRow = (list.size() + row - 1) / row;
        for (int r = 0; r < row; r++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (int c = 0; c < perRow; c++) {
                int index = r * perRow + c;
                // Stops at the end of the list, so only the last row can be short.
                if (index >= list.size()) {
                    break;
                }
                View cell = createCell(rowLayout, list, index, decorationModule, iconSize);
                rowLayout.addView(cell, new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
            }
            // Rows are wrap-content, so with more than column cells a row is wider than the
            // screen.
            addView(rowLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        if (navigationIndicator != null) {
            // Example: column 4 and 5 cells per row shows the indicator; exactly 4 hides it.
            navigationIndicator.setVisibility(perRow > column ? VISIBLE : GONE);
        }
    }

    private View createCell(LinearLayout rowLayout, List<DecorationEntity.DecorationDetail> list, int index,
                            DecorationEntity.DecorationModule decorationModule, int iconSize) {
        View cell = Decoration.createView(getContext(), R.layout.view_decoration_navigation_scroll_item, rowLayout, false);
        ImageView navigationImage = cell.findViewById(R.id.navigationImage);
        TextView navigationName = cell.findViewById(R.id.navigationName);
        navigationImage.setLayoutParams(new LayoutParams(iconSize, iconSize));
        // Each detail's value is JSON; when parsing yields null the cell keeps the layout's own
        // icon and text but still responds to clicks.
        DecorationNavigationEntity entity = gson.fromJson(list.get(index).getValue(), DecorationNavigationEntity.class);
        if (entity != null) {
            Decoration.dealPic(getContext(), entity.getIconUrl(), navigationImage, iconSize, iconSize, null, placeholderDrawable);
            navigationName.setText(entity.getName());
            // Color.parseColor throws on a malformed colour string, and setNavigationNameTextColor
            // only screens out empty ones.
            navigationName.setTextColor(Color.parseColor(navigationNameTextColor));
        }
        // The click passes the original detail, its module and its list index to the link handler.
        cell.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), list.get(index), decorationModule, index));
        return cell;
    }
}
