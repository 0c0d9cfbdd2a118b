/*
 * Shows a list of image URLs as RecyclerView rows, one image per row, loaded through PicassoUtils.
 * Tapping any image opens ExaminePublishActivity with the whole list wrapped as PicEntity objects
 * and the tapped position. The constructor stores the caller's list reference, so changes the
 * caller makes to it are seen on the next bind or count.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountAddrlistQryAdapter extends RecyclerView.Adapter<AccountAddrlistQryAdapter.ViewHolder> {
    private List<String> list;
    private Activity activity;

    public AccountAddrlistQryAdapter(Activity activity,List<String> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_publish_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entity list is built at tap time, from the list as it is then. For example, with
        // three URLs, tapping the second row sends all three entities and position 1.
        holder.iv_item_all_publish_img.setOnClickListener(v->{
            ArrayList<PicEntity> entities=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PicEntity entity=new PicEntity();
                entity.setUrl(list.get(i));
                entities.add(entity);
            }
            Intent intent=new Intent(activity, ExaminePublishActivity.class);
            intent.putExtra("picture", entities);
            intent.putExtra("position",position);
            activity.startActivity(intent);
        });
        PicassoUtils.loadImage(activity,list.get(position), holder.iv_item_all_publish_img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The view's layout params must be RecyclerView.LayoutParams or the cast throws
     * ClassCastException. setLayoutParams is called last so the changed size is applied.
     */
    public void setVisibility(boolean isVisibility, View view) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isVisibility) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_item;
        ImageView iv_item_all_publish_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_all_publish_img = itemView.findViewById(R.id.iv_item_all_publish_img);
            // rl_root is looked up through app.eldatix.hongtong.R, not app.zalletix.R, so the item
            // layout must carry that package's id.
            rl_item = itemView.findViewById(app.eldatix.hongtong.R.id.rl_root);
        }
    }
}
