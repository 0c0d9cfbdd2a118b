/*
 * Shows the images of at most three CategoryCommoditiesResult.ListBean entries, one image per row.
 * setList replaces the list and redraws every row. getItemCount caps the row count at three, so
 * later entries are never bound. Each bound row passes its entry's commodity URL and its ImageView
 * to Decoration.dealPic.
 */
package app.zalletix.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NewUserAdapter extends RecyclerView.Adapter<NewUserAdapter.ViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> mListBean;
    public void setList(List<CategoryCommoditiesResult.ListBean> list){
        this.mListBean = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are bound only when getItemCount is above zero, and that needs a non-null list.
        if(!ListUtils.isEmpty(mListBean)){
            Decoration.dealPic(holder.iv.getContext(),mListBean.get(position).getCommodityUrl(),holder.iv,0,0,null,null);
        }
    }

    @Override
    public int getItemCount() {
        if(mListBean != null){
            // A list of 5 entries gives 3 rows, and a list of 2 entries gives 2 rows.
            return mListBean.size() > 3 ? 3:mListBean.size();
        }else{
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
