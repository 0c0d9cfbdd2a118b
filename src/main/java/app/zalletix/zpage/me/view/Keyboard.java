/*
 * Number pad view that lays out the strings passed to setKeyboardKeys in rows of three and reports
 * each tap with the key's index and string. Each setKeyboardKeys call removes every existing key
 * and rebuilds the rows. The listener is read at tap time, so it can be set before or after the
 * keys.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：按 setKeyboardKeys 的顺序每行三个键，点击回调键的位置和值。
 * 最后一个键值为空时显示为删除键
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;

    private String[] keys = new String[0];
    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        // Null becomes an empty array, which leaves the pad with no rows at all.
        this.keys = keys == null ? new String[0] : keys;
        removeAllViews();
        // Rows are 52dp tall, converted to pixels for the screen's density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < this.keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so twelve keys make four rows. Keys have
            // weight 1 and width 0, so in a short last row they share its width: two keys take
            // half each.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final int position = i;
            final String value = this.keys[i];
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.BLACK);
            // Only an empty string in the last slot becomes the delete key. An empty string
            // anywhere else stays a blank grey key. Both report "" on tap, so a listener tells
            // them apart by position.
            boolean isDelete = i == this.keys.length - 1 && value.isEmpty();
            key.setText(isDelete ? "删除" : value);
            key.setBackgroundColor(value.isEmpty() && !isDelete ? Color.parseColor("#E0E0E0") : Color.WHITE);
            key.setOnClickListener(v -> {
                if (onClickKeyboardListener != null) {
                    onClickKeyboardListener.onKeyClick(position, value);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // The 1px margins leave thin gaps between keys, where the parent's background shows
            // through.
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.onClickKeyboardListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
