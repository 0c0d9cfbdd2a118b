// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.RongExtension: the chat input bar of one
// conversation; plugins read the conversation's target from it.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    private String targetId;

    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTargetId() {
        return targetId;
    }
}
