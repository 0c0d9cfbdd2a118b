/*
 * Renders each supported delivery option as a CheckedTextView whose style depends on whether the
 * option is enabled and checked. The first bind of a view saves its original color, size, typeface
 * and background in the view's tag. Later binds restore from that tag, so a recycled view does not
 * keep a style set for another item.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDeliveryAdapter extends BaseQuickAdapter<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean, BaseViewHolder> {
    public StoreDeliveryAdapter(int layoutResId, List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean item) {
        CheckedTextView textView = helper.getView(R.id.ctv_item_confirm_order_activity_storeDelivery);
        // The tag is saved only once per view, before any change, so it holds the view's
        // first-bind style.
        if (textView.getTag() == null) {
            textView.setTag(new Object[]{textView.getTextColors(), textView.getTextSize(), textView.getTypeface(), textView.getBackground()});
        }
        Object[] defaults = (Object[]) textView.getTag();

        textView.setText(item.getDesc());

        //判断当前选项是否可用
        textView.setEnabled(item.isIsEnable());

        //如果item不可用变更为默认样式
        if (!item.isIsEnable()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor((ColorStateList) defaults[0]);
            // getTextSize returns pixels, so the saved size must go back with COMPLEX_UNIT_PX.
            // Plain setTextSize would read the number as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) defaults[1]);
            textView.setTypeface((Typeface) defaults[2]);
            textView.setChecked(item.isCheck());
        }

        //如果当前item被选中，设置样式
        if (item.isCheck() && item.getPosition() == helper.getAdapterPosition()) {
            textView.setBackgroundResource(R.drawable.js_btn_left);
        } else {
            textView.setBackground((Drawable) defaults[3]);
        }
    }
}
