/*
 * Shows a row of avatars for a FightTogetherEntity list, capped at five, followed by one closing
 * "more" item. getItemCount adds the extra slot, and getItemViewType gives the last position
 * TYPE_END, which onCreateViewHolder turns into the end holder. onBindViewHolder loads each avatar
 * image and sets left margins so every item after the first overlaps its neighbour, while the
 * first keeps the margin its layout declared.
 */
package app.zalletix.zpage.spike_new;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SpikePersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FightTogetherEntity> list;

    /**
     * Type of the closing item. All other positions get the superclass's default type, 0.
     */
    private static final int TYPE_END = 0x01;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            return new MorePersonViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_person_end, parent, false));
        }
        return new ViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_person, parent, false));
    }

    public void setList(List<FightTogetherEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MorePersonViewHolder) {
            // An empty list still yields one end item, which keeps its own margin because there is
            // no avatar to overlap.
            if (!ListUtils.isEmpty(list)) {
                changeLp(((MorePersonViewHolder) holder).itemView);
            }
        } else if (holder instanceof ViewHolder) {
            Context context = holder.itemView.getContext();
            if (!ListUtils.isEmpty(list)) {
                // Avatar positions stay below both the list size and 5: eight entries give six
                // items, with avatars at 0 to 4 and the end item at 5.
                String headPath = list.get(position).getImageUrl();
                ViewHolder viewHolder = (ViewHolder) holder;
                Decoration.dealPic(context, headPath, viewHolder.head, 0, 0, null, null);
                if (position > 0) {
                    changeLp(viewHolder.itemView);
                } else {
                    ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).leftMargin = viewHolder.startMargin;
                    viewHolder.itemView.requestLayout();
                }
            }
        }
    }

    // negative left margin so the avatars overlap
    private void changeLp(View itemView) {
        if (itemView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            lp.setMargins(-Decoration.getDp5(), 0, 0, 0);
            itemView.requestLayout();
        }
    }

    // at most five avatars plus the trailing "more" item
    @Override
    public int getItemCount() {
        if (list != null) {
            int size = list.size();
            // For example, three entries give four items and seven give six.
            return size > 5 ? 6 : size + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && position == getItemCount() - 1) {
            return TYPE_END;
        } else {
            return super.getItemViewType(position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(app.eldatix.hongtong.R.id.head)
        CircleImageView head;

        /**
         * Left margin of the inflated layout, recorded before changeLp can alter this view.
         */
        int startMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            startMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).leftMargin;
        }
    }

    class MorePersonViewHolder extends RecyclerView.ViewHolder {

        @BindView(app.eldatix.hongtong.R.id.item)
        ConstraintLayout item;
        @BindView(R.id.moreTip)
        TextView moreTip;

        public MorePersonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
