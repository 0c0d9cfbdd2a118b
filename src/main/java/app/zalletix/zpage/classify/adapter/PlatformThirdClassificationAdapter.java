/*
 * Renders the third-level category items. Each row shows a bean's name and a picture loaded with
 * PicassoUtils, and opens SearchSecondActivity when tapped. The category code reaches the next
 * screen through Constants.cacheCategoryCode, and the Intent itself carries no extras. Rows are
 * recycled with a ViewHolder kept in the view's tag.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.CommBaseAdapter;
import app.zalletix.entity.resulte.PlatformThirdClassificationBean;
import app.zalletix.zpage.search.SearchSecondActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.List;

/**
 * 三级
 */

public class PlatformThirdClassificationAdapter extends CommBaseAdapter<PlatformThirdClassificationBean> {
    /**
     * Kept in this class as well as passed to the superclass, because the image loader and the
     * click handler both use it, the latter to build the Intent and start the activity.
     */
    private Context context;
    public PlatformThirdClassificationAdapter(List<PlatformThirdClassificationBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        PlatformThirdClassificationAdapter.ViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_platform_classify_activity_third, parent, false);
            holder = new PlatformThirdClassificationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlatformThirdClassificationAdapter.ViewHolder) convertView.getTag();
        }
        PlatformThirdClassificationBean bean = list.get(position);
        holder.name.setText(bean.getName());
        PicassoUtils.loadImage(context, bean.getPicUrl(),holder.icon);
        // Copied into a final local so the click listener captures this row's code. The listener
        // is replaced on every bind, so a recycled row never opens the category it showed before.
        final String code = bean.getCode();
        holder.rl_classify_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchSecondActivity.class);
                // Cached before startActivity so the value is in place by the time the new screen
                // is created.
                Constants.cacheCategoryCode(code);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView tag;
        private TextView name;
        private ImageView icon;
        private RelativeLayout rl_classify_third;
        public ViewHolder(View convertView) {
            name = convertView.findViewById(R.id.tv_item_platform_classify_activity_third_name);
            icon = convertView.findViewById(R.id.iv_item_platform_classify_activity_third_icon);
            tag = convertView.findViewById(R.id.iv_item_platform_classify_activity_third_tag);
            rl_classify_third = convertView.findViewById(R.id.rl_classify_third);

        }
    }
}
