/*
 * Lays out group member avatar views side by side in one row, centred vertically; every
 * constructor runs init, so the orientation and gravity hold whether the view is inflated from XML
 * or created in code.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 拼团成员头像行: 横向排列、竖直居中的头像容器。
 */
public class GroupHeadsView extends LinearLayout {

    public GroupHeadsView(Context context) {
        super(context);
        init();
    }

    public GroupHeadsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupHeadsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
