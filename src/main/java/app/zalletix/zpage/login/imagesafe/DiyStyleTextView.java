/*
 * A text view that colours every match of a regex in its text. Each match is wrapped in a span
 * that sets the paint colour. Every setText call goes through the private builder, which copies
 * the text into a SpannableStringBuilder and records each match's start and text in two lists
 * before applying spans. While colorRegex is empty, as it is by default, no spans are added.
 */
package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {
    private String colorRegex = "";
    /**
     * An ARGB int; 0 would paint matches fully transparent.
     */
    private int color = 0;
    /**
     * Parallel lists: entry i here is the start of entry i in strArr. They are cleared on each
     * call, so old matches never carry over.
     */
    private ArrayList<Integer> indexArr = new ArrayList<>();
    private ArrayList<String> strArr = new ArrayList<>();

    public DiyStyleTextView(Context context) {
        super(context);

    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private DiyStyleTextView setColorRegex(String colorRegex, int color) {
        this.colorRegex = colorRegex;
        this.color = color;
        return this;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Passes false, so the builder only returns the spanned text and this outer super call
        // sets it once.
        super.setText(setText(text, false), type);
    }

    private CharSequence setText(CharSequence text, Boolean show) {
        // Null or empty text is returned as is, without spans.
        if (TextUtils.isEmpty(text)) {
            if (show)
                super.setText(text);
            return text;
        }
        //CharSequence翻译成SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //正则匹配到字符串，并选择不同的行为
        if (!TextUtils.isEmpty(colorRegex)) {//变色的正则
            indexArr.clear();
            strArr.clear();
            //正则匹配
            Matcher matcher = Pattern.compile(colorRegex).matcher(text);
            while (matcher.find()) {
                strArr.add(matcher.group());
                indexArr.add(matcher.start());
            }

            for (int i = 0; i < indexArr.size(); i++) {
                int index = indexArr.get(i);
                String str = strArr.get(i);
                TextViewClickSpan clickSpan = new TextViewClickSpan(str);//这个只要实现变色的接口就可以了
                // The span ends at start plus match length. For example, the regex \d+ on "code
                // 123" gives start 5 and end 8. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                // edge uncoloured.
                builder.setSpan(clickSpan, index, index + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (show)
            super.setText(builder);
        return builder;
    }

    /**
     * Used only for its draw state; the constructor argument and clicks have no effect.
     */
    private class TextViewClickSpan extends ClickableSpan {

        public TextViewClickSpan(String str) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan's default applies link colour and underline first, so matches stay
            // underlined and only their colour is replaced.
            super.updateDrawState(ds);
            ds.setColor(color);//字体的颜色
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
