/*
 * Runs a 60-second countdown on a TextView. Each tick disables the view and writes the remaining
 * seconds, and finish re-enables it with a retry label. The optional style callback fires once at
 * the first tick and once at finish, and only after setBackgroundColor(true).
 */
package app.draleria.bussinessutils.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时：倒计时中显示剩余秒数并不可点击，结束后恢复
 */
public class CountTimer extends CountDownTimer {

    private static final long TOTAL = 60 * 1000;
    private static final long INTERVAL = 1000;

    private final TextView mTextView;
    private boolean mChangeBackground;
    private OnBacllkCountTimer mCallback;

    public CountTimer(TextView textView) {
        super(TOTAL, INTERVAL);
        this.mTextView = textView;
    }

    /**
     * 为 true 时倒计时开始/结束回调 OnBacllkCountTimer 改变按钮样式
     */
    public void setBackgroundColor(boolean changeBackground) {
        this.mChangeBackground = changeBackground;
    }

    public void setBacllkCountTimer(OnBacllkCountTimer callback) {
        this.mCallback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView == null) {
            return;
        }
        // Checking isEnabled makes the disable and startTimerTvColor happen once per run instead
        // of every second.
        if (mTextView.isEnabled()) {
            mTextView.setEnabled(false);
            if (mChangeBackground && mCallback != null) {
                mCallback.startTimerTvColor();
            }
        }
        // Adding 999 rounds up, so 59001 ms shows 60 and 1 ms shows 1, never 0.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        if (mTextView == null) {
            return;
        }
        mTextView.setText("重新获取");
        // Re-enabling here lets the first tick of a restarted run fire startTimerTvColor again.
        mTextView.setEnabled(true);
        if (mChangeBackground && mCallback != null) {
            mCallback.endTimerTvColor();
        }
    }

    /**
     * 倒计时开始、结束时改变按钮样式
     */
    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }
}
