/*
 * Shows a popup menu with three entries, and its width comes from the dimension dp_122.
 * initListener wires the three text views of the content view to select. A tap on any entry
 * reports that entry's ITEM_ code to the listener and then closes the popup.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 商品详情右上角"更多": 回首页、分享海报、查看门店，选中后回调并关闭。
 */
public class ProDetailsMorePopWindow extends BasePopupWindow {

    public static final int ITEM_HOME = 1;
    public static final int ITEM_POSTER = 2;
    public static final int ITEM_STORE = 3;

    private OnMoreItemClickListener listener;

    public ProDetailsMorePopWindow(Context context, int animStyle) {
        super(context, R.layout.pop_pro_details_more, animStyle);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_122));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.tv_more_home).setOnClickListener(v -> select(ITEM_HOME));
        mContentView.findViewById(R.id.tv_more_poster).setOnClickListener(v -> select(ITEM_POSTER));
        mContentView.findViewById(R.id.tv_more_store).setOnClickListener(v -> select(ITEM_STORE));
    }

    private void select(int which) {
        if (listener != null) {
            listener.onMoreItemClick(which);
        }
        // Runs even when no listener is set, so every tap closes the popup.
        dismiss();
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns callbacks off.
     */
    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreItemClickListener {
        void onMoreItemClick(int which);
    }
}
