/*
 * Top bar for the search results page, inflated from one layout; its buttons and edit box report
 * to one optional OnSearchListener, which may be set at any time because each callback checks it
 * for null. A text watcher keeps the clear button in step with the text and forwards every change,
 * and the keyboard's search action sends the trimmed keyword. The remaining methods change the
 * hint and text, switch to a fixed title, or hand out the cart views so callers can animate them
 * and set the count.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 搜索结果页顶部栏: 返回、搜索框(带清空)、购物车及数量角标；相似商品模式下搜索框换成标题。
 */
public class SearchNewLayout extends RelativeLayout {

    private SeachEditView etSearch;
    private TextView tvClear;
    private View llSearchBox;
    private TextView tvSimilar;
    private View flCart;
    private TextView tvCartNum;
    private OnSearchListener onSearchListener;

    public SearchNewLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search_new, this);
        etSearch = findViewById(R.id.et_search_new);
        tvClear = findViewById(R.id.tv_search_new_clear);
        llSearchBox = findViewById(R.id.ll_search_new_box);
        tvSimilar = findViewById(R.id.tv_search_new_similar);
        flCart = findViewById(R.id.fl_search_new_cart);
        tvCartNum = findViewById(R.id.tv_search_new_cart_num);

        findViewById(R.id.tv_search_new_back).setOnClickListener(v -> {
            if (onSearchListener != null) {
                onSearchListener.onBackClick();
            }
        });
        flCart.setOnClickListener(v -> {
            if (onSearchListener != null) {
                onSearchListener.onCartClick();
            }
        });
        // Clearing goes through setText, so the watcher below hides the button and reports an
        // empty string to onSearchTextChanged.
        tvClear.setOnClickListener(v -> etSearch.setText(""));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text; this runs on every change,
                // including setText calls from code.
                tvClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onSearchListener != null) {
                    onSearchListener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 软键盘"搜索": 关键字不为空才回调
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A null Editable is treated as empty; the keyword is trimmed, so "  shoes "
                // searches "shoes" and spaces alone search nothing.
                String content = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content) && onSearchListener != null) {
                    onSearchListener.onSearch(content);
                }
                // Returning true consumes the search action even when nothing was searched, so no
                // other handler runs for it.
                return true;
            }
            return false;
        });
    }

    public void setHintText(String hint) {
        etSearch.setHint(hint);
    }

    /**
     * 填入关键字，光标移到末尾；会触发 onSearchTextChanged
     */
    public void setText(String text) {
        etSearch.setText(text);
        // With null, the cursor step is skipped.
        if (text != null) {
            etSearch.setSelection(text.length());
        }
    }

    /**
     * 相似商品模式: 隐藏搜索框，显示"相似商品"标题
     */
    public void showSimilarTitle() {
        // Nothing in this class switches back to the search box afterwards.
        llSearchBox.setVisibility(GONE);
        tvSimilar.setVisibility(VISIBLE);
    }

    /**
     * 购物车图标，加购动画的终点
     */
    public View getShopCart() {
        // Returns the live view, so changes a caller makes to it show in this bar.
        return flCart;
    }

    /**
     * 购物车数量角标
     */
    public TextView getCartNumText() {
        // Callers set the count text and visibility on this view directly.
        return tvCartNum;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearch(String searchContent);

        void onSearchTextChanged(String text);

        void onBackClick();

        void onCartClick();
    }
}
