/*
 * Adapter for an image-upload grid in which picture cells and the add cell share one item layout.
 * onBindViewHolder toggles the add and delete controls by view type. The item count and the add
 * cell's position come from the list size and selectMax. The adapter never changes the list, and
 * setList and setSelectMax do not notify, so callers must refresh it after changing either. Clicks
 * go out through the OnPicClickListener given at construction.
 */
package app.zalletix.view.controls.picselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片宫格: 显示已选图片(右上角删除)，未满 selectMax 张时最后一格为"+"。
 * 点"+"回调 onAddPicClick，点删除回调 onDelPicClick(位置)，列表由调用方更新。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final OnPicClickListener onPicClickListener;
    /**
     * Holds the caller's list object rather than a copy, so the caller's own changes show once the
     * adapter is refreshed.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnPicClickListener onPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onPicClickListener = onPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // With a max of 9: 4 pictures give 5 cells, the last one being the add cell; 9 pictures
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just after the last picture; when the list is full, that
        // position is never requested.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types use the same layout and holders are recycled across types, so each bind
        // branch below resets visibility and the click listener.
        return new ViewHolder(inflater.inflate(R.layout.item_found_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
            // Clears any image left from a recycled picture cell.
            holder.ivImage.setImageDrawable(null);
            holder.tvAdd.setOnClickListener(v -> {
                if (onPicClickListener != null) {
                    onPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.VISIBLE);
        // Glide loads the media's local path and ties the request to the ImageView.
        Glide.with(holder.ivImage).load(list.get(position).getPath()).into(holder.ivImage);
        holder.tvDel.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it stays
            // correct after earlier items are removed without a rebind; NO_POSITION, returned
            // while the holder is not bound to a position, is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && onPicClickListener != null) {
                onPicClickListener.onDelPicClick(index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvAdd;
        final TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_grid_image);
            tvAdd = itemView.findViewById(R.id.tv_grid_add);
            tvDel = itemView.findViewById(R.id.tv_grid_del);
        }
    }

    public interface OnPicClickListener {
        void onAddPicClick();

        void onDelPicClick(int position);
    }
}
