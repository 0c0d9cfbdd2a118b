/*
 * Input filter for price text that keeps only digits and points and limits what follows an
 * existing point. filter returns "" to drop the typed text, returns the replaced part of dest to
 * leave the field unchanged, or returns source to accept it.
 */
package app.zalletix.view.controls;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Matches any run of digits and points, so pasted text is checked as a whole.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);

        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //已经有了小数点，不能再输入点
                    return "";
                }
                // length is how far the edit end lies past the point: for dest "12.5" the point is
                // at 2, so typing at the end (dend 4) gives 2 and is accepted, while typing at the
                // end of "12.55" gives 3 and is refused.
                int index = destText.indexOf(POINTER);
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A point cannot start an empty field, and after a lone "0" only a point is
                // accepted: "0" then "5" is dropped, "0" then "." is kept.
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        double value;
        try {
            // The value is checked on dest followed by source, not on the text at the edit
            // position; unparsable text or a value above Integer.MAX_VALUE leaves the field
            // unchanged.
            value = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (value > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // The source text replaces the selected range, or is inserted when nothing is selected.
        return sourceText;
    }
}
