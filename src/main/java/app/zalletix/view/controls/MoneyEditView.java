/*
 * Edit box for money amounts: each constructor calls init, which asks for a numeric keyboard with
 * a decimal point and installs PriceInputFilter as the field's only input filter.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 金额输入框: 数字加小数点键盘，PriceInputFilter 限制金额格式。
 */
public class MoneyEditView extends AppCompatEditText {

    public MoneyEditView(Context context) {
        super(context);
        init();
    }

    public MoneyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // This replaces the whole filter array, so any filter set before init, such as one from a
        // maxLength attribute, no longer applies.
        setFilters(new InputFilter[]{new PriceInputFilter()});
    }
}
