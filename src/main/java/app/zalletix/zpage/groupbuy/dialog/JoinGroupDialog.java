/*
 * Asks the user to confirm joining one group, showing the leader, how many people are still needed
 * and the end time. setData must be called before the view is created, because the fields are
 * filled only once, in onCreateView. The go button then reports the group order number to the
 * listener and closes the dialog.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;
import app.zalletix.entity.resulte.GroupBuyInfoBean;

/**
 * 参团确认：团长、还差几人、截止时间，“去参团”回调团单号
 */
public class JoinGroupDialog extends DialogFragment {

    /**
     * Read only in onCreateView; changing it afterwards does not update the shown text.
     */
    private GroupBuyInfoBean.ListBean mData;
    private OnGoBuyClickListener mListener;

    public interface OnGoBuyClickListener {
        void onGoBuyClick(String groupOrderNo);
    }

    public static JoinGroupDialog newInstance() {
        return new JoinGroupDialog();
    }

    public void setData(GroupBuyInfoBean.ListBean data) {
        mData = data;
    }

    public void setOnGoBuyClickListener(OnGoBuyClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_join_group, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_join_group_title);
        TextView tvNeed = view.findViewById(R.id.tv_join_group_need);
        TextView tvEnd = view.findViewById(R.id.tv_join_group_end);
        // Without data the three texts keep their layout defaults.
        if (mData != null) {
            tvTitle.setText("参与" + mData.getHeadName() + "的团");
            tvNeed.setText("还差" + mData.getNeedPeopleNum() + "人成团");
            tvEnd.setText(mData.getEndTime() + " 结束");
        }
        view.findViewById(R.id.iv_join_group_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_join_group_go).setOnClickListener(v -> {
            // Reports only when both a listener and data exist; the dialog closes either way.
            if (mListener != null && mData != null) {
                mListener.onGoBuyClick(mData.getGroupOrderNo());
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
