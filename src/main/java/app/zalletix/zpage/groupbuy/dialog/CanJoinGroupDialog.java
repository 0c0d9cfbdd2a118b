/*
 * Shows every joinable group in a list inside a dialog fragment. Tapping a row's go button reports
 * that group's order number to the listener and closes the dialog. The list can arrive before or
 * after the view exists: bindData always stores it, onCreateView builds the adapter from the
 * stored list, and a later bindData pushes the list into the live adapter.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.GroupBuyInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品详情“查看更多”：可参加的团列表，每个团可直接去参团
 * bindData 可在 show 之后、视图建好之前调用
 */
public class CanJoinGroupDialog extends DialogFragment {

    /**
     * Last list given to bindData, used as the adapter's initial data when the view is created.
     */
    private List<GroupBuyInfoBean.ListBean> mGroupList;
    /**
     * Null until onCreateView runs, which is how bindData tells whether the view exists yet.
     */
    private BaseQuickAdapter<GroupBuyInfoBean.ListBean, BaseViewHolder> mAdapter;
    private OnPressBuyListener mListener;

    public interface OnPressBuyListener {
        void onPressBuy(String groupOrderNo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_can_join_group, container, false);
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state.
        view.findViewById(R.id.iv_can_join_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView recyclerView = view.findViewById(R.id.rv_can_join_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<GroupBuyInfoBean.ListBean, BaseViewHolder>(R.layout.item_can_join_group, mGroupList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupBuyInfoBean.ListBean item) {
                helper.setText(R.id.tv_group_head_name, item.getHeadName());
                helper.setText(R.id.tv_group_need, "还差" + item.getNeedPeopleNum() + "人成团");
                helper.getView(R.id.tv_group_go).setOnClickListener(v -> {
                    if (mListener != null) {
                        // The listener is read at click time, so it may be set after the dialog is
                        // shown.
                        mListener.onPressBuy(item.getGroupOrderNo());
                    }
                    // The dialog closes whether or not a listener is set.
                    dismissAllowingStateLoss();
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    public void bindData(List<GroupBuyInfoBean.ListBean> groupList) {
        mGroupList = groupList;
        if (mAdapter != null) {
            // Replaces the shown rows directly once the view exists.
            mAdapter.setNewData(groupList);
        }
    }

    public void setOnPressBuyListener(OnPressBuyListener listener) {
        mListener = listener;
    }
}
