/*
 * Extends DefaultShareDialog by replacing whatever its head container holds with one tip TextView,
 * which setTip fills. Both constructors call initTip after the superclass constructor, because it
 * uses context and getHeadContainer.
 */
package app.draleria.umengcenter.share.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.draleria.bussinessutils.utils.DimensUtil;

public class SingleTipsShareDialog extends DefaultShareDialog {

    private TextView tipTv;

    public SingleTipsShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(context, itemDataGenerator);
        initTip();
    }

    public SingleTipsShareDialog(Context context) {
        super(context);
        initTip();
    }

    private void initTip() {
        tipTv = new TextView(context);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
        ,DimensUtil.dpToPixels(context,35));
        tipTv.setGravity(Gravity.CENTER_VERTICAL);
        tipTv.setPadding(DimensUtil.dpToPixels(context,15),DimensUtil.dpToPixels(context,15),0,0);
        // The text colour comes from the same tip colour getter the dialogs use for their titles.
        tipTv.setTextColor(ContextCompat.getColor(context,getTipColorResource()));
        tipTv.setLayoutParams(tvParam);

        // Removing the existing head views first leaves the tip as the only header child.
        getHeadContainer().removeAllViews();
        getHeadContainer().addView(tipTv);
    }


    public void setTip(CharSequence tip){
        tipTv.setText(tip);
    }
}
