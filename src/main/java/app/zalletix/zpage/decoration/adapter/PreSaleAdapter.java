/*
 * Shows a pre-sale promotion block as a single vlayout row: a title from the extend entity, a
 * horizontal list of promotion commodities and a "more" link. setList stores the commodities and
 * redraws. Each bind builds a new horizontal LinearLayoutManager and a new PreSaleDetailAdapter
 * over the current list and module. A tap on "more" maps linkType to a promotion type and opens
 * the promotion page for ids through UIHelper. The caller supplies the LayoutHelper, and it is
 * returned unchanged to the DelegateAdapter.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class PreSaleAdapter extends DelegateAdapter.Adapter<PreSaleAdapter.PreSaleViewHolder> {
    private List<PromotionCommodityEntity> list;
    private DecorationEntity.DecorationModule decorationModule;
    private LayoutHelper layoutHelper;
    private DecorationExtendEntity extendEntity;
    /**
     * Read only when "more" is tapped; 12 and 32 are the only values that have a mapping.
     */
    private int linkType;
    /**
     * Passed unchanged to the promotion page; a null or empty value makes the "more" tap do
     * nothing.
     */
    private String ids;

    public PreSaleAdapter(LayoutHelper layoutHelper, DecorationExtendEntity extendEntity,String ids, int linkType) {
        super();
        this.layoutHelper = layoutHelper;
        this.extendEntity = extendEntity;
        this.ids = ids;
        this.linkType = linkType;
    }

    public void setList(List<PromotionCommodityEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @Override
    public PreSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreSaleAdapter.PreSaleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_pre_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(PreSaleViewHolder holder, int position) {
        if (list != null) {
            Context context = holder.itemView.getContext();

            // With no extend entity, the title keeps whatever text the layout or a recycled view
            // already had.
            if (extendEntity != null) {
                holder.title.setText(extendEntity.getTitle());
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            // The shopping cart flag defaults to true when there is no extend entity.
            PreSaleDetailAdapter preSaleDetailAdapter = new PreSaleDetailAdapter(extendEntity == null || extendEntity.isShowShoppingCart());
            preSaleDetailAdapter.setDecorationModule(decorationModule);
            preSaleDetailAdapter.setList(list);
            // A new inner adapter and layout manager are made on every bind, so nothing from an
            // earlier bind carries over to the inner list.
            holder.recyclerView.setAdapter(preSaleDetailAdapter);

            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(ids)) return;
                    // Any other linkType leaves promotionType at -1; for example, linkType 32
                    // gives 1 and 12 gives 2.
                    int promotionType = -1;
                    switch (linkType){//入口链接跳转，promotionType 参照UIHelper.startToPromotionPage说明
                        case 12:
                            promotionType = 2;
                            break;
                        case 32:
                            promotionType = 1;
                            break;
                    }
                    // The trailing arguments are the same for every tap from this block; only
                    // promotionType and ids vary.
                    UIHelper.startToPromotionPage(context, promotionType, ids, null, null,null,4);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row when ListUtils reports the list as non-empty, otherwise none, so the whole block
        // disappears when there are no commodities.
        return ListUtils.isEmpty(list) ? 0 : 1;
    }

    class PreSaleViewHolder extends RecyclerView.ViewHolder {

        /**
         * titleLayout and desc come from app.eldatix.hongtong.R and the other ids from
         * app.zalletix.R. The binding class must use the same R for each field.
         */
        @BindView(app.eldatix.hongtong.R.id.titleLayout)
        ConstraintLayout titleLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(app.eldatix.hongtong.R.id.desc)
        TextView desc;
        @BindView(R.id.moreLayout)
        LinearLayout moreLayout;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;

        PreSaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
