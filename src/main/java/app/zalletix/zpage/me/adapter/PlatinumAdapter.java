/*
 * Binds each membership privilege item to a row by setting its icon from the item's drawable
 * resource id and its title text. The row layout is supplied by the caller.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.PlatinumBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 会员特权：图标 + 名称
 */
public class PlatinumAdapter extends BaseQuickAdapter<PlatinumBean, BaseViewHolder> {

    public PlatinumAdapter(int layoutResId, List<PlatinumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatinumBean item) {
        // getDrawableId must return a valid drawable resource id, because it goes straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_platinum_icon, item.getDrawableId());
        helper.setText(R.id.tv_platinum_title, item.getTitle());
    }
}
