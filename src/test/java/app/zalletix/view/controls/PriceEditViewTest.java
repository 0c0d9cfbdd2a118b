/*
 * Types key strings one at a time at the cursor of a themed PriceEditView and checks what text the
 * view keeps: at most two decimals, one dot, no second leading zero, and a dropped leading dot and
 * letter. It also checks that a tenth integer digit is refused.
 */
package app.zalletix.view.controls;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;

@RunWith(RobolectricTestRunner.class)
public class PriceEditViewTest {

    private PriceEditView typed(String... keys) {
        PriceEditView view = new PriceEditView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String key : keys) {
            // Inserting at the selection end is how a keystroke lands at the caret, so each key
            // goes through the view's own text handling one at a time, as in typing.
            view.getText().insert(view.getSelectionEnd(), key);
        }
        return view;
    }

    @Test
    public void priceKeepsTwoDecimalsOneDotAndNoLeadingZero() {
        assertEquals("12.34", typed("1", "2", ".", "3", "4", "5").getText().toString());
        assertEquals("1.2", typed("1", ".", ".", "2").getText().toString());
        assertEquals("0.5", typed("0", "0", ".", "5").getText().toString());
        assertEquals("7", typed(".", "a", "7").getText().toString());
        // Ten keys "2147483649" leave "214748364": the first nine digits stay and the last one is
        // dropped.
        assertEquals("214748364", typed("2", "1", "4", "7", "4", "8", "3", "6", "4", "9").getText().toString());
    }
}
