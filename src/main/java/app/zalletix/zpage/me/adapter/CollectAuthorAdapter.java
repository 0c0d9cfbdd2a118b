/*
 * Shows followed authors with a single item type. convert binds no entity data; it only gives each
 * row's follow button a click handler that flips the label and background between the follow and
 * unfollow states.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.entity.resulte.CollectAuthorBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectAuthorAdapter extends BaseMultiItemQuickAdapter<CollectAuthorBean, BaseViewHolder> {


    public CollectAuthorAdapter(List<CollectAuthorBean> data) {
        super(data);
        addItemType(0, R.layout.item_collect_author);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectAuthorBean entity) {
        Button tvAttention = helper.getView(R.id.tv_item_fragment_collect_author_attention);
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read into attention once, before either branch runs. After the
                // first branch changes the text, the second still tests the old value, so the
                // button flips only once per tap. The state lives only in the button and is not
                // written back to the bean.
                String attention = tvAttention.getText().toString();
                if ("关注".equals(attention)) {
                    tvAttention.setText("取消关注");
                    tvAttention.setBackgroundResource(R.drawable.bg_rd_c5_c5_22p);
                }
                if ("取消关注".equals(attention)) {
                    tvAttention.setText("关注");
                    tvAttention.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
                }
            }
        });
    }
}
