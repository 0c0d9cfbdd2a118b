/*
 * Measures and places children with the same wrapping rule: a child starts a new row when adding
 * its margin-inclusive width would pass the available width and the current row already holds
 * something. Because both passes use this rule, onMeasure's size matches onLayout's positions.
 * Each row is as tall as its tallest child including margins. GONE children are skipped in both
 * passes. Only MarginLayoutParams are accepted, so both passes can cast without checking.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商品标签流式布局: 子控件从左到右排，放不下就换行；setSingleLine(true) 时只显示第一行，
 * 放不下的标签隐藏。子控件使用 MarginLayoutParams。
 */
public class TAGFlowLayout extends ViewGroup {

    private boolean singleLine = false;

    public TAGFlowLayout(Context context) {
        super(context);
    }

    public TAGFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TAGFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no wrapping limit, so every child lands on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLineDone = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The parent spec is passed with zero used width, so each child may be as wide as the
            // whole content area minus its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps the first child of a row on that row even if it alone
            // exceeds maxWidth. For example, with maxWidth 100 and children 60 and 50 wide, 60
            // fits, but 60 + 50 > 100, so 50 opens row two. The result is usedWidth 60 and
            // totalHeight equal to the sum of the two row heights.
            if (lineWidth + childWidth > maxWidth && lineWidth > 0) {
                if (singleLine) {
                    firstLineDone = true;
                    break;
                }
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // The clamp applies only when single-line mode cut the row short. In that case the width
        // can exceed maxWidth only through one oversized first child, so an oversized first tag
        // cannot push the measured width past the available space.
        if (firstLineDone && usedWidth > maxWidth) {
            usedWidth = maxWidth;
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is in this view's own coordinates, so maxRight minus the left padding equals
        // the maxWidth used in onMeasure when the view got its full width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This mirrors onMeasure's break rule. x > getPaddingLeft() keeps at least one child
            // per row. Once hideRest is set, this check is skipped and the flag stays true for
            // every later child.
            if (!hideRest && x + childWidth > maxRight && x > getPaddingLeft()) {
                if (singleLine) {
                    hideRest = true;
                } else {
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (hideRest) {
                // 单行时放不下的标签不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Each child gets exactly its measured size, offset by its left and top margins. x
            // then advances by the full margin-inclusive width, so the next child's left margin
            // starts after this child's right margin.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when the incoming params already carry them. Otherwise only width and
        // height carry over and the margins start at zero.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes ViewGroup.addView convert them through
        // generateLayoutParams(LayoutParams). That keeps the MarginLayoutParams casts in both
        // layout passes valid.
        return p instanceof MarginLayoutParams;
    }
}
