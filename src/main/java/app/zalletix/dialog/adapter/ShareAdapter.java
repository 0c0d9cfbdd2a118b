/*
 * Shows share options as text rows with an icon above each label, and passes the chosen option's
 * type to a listener. Data comes from setList, or one entry at a time from addData, which creates
 * the list on first use. Each bound row reads its entry's flavor text, drawable id and type. A
 * click calls the listener set through setShareItemClick, if one is set.
 */
package app.zalletix.dialog.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private List<ShareFlavorEntity> list;
    /**
     * This may stay null, and clicks are then ignored.
     */
    private onShareItemClick shareItemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, null);
        return new ViewHolder(view);
    }

    public void setList(List<ShareFlavorEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(ShareFlavorEntity flavorEntity) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(flavorEntity);
        // After the add the size is at least 1, so this is always the new last index; e.g. the
        // third entry is inserted at position 2.
        int position = (list.size() - 1) >= 0 ? (list.size() - 1) : 0;
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list != null) {
            holder.itemText.setText(list.get(position).getFlavor());
            Drawable dr = holder.itemText.getResources().getDrawable(list.get(position).getDrawableId());
            // setCompoundDrawables uses the bounds it is given, so the drawable is sized to its
            // minimum width and height before it is placed on top.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            holder.itemText.setCompoundDrawables(null, dr, null, null);
            holder.itemText.setOnClickListener(v -> {
                if (shareItemClick != null) {
                    // position is the index kept from bind time, and the type is read from the
                    // list when the click happens.
                    shareItemClick.onItemClick(list.get(position).getType());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setShareItemClick(onShareItemClick shareItemClick) {
        this.shareItemClick = shareItemClick;
    }

    /**
     * Receives the type of the share entry that was clicked.
     */
    public interface onShareItemClick {
        void onItemClick(int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shareItem)
        TextView itemText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
