/*
 * Lists invited customers for one of two tabs, picked by the type argument: type 1 shows the
 * unfinished list and any other value shows the finished list. newInstance stores the type;
 * onViewCreated reads it, finds the views and wires the invite text to the listener from
 * setOnShareClickListener. bindData then shows the empty view for a missing or empty list, or adds
 * up to three rows plus a see-more row that expands to the full list on click.
 */
package app.zalletix.zpage.sharenew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.zpage.me.view.Layout_AppShare;
import app.zalletix.zpage.me.view.Layout_SeeMore;

import java.util.List;

/**
 * 描述：待拉新和拉新成功列表界面
 */
public class ShareListFragment extends BaseLazyFragment {

    private LinearLayout ll_container;
    private LinearLayout ll_empty;
    /**
     * Which list to show, read from the arguments in onViewCreated.
     */
    private int type;
    private TextView tv_invite;
    private onShareClickListener mlistener;

    /**
     * The type is kept in the fragment arguments so it is restored with the fragment; 1 means the
     * unfinished tab.
     */
    public static ShareListFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        ShareListFragment instance=new ShareListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitelist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_container=view.findViewById(R.id.ll_container);
        ll_empty=view.findViewById(R.id.ll_empty);
        tv_invite=view.findViewById(R.id.tv_invite);
        // Falls back to 1, the unfinished tab, when no type was stored.
        type=getArguments().getInt("type",1);
        tv_invite.setOnClickListener(v->{
            // With no listener set, the click does nothing.
            if(mlistener!=null){
                mlistener.onShareClick();
            }
        });
    }


    @Override
    protected void initPrepare(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onInvisible() {

    }


    /**
     * Fills the container from shareVo. The views and type come from onViewCreated, so calling
     * this before that would hit null views.
     */
    public void bindData(ShareVo shareVo){
        // When the reward customer info is null, the views are left as they are.
        if(shareVo.getRewardCustomerInfo()!=null){
            if (type==1){//待拉新
                List<ShareVo.CustomerBean> unfinishList = shareVo.getRewardCustomerInfo().getUnfinishList();
                // A null list is treated the same as an empty one and shows the empty view.
                if(unfinishList!=null&&unfinishList.size()>0){//有数据
                    ll_empty.setVisibility(View.GONE);
                    ll_container.setVisibility(View.VISIBLE);
                    if(unfinishList.size()<=3){//显示全部数据
                        for(ShareVo.CustomerBean cu:unfinishList){
                            Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                            shareItem.bindData(cu);
                            ll_container.addView(shareItem);
                        }
                    }else{//大于三条数据
                        // Example: with five entries, rows 0 to 2 are added here and the see-more
                        // row becomes child index 3.
                        for(int i=0;i<3;i++){
                            Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                            shareItem.bindData(unfinishList.get(i));
                            ll_container.addView(shareItem);
                        }
                        Layout_SeeMore moreItem=new Layout_SeeMore(getContext());
                        ll_container.addView(moreItem);

                        moreItem.setOnClickListener(v->{
                            // Index 3 is the see-more row only because exactly three rows were
                            // added before it. The loop then appends entries 3 onward, so five
                            // entries end as five rows.
                            ll_container.removeViewAt(3);//删除“点击加载更多”
                            for(int i=3;i<unfinishList.size();i++){
                                Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                                shareItem.bindData(unfinishList.get(i));
                                ll_container.addView(shareItem);
                            }
                        });
                    }
                }else{
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.GONE);
                }
            }else{//拉新成功

                // Same display rules as the unfinished branch, applied to the finished list.
                List<ShareVo.CustomerBean>finishList= shareVo.getRewardCustomerInfo().getFinishList();
                if(finishList!=null&&finishList.size()>0){//有数据
                    ll_empty.setVisibility(View.GONE);
                    ll_container.setVisibility(View.VISIBLE);
                    if(finishList.size()<=3){//显示全部数据
                        for(ShareVo.CustomerBean cu:finishList){
                            Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                            shareItem.bindData(cu);
                            ll_container.addView(shareItem);
                        }
                    }else{//大于三条数据
                        for(int i=0;i<3;i++){
                            Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                            shareItem.bindData(finishList.get(i));
                            ll_container.addView(shareItem);
                        }
                        Layout_SeeMore moreItem=new Layout_SeeMore(getContext());
                        ll_container.addView(moreItem);
                        moreItem.setOnClickListener(v->{
                            // As above, child 3 is the see-more row placed after the first three
                            // finished entries.
                            ll_container.removeViewAt(3);//删除“点击加载更多”
                            for(int i=3;i<finishList.size();i++){
                                Layout_AppShare shareItem=new Layout_AppShare(getActivity());
                                shareItem.bindData(finishList.get(i));
                                ll_container.addView(shareItem);
                            }
                        });
                    }
                }else{
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Callback fired when the invite text is tapped; the host sets it with
     * setOnShareClickListener.
     */
    public interface onShareClickListener{
        void onShareClick();
    }

    public void setOnShareClickListener(onShareClickListener listener){
        this.mlistener=listener;
    }
}
