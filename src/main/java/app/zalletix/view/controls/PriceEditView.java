/*
 * Edit field for prices: every constructor calls initInputFilter, which sets a numeric keyboard
 * that allows decimals and installs a PriceInputFilter.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PriceEditView extends AppCompatEditText {
    public PriceEditView(Context context) {
        super(context);
        initInputFilter();
    }

    public PriceEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputFilter();
    }

    public PriceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputFilter();
    }

    private void initInputFilter() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the whole filter array, so filters given in XML, such as a max
        // length, no longer apply.
        setFilters(new InputFilter[]{new PriceInputFilter()});
    }
}
