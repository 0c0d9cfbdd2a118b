/*
 * An EditText whose text-change callbacks forward the whole current text to an
 * OnSearchInputListener as a string.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索输入框
 */
public class SeachEditView extends AppCompatEditText implements TextWatcher {
    private SeachEditView.OnSearchInputListener onSearchInputListener;

    public SeachEditView(Context context) {
        super(context);
    }


    public SeachEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeachEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSearchInputListener(OnSearchInputListener onSearchInputListener) {
        this.onSearchInputListener = onSearchInputListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Passes the entire current text rather than only the changed range; with no listener set, it
     * does nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (onSearchInputListener != null) {
            onSearchInputListener.onSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Callback that receives the full text after each change.
     */
    public interface OnSearchInputListener {
        void onSearch(String text);
    }
}
