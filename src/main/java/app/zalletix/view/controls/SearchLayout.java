/*
 * A search box that pairs an input field with a clear button. Typing toggles the clear button and
 * reports each text change. Pressing the keyboard search action reports a search and falls back to
 * the hint text when the field is empty. Setting a listener is optional; without one, only the
 * clear button reacts.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.pop.SearchSelectPopWindow;
import app.draleria.bussinessutils.utils.StringUtils;

/**
 * 搜索框
 */
public class SearchLayout extends RelativeLayout {
    private SeachEditView et_search;
    private ImageView iv_clear;

    private SearchLayout.OnSearchListener onSearchListener;

    public SearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_search, this);
        et_search = inflate.findViewById(R.id.et_search);
        iv_clear = inflate.findViewById(R.id.iv_clear);
        initListener();
    }

    private void initListener() {
        // Hidden at start; onTextChanged shows it whenever the text is non-empty.
        iv_clear.setVisibility(GONE);

        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with empty text, which hides this button and
                // reports an empty string to the listener.
                et_search.setText("");
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onSearchListener != null) {
                    onSearchListener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The field initializer for onEditorActionListener runs after the superclass constructor
        // and before initView, so it is already set here.
        et_search.setOnEditorActionListener(onEditorActionListener);
    }

    public void setOnSearchListener(SearchLayout.OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearchTextChanged(String text);

        /**
         * isInput is true when text is the typed query and false when it is the hint used as the
         * default.
         */
        void onSearch(String text, boolean isInput);
    }

    /**
     * Reacts only to IME_ACTION_SEARCH. StringUtils.isEmpty on the typed text decides which string
     * is sent; when the field is empty the hint is sent, so a hint must be set before the action
     * because its toString() is called. Returning false leaves the action unconsumed, so the
     * default editor handling still runs.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                et_search.setFocusable(true);
                et_search.requestFocus();
                if (!StringUtils.isEmpty(et_search.getText().toString())) {
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(et_search.getText().toString(), true);
                    }
                } else {
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(et_search.getHint().toString(), false);
                    }
                }
            }
            return false;
        }
    };

    public void getFocus() {
        if (et_search != null) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
        }
    }

    public void setHintText(String hint) {
        if (et_search != null) {
            et_search.setHint(hint);
        }
    }

    /**
     * Puts the cursor after the last character; word must not be null because its length is read.
     */
    public void setText(String word) {
        et_search.setText(word);
        et_search.setSelection(word.length());
    }


    //region 搜索提示
    public void showSelect() {
    }

    private SearchSelectPopWindow popupWindow;
    //endregion

}
