/*
 * Shows two counts, a sale count and a stock count, separated by a line view, with the first
 * number in each text coloured and sized apart from the rest. Styling attributes are read once in
 * the constructor. Callers then pass raw strings through setSaleCountContent and setStockContent,
 * and both go through dealNum. dealNum abbreviates large numbers, spans the number and toggles the
 * visibility of the text, its partner and the line. The onlyShowSale and onlyShowStock flags and
 * the current visibilities together decide what shows.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockView extends ConstraintLayout {

    @BindView(R.id.saleCount)
    TextView saleCount;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.line)
    View line;

    /**
     * Compiled on the first dealNum call and then reused; it matches the first run of digits.
     */
    private Pattern pattern;

    private int numTextColor;
    private int numTextSize;
    private boolean onlyShowSale;
    private boolean onlyShowStock;

    public StockView(Context context) {
        this(context, null);
    }

    public StockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockView);
        int textColor = typedArray.getColor(R.styleable.StockView_stv_textColor, getResources().getColor(R.color.black_333333));
        numTextColor = typedArray.getColor(R.styleable.StockView_stv_numTextColor, getResources().getColor(R.color.clear_bt));
        int textSize = typedArray.getDimensionPixelSize(R.styleable.StockView_stv_textSize, getResources().getDimensionPixelSize(R.dimen.tv_size_13));
        numTextSize = typedArray.getDimensionPixelSize(R.styleable.StockView_stv_numTextSize, 0);
        onlyShowSale = typedArray.getBoolean(R.styleable.StockView_stv_onlyShowSale, false);
        onlyShowStock = typedArray.getBoolean(R.styleable.StockView_stv_onlyShowStock, false);
        int align = typedArray.getInt(R.styleable.StockView_stv_align, -1);
        // A missing or zero stv_numTextSize falls back to the plain text size, so the number is
        // never drawn at size 0.
        if (numTextSize == 0) numTextSize = textSize;
        typedArray.recycle();

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_stock, this));
        saleCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        saleCount.setTextColor(textColor);
        stock.setTextColor(textColor);
        // These run after binding because both helpers change the bound views.
        if (onlyShowSale) showOnlySale();
        if (onlyShowStock) showOnlyStock();
        // Only saleCount's gravity follows stv_align: 0 is start, 1 is end and 2 is center. The
        // default -1 or any other value keeps the layout's gravity.
        switch (align) {
            case 0:
                saleCount.setGravity(Gravity.START);
                break;
            case 1:
                saleCount.setGravity(Gravity.END);
                break;
            case 2:
                saleCount.setGravity(Gravity.CENTER);
                break;
            default:

        }
    }

    /**
     * 只显示销量
     */
    public void setOnlyShowSale(boolean onlyShowSale) {
        // Passing false only clears the flag; views hidden earlier stay hidden until dealNum shows
        // them again.
        this.onlyShowSale = onlyShowSale;
        if (onlyShowSale) showOnlySale();
    }

    /**
     * 只显示库存
     */
    public void setOnlyShowStock(boolean onlyShowStock) {
        this.onlyShowStock = onlyShowStock;
        if (onlyShowStock) showOnlyStock();
    }

    private void showOnlySale(){
        if (line != null) line.setVisibility(GONE);
        if (stock != null) stock.setVisibility(GONE);
    }

    private void showOnlyStock(){
        if (line != null) line.setVisibility(GONE);
        if (saleCount != null) saleCount.setVisibility(GONE);
    }

    public void setSaleCountContent(String saleCountContent) {
        // Ignored while onlyShowStock is set, so a hidden sale count is never brought back through
        // dealNum.
        if (onlyShowStock) return;
        dealNum(saleCount, saleCountContent, true);
    }

    public void setStockContent(String stockContent) {
        if (onlyShowSale) return;
        dealNum(stock, stockContent, false);
    }

    private void dealNum(TextView tvSource, String content, boolean isSaleCount) {
        if (content == null || tvSource == null) return;

        if (pattern == null) pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            // This is a string comparison: every digit run except exactly "0" passes. A run of "0"
            // hides this text instead.
            if (matcher.group().compareTo("0") > 0) {
                int start = matcher.start();
                int end = matcher.end();
                // A digit run too large for int makes Integer.valueOf throw NumberFormatException.
                int num = Integer.valueOf(matcher.group());
                // start stays where the digits began. end is moved past the abbreviated number,
                // because the replacement changes the text length.
                if (num >= 100000) {
                    String numStr = Utils.dealSaleNum(num, 2000000);
                    // replace swaps every occurrence of that digit string, not only the first.
                    content = content.replace(matcher.group(), numStr);
                    end = content.indexOf("+") + 1;
                } else if (num >= 10000) {
                    // Divides by 10000 to two decimals, rounding half-down. For example, 12345
                    // becomes "1.23万", so "x12345" turns into "x1.23万" with the span running from
                    // 1 to 6.
                    String numStr = new BigDecimal(matcher.group())
                            .divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_DOWN).toString() + "万";
                    content = content.replace(matcher.group(), numStr);
                    end = content.indexOf("万") + 1;
                }

                SpannableString span = new SpannableString(content);
                span.setSpan(new ForegroundColorSpan(numTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(numTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSource.setText(span);
                tvSource.setVisibility(VISIBLE);
                TextView other = isSaleCount ? stock : saleCount;
                // The line reappears only when the partner text is also visible, so a single shown
                // count has no divider.
                if (line != null && other != null && other.getVisibility() == VISIBLE) line.setVisibility(VISIBLE);

            } else {
                // A zero count hides this text and the line, keeping only the other count.
                if (isSaleCount) {
                    showOnlyStock();
                } else {
                    showOnlySale();
                }
            }
        } else {
            // Text without digits is shown plain, and visibility is left as it was.
            tvSource.setText(content);
        }

    }
}
