/*
 * Builds a row of tappable titles, each tied to a list module position. addItem stores each title
 * and its position in two parallel lists, and build turns them into TextViews. Tapping a title
 * highlights it through select and then passes that title's stored position to the listener. The
 * selected index is kept across rebuilds and clamped to the current title count.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的锚点标题栏(例如 商品/详情/相关推荐): addItem 记录标题和它对应的列表模块位置，
 * build 生成标题；点标题选中它并回调模块位置，由页面滚动到那里。
 */
public class AnchorTitleView extends LinearLayout {

    /**
     * titles and indexes are parallel lists: entry i of each belongs to the same title, and
     * addItem is the only place that appends to them.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> indexes = new ArrayList<>();
    /**
     * Position of the highlighted title, reused by build so a rebuild keeps the same title
     * highlighted.
     */
    private int selected = 0;
    private OnAnchorClickListener onAnchorClickListener;

    public AnchorTitleView(Context context) {
        super(context);
        init();
    }

    public AnchorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnchorTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param index 该标题对应的列表模块(适配器)位置
     */
    public void addItem(String title, int index) {
        // The lists are never cleared, so calling addItem again after build and rebuilding appends
        // to the existing titles.
        titles.add(title);
        indexes.add(index);
    }

    /**
     * 按已加入的标题重建标题栏
     */
    public void build() {
        removeAllViews();
        // 12dp converted to pixels for the title's left and right padding, for example 36px at
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of i for the click lambda, which then reads the module position from
            // indexes at click time.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(titles.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, 0, padding, 0);
            textView.setOnClickListener(v -> {
                select(position);
                if (onAnchorClickListener != null) {
                    onAnchorClickListener.onAnchorClick(indexes.get(position));
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept selection to the last title, for example selected 3 with 2 titles
        // becomes 1; with no titles it selects 0 over no children, so nothing is styled.
        select(Math.min(selected, Math.max(0, titles.size() - 1)));
    }

    /**
     * Restyles every child, dark bold for the chosen one and grey for the rest; it casts each
     * child to TextView, so the bar must hold only the views build adds.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            boolean isSelected = i == position;
            textView.setTextColor(isSelected ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            textView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setOnAnchorClickListener(OnAnchorClickListener onAnchorClickListener) {
        this.onAnchorClickListener = onAnchorClickListener;
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(int index);
    }
}
