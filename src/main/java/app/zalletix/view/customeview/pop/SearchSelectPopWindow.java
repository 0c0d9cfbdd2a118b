/*
 * Lets the user switch the search between goods (0) and stores (1). The constructor colours the
 * current type red and the other grey. Tapping either option passes that type and the unchanged
 * brandId to the listener, then dismisses. The text views are used in the constructor right after
 * super(...), so this relies on initView having assigned them there.
 */
package app.zalletix.view.customeview.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 搜索类型选择: "商品"(0)或"店铺"(1)，当前类型标红，选中后回调类型并关闭。
 */
public class SearchSelectPopWindow extends BasePopupWindow {

    public static final int TYPE_GOODS = 0;
    public static final int TYPE_STORE = 1;

    private final String brandId;
    private final OnPopSelelctTypeListener listener;
    private TextView tvGoods;
    private TextView tvStore;

    public SearchSelectPopWindow(Context context, int listType, String brandId, OnPopSelelctTypeListener listener) {
        super(context, R.layout.pop_search_select, 0);
        this.brandId = brandId;
        this.listener = listener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A listType other than 0 or 1 leaves both options grey.
        tvGoods.setTextColor(listType == TYPE_GOODS ? Color.parseColor("#E8352E") : Color.parseColor("#333333"));
        tvStore.setTextColor(listType == TYPE_STORE ? Color.parseColor("#E8352E") : Color.parseColor("#333333"));
    }

    @Override
    public void initView() {
        tvGoods = mContentView.findViewById(R.id.tv_search_select_goods);
        tvStore = mContentView.findViewById(R.id.tv_search_select_store);
    }

    @Override
    public void initListener() {
        tvGoods.setOnClickListener(v -> select(TYPE_GOODS));
        tvStore.setOnClickListener(v -> select(TYPE_STORE));
    }

    /**
     * brandId is only carried through to the callback and is never read here.
     */
    private void select(int type) {
        if (listener != null) {
            listener.onSelectType(type, brandId);
        }
        dismiss();
    }

    public interface OnPopSelelctTypeListener {
        void onSelectType(int listType, String brandId);
    }
}
