/*
 * Six-box password view that keeps the entered characters in a StringBuilder and shows one dot per
 * character. It takes no keyboard input itself: add, remove and removeAll are driven from outside,
 * and when the sixth character arrives the whole string goes to the finish listener. With one
 * character per add call, box i shows a dot exactly while the buffer holds more than i characters.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：六个格子，每输入一位显示一个圆点，输满六位回调 onInputFinished
 */
public class PayEditText extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            LayoutParams lp = new LayoutParams(0, size, 1);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    /**
     * 追加一位，已满六位时忽略
     */
    public void add(String value) {
        // Null or empty values, and any value after the sixth character, are ignored, so the
        // finish callback is not fired twice for a full entry.
        if (value == null || value.isEmpty() || password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(value);
        // The newest character's box is at index length − 1, so the third digit puts a dot in
        // boxes[2].
        boxes[password.length() - 1].setText("●");
        // The buffer is not cleared after the callback, so further input stays blocked until
        // removeAll or remove is called.
        if (password.length() == PASSWORD_LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the delete, length equals the index of the box that held the removed character:
        // going from 4 to 3 clears boxes[3].
        boxes[password.length()].setText("");
    }

    public void removeAll() {
        // Resets the entry without notifying the listener.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public String getText() {
        // Returns the real characters, not the dots shown in the boxes.
        return password.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.onInputFinishedListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
