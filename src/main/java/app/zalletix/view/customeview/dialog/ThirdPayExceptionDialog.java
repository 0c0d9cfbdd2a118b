/*
 * Shows a notice after a third-party payment problem with a six-second countdown, then calls the
 * ICountDownFinishListener and closes itself. The timer starts in the constructor. Once added as a
 * lifecycle observer, the dialog shows itself on ON_CREATE and cancels the timer on ON_DESTROY so
 * it cannot fire after its owner is gone. setListener returns this so it can be chained after
 * construction.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 第三方支付异常提示
 */
public class ThirdPayExceptionDialog extends BaseDialog implements LifecycleObserver {

    private Context mContext;

    private TextView mTextView;

    private ICountDownFinishListener mListener;

    private CountDownTimer mCountDownTimer;

    public ThirdPayExceptionDialog setListener(ICountDownFinishListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * This only runs if an owner registers the dialog as a lifecycle observer; otherwise show has
     * to be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        show();
    }

    public ThirdPayExceptionDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_third_pay_exception);
        // With both outside taps and the back key disabled, the end of the countdown is the only
        // way this class closes itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTextView = findViewById(R.id.tv_content);
        int total = 6;
        // 6 × 1000 gives 6000 ms in total with a tick every 1000 ms; onTick receives the remaining
        // milliseconds.
        mCountDownTimer = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onTick(long mis) {
                // Integer division truncates, so 5999 ms remaining shows 5; a value of 0 is
                // skipped and onFinish handles the end instead.
                int second = (int) (mis / 1000);
                if (second > 0 ) {
                    setText(second);
                }
            }

            @Override
            public void onFinish() {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (mListener != null) {
                    mListener.onFinished();
                }
                dismiss();
            }
        }.start();
    }

    /**
     * The text is the prefix resource, the second count and the suffix resource; fixed ranges
     * colour characters 0 to 6 and 8 to 14 dark and 6 to 8 orange, so the combined text must be at
     * least 14 characters or setSpan throws.
     */
    private void setText(int second) {
        String content = mContext.getString(R.string
                .dialog_payment_check) + second + mContext.getString(R.string.dialog_payment_tiaozhuan);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_color_222_two)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orange)), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_color_222_two)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(style);
    }

    /**
     * Cancelling and clearing the timer keeps onFinish from calling the listener and dismiss after
     * the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public interface ICountDownFinishListener {
        void onFinished();
    }
}
