/*
 * Supplies a single "see more" item to a vlayout DelegateAdapter, and the caller turns it on and
 * off with show and hide. A tap on the item's ConstraintLayout goes to DecorationClickProxy, and
 * jumpType picks the route. The more-commodity route passes idValue, groupType and the decoration
 * module. The default eat-what route passes the category flag and the three colours taken from the
 * extend entity.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 查看更多适配器
 */
public class SeeMoreAdapter extends DelegateAdapter.Adapter<SeeMoreAdapter.MiddleMoreViewHolder> {
    private LayoutHelper layoutHelper;
    /**
     * Item count is 0 until show is called, and hide sets it back to 0; it only ever takes the
     * values 0 and 1.
     */
    private int count = 0;
    private String idValue;
    private int groupType;

    private static final int JUMP_TYPE_MORE_COMMODITY = 0;
    private static final int JUMP_TYPE_MORE_EAT_WAHT = 1;
    /**
     * Starts on the eat-what route; setIdValue is what switches to the more-commodity route.
     */
    private int jumpType = JUMP_TYPE_MORE_EAT_WAHT;
    private DecorationEntity.DecorationModule decorationModule;
    private DecorationExtendEntity mExtendEntity;

    public SeeMoreAdapter(DecorationEntity.DecorationModule decorationModule,LayoutHelper layoutHelper) {
        this.decorationModule = decorationModule;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Besides storing the id and group type, this also selects the more-commodity route, so
     * calling it alone changes what a tap does.
     */
    public void setIdValue(String idValue,int groupType){
        setJumpType(JUMP_TYPE_MORE_COMMODITY);
        this.idValue = idValue;
        this.groupType = groupType;
    }

    public void setJumpType(int jumpType){
        this.jumpType = jumpType;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity){
        this.mExtendEntity = extendEntity;
    }

    /**
     * notifyDataSetChanged makes the layout read getItemCount again, which is how the item
     * actually appears or disappears.
     */
    public void show() {
        this.count = 1;
        notifyDataSetChanged();
    }

    public void hide() {
        this.count = 0;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MiddleMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiddleMoreViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_middle_more, parent, false));
    }

    @Override
    public void onBindViewHolder(MiddleMoreViewHolder holder, int position) {
        // jumpType and the other fields are read when the user taps, not when the holder is bound,
        // so setters called after binding still take effect.
        holder.commodityMiddleMore.setOnClickListener(view -> {
            switch (jumpType){
                case JUMP_TYPE_MORE_COMMODITY:
                    DecorationClickProxy.getInstance().jumpMore(holder.itemView.getContext(),idValue,groupType,decorationModule);
                    break;
                case JUMP_TYPE_MORE_EAT_WAHT:
                    // This route reads mExtendEntity at tap time, so setExtendEntity must have
                    // been called first; an empty string goes as the argument after the context.
                    DecorationClickProxy.getInstance().jumpEatMoreWithTabConfig(holder.itemView.getContext(),
                            "",
                            mExtendEntity.isShowCategory(),
                            mExtendEntity.getBackgroundColor(),
                            mExtendEntity.getTextColor(),
                            mExtendEntity.getCheckedTextColor());
                    break;
            }

        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMiddleMore)
        ConstraintLayout commodityMiddleMore;
        public MiddleMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
