/*
 * A LinearLayout that always stacks its children vertically. Both constructors end in the
 * two-argument one, which sets the orientation once the parent is built.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 红包里的一张券位：RedEnvelopeView 的 first/center/last 三个位置
 */
public class RedEnvelopeItemView extends LinearLayout {

    public RedEnvelopeItemView(Context context) {
        this(context, null);
    }

    public RedEnvelopeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
