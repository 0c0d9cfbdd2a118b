/*
 * A text view that switches between a two-line ellipsized state and the full text on each click.
 * The mode is kept in expanded and applied through applyState.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字: 默认最多显示 2 行，末尾省略；点击在展开和收起之间切换。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 2;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs in every constructor after super, so it overrides any maxLines or ellipsize set in
        // XML.
        applyState();
        // This is the view's own click listener; a later setOnClickListener call from outside
        // replaces the toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    private void applyState() {
        if (expanded) {
            // Integer.MAX_VALUE lifts the line limit, and clearing ellipsize removes the trailing
            // dots.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
