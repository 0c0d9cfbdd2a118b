/*
 * Displays a prefix text followed by an hour, minute and second group, with styling set through
 * chainable calls. setMarkColor, the init methods and timeBold each return this, so they can be
 * chained after construction. The setContent overloads then fill the texts. The one-argument form
 * hides the time group and the others show it. The string form splits an H:M:S string and passes
 * the parts to the four-argument form.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TimeView extends LinearLayout {
    @BindView(R.id.pre)
    TextView pre;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.time)
    LinearLayout time;
    @BindView(R.id.mark_first)
    TextView markFirst;
    @BindView(R.id.mark_second)
    TextView markSecond;

    public TimeView(Context context) {
        super(context);
        init();
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view and binding here means the getters return ready views from any
        // constructor.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.time_layout, this));
    }

    public TextView getHour() {
        return hour;
    }

    public TextView getMinute() {
        return minute;
    }

    public TextView getSecond() {
        return second;
    }


    public TextView getPre() {
        return pre;
    }

    /**
     * @param colorId 如:R.color.main
     */
    public TimeView setMarkColor(@ColorRes int colorId) {
        // Colours only markFirst and markSecond; the time digits get their colours through the
        // init methods.
        if (markFirst != null) markFirst.setTextColor(getResources().getColor(colorId));
        if (markSecond != null) markSecond.setTextColor(getResources().getColor(colorId));
        return this;
    }

    /**
     * @param colorId 如:R.color.main
     * @param sizeSp  如:50.0f
     * @param bgId    如:R.drawable.xxx 为0时不需要
     */
    public TimeView initHour(@ColorRes int colorId, float sizeSp, @DrawableRes int bgId) {
        initColorAndSize(hour, colorId, sizeSp, bgId);
        return this;
    }

    /**
     * @param colorId 如:R.color.main
     * @param sizeSp  如:50.0f
     * @param bgId    如:R.drawable.xxx 为0时不需要
     */
    public TimeView initMinute(@ColorRes int colorId, float sizeSp, @DrawableRes int bgId) {
        initColorAndSize(minute, colorId, sizeSp, bgId);
        return this;
    }

    /**
     * @param colorId 如:R.color.main
     * @param sizeSp  如:50.0f
     * @param bgId    如:R.drawable.xxx 为0时不需要
     */
    public TimeView initSecond(@ColorRes int colorId, float sizeSp, @DrawableRes int bgId) {
        initColorAndSize(second, colorId, sizeSp, bgId);
        return this;
    }

    /**
     * @param colorId 如:R.color.main
     * @param sizeSp  如:50.0f
     */
    public TimeView initPre(@ColorRes int colorId, float sizeSp) {
        // Passing 0 as the background keeps pre's existing background.
        initColorAndSize(pre, colorId, sizeSp, 0);
        return this;
    }

    public TimeView timeBold() {
        // Fake bold thickens the paint of the three time texts without changing the typeface; pre
        // is left as it is.
        if (hour != null) hour.getPaint().setFakeBoldText(true);
        if (minute != null) minute.getPaint().setFakeBoldText(true);
        if (second != null) second.getPaint().setFakeBoldText(true);
        return this;
    }

    private void initColorAndSize(TextView textView, @ColorRes int colorId, float sizeSp, @DrawableRes int bgId) {
        if (textView != null) {
            // The single-argument setTextSize reads sizeSp as scaled pixels, so 50.0f means 50sp.
            textView.setTextSize(sizeSp);
            textView.setTextColor(getResources().getColor(colorId));
            // A zero or negative bgId keeps the background the layout gave the view.
            if (bgId > 0) textView.setBackgroundResource(bgId);
        }
    }

    /**
     * @param pre 前缀文字，时分秒部分隐藏
     */
    public void setContent(String pre) {
        // The parameter pre shadows the field, so the view is reached through this.pre.
        if (this.pre != null) this.pre.setText(pre);
        if (time != null) time.setVisibility(GONE);
    }

    /**
     * @param pre    前缀文字
     * @param hour   时
     * @param minute 分
     * @param second 秒
     */
    public void setContent(String pre, String hour, String minute, String second) {
        if (this.pre != null) this.pre.setText(pre);
        // Shows the time group again, undoing the one-argument form.
        if (time != null) time.setVisibility(VISIBLE);
        if (this.hour != null) this.hour.setText(hour);
        if (this.minute != null) this.minute.setText(minute);
        if (this.second != null) this.second.setText(second);
    }

    /**
     * @param pre  前缀文字
     * @param time 格式 时:分:秒
     */
    public void setContent(String pre, String time) {
        // Splits at the first and last colon: "01:02:03" gives 01, 02 and 03, while "1:2:3:4"
        // gives the minute "2:3". With fewer than two colons, substring throws
        // StringIndexOutOfBoundsException, and a null time throws NullPointerException.
        setContent(pre, time.substring(0, time.indexOf(":")),
                time.substring(time.indexOf(":") + 1, time.lastIndexOf(":")),
                time.substring(time.lastIndexOf(":") + 1));
    }

}
