/*
 * Binds store search results to rows of a single layout. Each row shows the store's logo, loaded
 * through PicassoUtils, along with its name, its distance with an "m" suffix, its address and its
 * star rating.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoresAdapter extends BaseMultiItemQuickAdapter<StoresBeanResult.StroeListBean, BaseViewHolder> {


    public StoresAdapter(List<StoresBeanResult.StroeListBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresBeanResult.StroeListBean item) {
        ImageView ivStoreLogo = helper.getView(R.id.iv_store_logo);
        // The name and address view ids come from the app.eldatix.hongtong R class, while the
        // other views use this app's R.
        TextView tvStoreName = helper.getView(app.eldatix.hongtong.R.id.tv_store_name);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        TextView tvAddress = helper.getView(app.eldatix.hongtong.R.id.tv_address);
        RatingBar rbEvaluateStore = helper.getView(R.id.rt_evaluate_store);

        PicassoUtils.loadImage(mContext, item.getStoreUrl(), ivStoreLogo);
        tvStoreName.setText(item.getName());
        // The distance is shown as given with "m" appended, so 350 is shown as "350m". No unit
        // conversion is done.
        tvDistance.setText(item.getDistance() + "m");
        tvAddress.setText(item.getAddress());
        // When the rating is null the bar is cleared to zero stars. A non-numeric rating string makes
        // Float.valueOf throw NumberFormatException.
        if (item.getStarRating() != null) {
            rbEvaluateStore.setStar(Float.valueOf(item.getStarRating()));
        } else {
            rbEvaluateStore.setStar(0f);
        }
    }
}
