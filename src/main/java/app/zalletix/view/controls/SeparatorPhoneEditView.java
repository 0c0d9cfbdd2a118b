/*
 * Phone number field that reformats its own text after every edit. afterTextChanged runs format,
 * which keeps at most 11 digits and puts a space before the 4th and 8th, then writes the result
 * back. The cursor is then restored by counting digits rather than characters. The formatting flag
 * guards the rewrite, because replacing the Editable calls afterTextChanged again.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框: 按 3-4-4 自动加空格，例如 13812345678 显示为 "138 1234 5678"；
 * 取号码时调用方去掉空格。
 */
public class SeparatorPhoneEditView extends AppCompatEditText {

    private static final int MAX_DIGITS = 11;
    /**
     * True only while this watcher is rewriting the text, so the nested afterTextChanged call
     * returns at once.
     */
    private boolean formatting = false;

    public SeparatorPhoneEditView(Context context) {
        super(context);
        init();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 位数字加 2 个空格
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 2)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // The text is rewritten only when it differs; already formatted text ends the
                // cycle and leaves the cursor where it is.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    // Counted before replace because the old selection points into the old text.
                    // Typing 4 after "138" gives "1384" with the cursor at 4, which is 4 digits,
                    // and in "138 4" the cursor goes after the 4th digit, at 5.
                    int digitsBeforeCursor = countDigits(s.toString(), getSelectionEnd());
                    s.replace(0, s.length(), formatted);
                    setSelection(cursorForDigits(formatted, digitsBeforeCursor));
                    formatting = false;
                }
            }
        });
    }

    private static String format(String text) {
        StringBuilder digits = new StringBuilder();
        // Non-digits, including old spaces and pasted dashes, are dropped, and digits after the
        // 11th are cut off.
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // The spaces give 3-4-4 groups: "1381234" becomes "138 1234".
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /**
     * An end past the text is capped, and a selection end of -1 runs no loop, giving 0.
     */
    private static int countDigits(String text, int end) {
        int count = 0;
        for (int i = 0; i < Math.min(end, text.length()); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    private static int cursorForDigits(String formatted, int digits) {
        // No digits before the cursor puts it at the start.
        if (digits <= 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (Character.isDigit(formatted.charAt(i))) {
                count++;
                if (count == digits) {
                    return i + 1;
                }
            }
        }
        // If the text now has fewer digits than were counted, for example after digits past the
        // 11th were dropped, the cursor goes to the end.
        return formatted.length();
    }
}
