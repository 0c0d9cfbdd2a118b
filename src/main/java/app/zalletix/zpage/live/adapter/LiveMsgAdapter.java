/*
 * Binds each live chat message string into an item_livemsg row, putting the text in tv_msg and
 * coloring it by row position.
 */
package app.zalletix.zpage.live.adapter;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public LiveMsgAdapter(List<String> data) {
        super(R.layout.item_livemsg,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_msg,item);
        // Only the row at position 0 gets the yellowff color; every other row is set back to
        // white, because recycled holders keep the color of their last use.
        if (helper.getPosition() == 0){
            helper.setTextColor(R.id.tv_msg,mContext.getResources().getColor(R.color.yellowff));
        }else{
            helper.setTextColor(R.id.tv_msg,mContext.getResources().getColor(R.color.white));
        }

    }


}
