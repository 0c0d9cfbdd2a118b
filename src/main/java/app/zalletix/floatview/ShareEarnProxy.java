/*
 * Supplies the share-earnings badge for FloatViewProxy at the parent's bottom-end with dp margins;
 * it keeps the default needMove, so it does not drag.
 */
package app.zalletix.floatview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.utils.DisplayUtils;

public class ShareEarnProxy extends FloatViewProxy {
    public ShareEarnProxy(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    View getChildView() {
        // Inflated without a root, so the view takes its layout params only from childViewFLP,
        // which the base class also holds.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.float_shareeran, null);
        contentView.findViewById(R.id.tv_earn);
        childViewFLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childViewFLP.bottomMargin = DisplayUtils.dp2px(88);
        childViewFLP.rightMargin = DisplayUtils.dp2px(15);
        childViewFLP.leftMargin = DisplayUtils.dp2px(15);
        childViewFLP.topMargin = DisplayUtils.dp2px(115);
        childViewFLP.gravity = Gravity.END | Gravity.BOTTOM;
        contentView.setLayoutParams(childViewFLP);
        return contentView;
    }
}
