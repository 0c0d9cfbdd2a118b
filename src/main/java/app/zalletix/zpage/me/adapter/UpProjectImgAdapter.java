/*
 * Shows picked image paths as tiles, followed by one add tile, with a delete icon on each image
 * tile that reports its position to the listener. getItemCount adds the add tile, convert tells
 * the two kinds apart by layout position, and getItemViewType gives each position its own view
 * type.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpProjectImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> data;
    private OnClickDeleteListener mListener;
    private Context mContext;

    public UpProjectImgAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        mContext = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile; e.g. two images give three items, and null data gives
        // none.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout lin = helper.getView(R.id.ll_item_publish_center_bg);
        ImageView icon = helper.getView(R.id.iv_item_publish_center_imageView);
        ImageView delete = helper.getView(R.id.iv_item_publish_center_delete);
        ImageView camera = helper.getView(R.id.iv_item_publish_center_camera);
        TextView select = helper.getView(R.id.tv_item_publish_center_select_number);

        // convert has no position argument, so it takes the position this holder is being bound to.
        final int pos = helper.getLayoutPosition();
        // Positions inside the list are image tiles; the position just past the end is the add
        // tile.
        if (data != null && pos < data.size()) {
            icon.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(mContext, item, icon);
            delete.setVisibility(View.VISIBLE);
            camera.setVisibility(View.GONE);
            select.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.drawable.icon_camera);
            delete.setVisibility(View.GONE);
            camera.setVisibility(View.VISIBLE);
            select.setVisibility(View.VISIBLE);

            lin.setBackgroundResource(R.drawable.bg_publis_center_solid);
            icon.setVisibility(View.GONE);
            // Add tile label: with two images the tile sits at position 2 and reads "2/3"; with
            // none it reads "添加图片".
            if (pos == data.size() && pos > 0) {
                select.setText(pos + "/3");
            } else {
                select.setText("添加图片");
            }
        }
        //设置点击删除图标
        final int position = pos;
        // Reports the tile's position, which is also its index in data; nothing happens if no
        // listener is set.
        delete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    /**
     * Each position is its own view type, so a holder is only reused for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        this.mListener = listener;
    }

    public interface OnClickDeleteListener {
        void onClick(int position);
    }
}
