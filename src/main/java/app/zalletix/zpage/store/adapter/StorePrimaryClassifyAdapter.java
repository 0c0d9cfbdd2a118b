/*
 * Left list of store categories that tracks one selected position. setSelectPos redraws every row
 * so that only the matching row shows the selected layout, and getChildTab returns the child
 * categories of the selected entry.
 */
package app.zalletix.zpage.store.adapter;

import android.view.View;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 门店分类左侧列表：选中项高亮，其下级（三级）分类由 getChildTab 提供给顶部标签
 */
public class StorePrimaryClassifyAdapter extends BaseQuickAdapter<StoreSecondaryClassificationBean, BaseViewHolder> {

    /**
     * An index into the data list, not into adapter positions. It starts at the first item.
     */
    private int selectPos = 0;

    public StorePrimaryClassifyAdapter(List<StoreSecondaryClassificationBean> data) {
        super(R.layout.item_platform_classify_activity_primary_style2, data);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * 选中分类的下级分类，可能为null
     */
    public List<StoreThirdClassificationBean> getChildTab() {
        // Missing data or an out-of-range selection returns null instead of throwing, so callers
        // must handle null.
        if (getData() == null || selectPos < 0 || selectPos >= getData().size()) {
            return null;
        }
        return getData().get(selectPos).getChildCategory();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSecondaryClassificationBean item) {
        // Headers shift adapter positions, so their count is subtracted: with one header, adapter
        // position 3 is data index 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectPos;
        // This list always hides the selected-only container; only the normal and selected
        // containers alternate.
        helper.setGone(R.id.rl_select_only, false);
        helper.setGone(R.id.rl_select, selected);
        helper.setGone(R.id.rl_normal, !selected);
        helper.setText(R.id.name_select, item.getName());
        helper.setText(R.id.name_normal, item.getName());
        helper.setTextColor(R.id.name_select, helper.itemView.getResources().getColor(R.color.tv_color_222_two));
        helper.getView(R.id.rl_normal).setBackgroundColor(helper.itemView.getResources().getColor(R.color.color_f5f5f5));
        helper.getView(R.id.rl_select).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
