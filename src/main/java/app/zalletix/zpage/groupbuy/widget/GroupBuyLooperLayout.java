/*
 * Shows the open group-buy teams for a product inside a ProDetailsActivity. setGroupData switches
 * between two views: a single card, filled by bindOnlyOneData with a live countdown, or an
 * auto-rolling list that only rolls with more than two teams. Tapping a list item or the single
 * card goes through checkHasJoin, which asks the server whether the user may join and then shows a
 * join dialog or an ended dialog. A confirmed choice in the join dialog or in the "more" dialog
 * reaches OnGroupBuyListener as a group order number.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.GroupBookingEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.groupbuy.adapter.AutoRollAdapter;
import app.zalletix.zpage.groupbuy.dialog.CanJoinGroupDialog;
import app.zalletix.zpage.groupbuy.dialog.GroupEndDialog;
import app.zalletix.zpage.groupbuy.dialog.JoinGroupDialog;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团自动轮播View
 */
public class GroupBuyLooperLayout extends FrameLayout {

    private AutoRollRecyclerView mRecyclerView;
    private AutoRollAdapter mAdapter;
    private List<GroupBookingEntity> list = new ArrayList<>();
    private TextView tv_group_num;
    private TextView tv_more_group;
    private RelativeLayout rl_onlyone;
    private ImageView iv_avator;
    private TextView tv_name;
    private TextView tv_leave_book;
    private TextView tv_count_down;
    private LinearLayout layout_go_group;
    /**
     * Holds the current team list, replaced by reference in setGroupData. Item clicks and the
     * "more" dialog both read from it.
     */
    private List<GroupBuyInfoBean.ListBean> mGroupList = new ArrayList<>();
    private FrameLayout mFlCover;
    private ImageView mIvAvator2;
    private TextView mTvCover;
    private OnGroupBuyListener mlistener;
    private TextView tv_sku;
    /**
     * At most one countdown runs at a time: bindOnlyOneData cancels the previous timer before
     * making a new one, and release() cancels it.
     */
    private CountDownTimer mCountDownTimer;

    public GroupBuyLooperLayout(Context context) {
        super(context);
        init();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_looper, this, true);
        // initView must come before the listeners below, because it assigns mAdapter and
        // tv_more_group.
        initView();
        mAdapter.setOnItemClickListener(position -> {
            // The cast requires this layout to live directly in a ProDetailsActivity; any other
            // host context throws ClassCastException.
            ProDetailsActivity context = (ProDetailsActivity) getContext();
            // The modulo maps any adapter position onto the list. For example, with 3 teams,
            // position 7 resolves to index 1.
            checkHasJoin(mGroupList.get(position % mGroupList.size()), context);

        });

        tv_more_group.setOnClickListener(v -> {
            CanJoinGroupDialog dialog = new CanJoinGroupDialog();
            dialog.show(((ProDetailsActivity) getContext()).getSupportFragmentManager(), null);
            // bindData runs after show() and hands the dialog mGroupList. The order number the
            // user picks is forwarded to the listener unchanged.
            dialog.bindData(mGroupList);
            dialog.setOnPressBuyListener((groupOrderNo) -> {
                if (mlistener != null) {
                    mlistener.onGoGroupClick(groupOrderNo);
                }
            });
        });
    }

    /**
     * Asks the server whether the logged-in customer may join, passing the team's order number and
     * the customer id. On true, an open team gets a JoinGroupDialog whose buy button forwards the
     * order number to the listener, and a team past its end time gets GroupEndDialog. On false
     * nothing is shown.
     */
    private void checkHasJoin(final GroupBuyInfoBean.ListBean data, final ProDetailsActivity context) {
        NetFactory.SERVICE_API.checkGroupAccess(data.getGroupOrderNo(), String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId())).subscribe(new DialogObserver<Boolean>(context) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    if (isBeforeEnd(data.getEndTime())) {
                        JoinGroupDialog dialog = JoinGroupDialog.newInstance();
                        dialog.setData(data);
                        dialog.show(context.getSupportFragmentManager(), null);
                        dialog.setOnGoBuyClickListener(groupOrderNo -> {

                            if (mlistener != null) {
                                mlistener.onGoGroupClick(groupOrderNo);
                            }
                        });
                    } else {
                        GroupEndDialog dialog = GroupEndDialog.newInstance();
                        dialog.show(context.getSupportFragmentManager(), null);
                    }
                }
            }
        });
    }

    /**
     * Returns the negation of DateUtils.isDateOneBigger(now, end), so a team counts as open unless
     * the current time compares as later than its end time.
     */
    private boolean isBeforeEnd(String endTime) {
        String nowTime = DateUtils.getNowTime();
        return !DateUtils.isDateOneBigger(nowTime, endTime);
    }

    /**
     * With exactly one team, the list is hidden and rolling stops in favour of the single card.
     * Otherwise the list is shown, and rolling and the "more" link are only turned on above two
     * teams. An empty list takes the list branch, so nothing rolls and the link stays INVISIBLE,
     * which keeps its space in the layout.
     */
    public void setGroupData(List<GroupBuyInfoBean.ListBean> groupList) {
        // The list is stored before the size checks, so clicks always resolve against the latest
        // list.
        mGroupList = groupList;
        if (mAdapter != null) {
            if (groupList.size() == 1) {
                rl_onlyone.setVisibility(VISIBLE);
                mRecyclerView.stop();
                mRecyclerView.setVisibility(GONE);
                bindOnlyOneData(groupList.get(0));
            } else {
                mRecyclerView.setVisibility(VISIBLE);
                rl_onlyone.setVisibility(GONE);
                mAdapter.setNewData(groupList);
                if (groupList.size() > 2) {
                    mRecyclerView.start();
                    tv_more_group.setVisibility(VISIBLE);
                } else {
                    mRecyclerView.stop();
                    tv_more_group.setVisibility(INVISIBLE);
                }
            }
        }
    }

    private void bindOnlyOneData(GroupBuyInfoBean.ListBean bean) {
        tv_name.setText(bean.getHeadName());
        // parseInt throws NumberFormatException when the need count is not a plain integer.
        int need = Integer.parseInt(bean.getNeedPeopleNum());
        SpannableString span = new SpannableString("还差" + need + "人成团");
        // The span runs from index 2 to the length minus 3, which colours only the number. For
        // need 3 the text has length 6, so characters 2 up to 3, just the "3", get the colour.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, span.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_leave_book.setText(span);
        String skuDesc = bean.getSpecDesc();
        if (!TextUtils.isEmpty(skuDesc)) {
            tv_sku.setVisibility(VISIBLE);
            tv_sku.setText(skuDesc);
        } else {
            tv_sku.setVisibility(GONE);
        }
        // The current time comes from TimeCenter.getRealCurrentTime() as a string. calSeconds
        // turns it and the end time into the countdown length, which the timer below treats as
        // seconds.
        String nowTime = String.valueOf(TimeCenter.getRealCurrentTime());
        String endTime = bean.getEndTime();
        long time = DateUtils.calSeconds(nowTime, endTime);
        // If the end time is already past, onTick never runs and the countdown text stays as it
        // was. Each call cancels the previous timer and starts a new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The timer ticks once per second over time × 1000 ms, so 90 seconds left gives a 90 000
        // ms timer with about 90 ticks.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeStr = DateUtils.getTimeStr(millisUntilFinished);
                tv_count_down.setText("距结束 " + timeStr);
            }

            @Override
            public void onFinish() {

            }
        }.start();
        // The listener is reassigned on every bind, so the card's button always checks the bean
        // bound last.
        layout_go_group.setOnClickListener(v -> {
            checkHasJoin(bean, (ProDetailsActivity) getContext());
        });

        // A null or empty member list leaves the avatar views as the previous bind set them.
        if (bean.getProcessGroupDetailVoList() != null && bean.getProcessGroupDetailVoList().size() > 0) {
            if (bean.getProcessGroupDetailVoList().size() == 1) {
                GlideNUtils.loadIcon(iv_avator, bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                // With one member only the first avatar loads. The second-avatar cover becomes
                // INVISIBLE, so it keeps its space.
                mFlCover.setVisibility(INVISIBLE);
            } else if (bean.getProcessGroupDetailVoList().size() == 2) {
                GlideNUtils.loadIcon(iv_avator, bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideNUtils.loadIcon(mIvAvator2, bean.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                mFlCover.setVisibility(VISIBLE);
                mTvCover.setVisibility(INVISIBLE);
            } else {

                GlideNUtils.loadIcon(iv_avator, bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideNUtils.loadIcon(mIvAvator2, bean.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                mFlCover.setVisibility(VISIBLE);
                mTvCover.setVisibility(VISIBLE);
                // With more than two members, two avatars show plus a count of the rest, so five
                // members give "+3".
                int size = bean.getProcessGroupDetailVoList().size() - 2;
                mTvCover.setText("+" + size);
            }
        }
    }

    /**
     * Appends five entries built from the loop index i (0 to 4) to mGroupList: names, need counts,
     * order numbers "id0" to "id4", and the end time "86400". It then pushes the list to the
     * adapter and starts rolling. It adds to existing entries rather than replacing them.
     */
    private void initData() {
        for (int i = 0; i < 5; i++) {
            GroupBuyInfoBean.ListBean data = new GroupBuyInfoBean.ListBean();
            data.setHeadName("游客" + i);
            data.setNeedPeopleNum("" + i);
            data.setEndTime("86400");
            data.setGroupOrderNo("id" + i);
            mGroupList.add(data);
        }
        mAdapter.setNewData(mGroupList);
        mRecyclerView.start();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv_recycleView);
        mAdapter = new AutoRollAdapter(getContext());
        tv_group_num = findViewById(R.id.tv_group_num);
        tv_more_group = findViewById(R.id.tv_more_group);
        rl_onlyone = findViewById(R.id.rl_onlyone);
        iv_avator = findViewById(R.id.iv_avator);
        tv_name = findViewById(app.eldatix.hongtong.R.id.tv_name);
        tv_leave_book = findViewById(R.id.tv_leave_book);
        tv_count_down = findViewById(R.id.tv_count_down);
        layout_go_group = findViewById(R.id.layout_go_group);
        mFlCover = findViewById(R.id.fl_cover);
        mIvAvator2 = findViewById(R.id.iv_avator2);
        mTvCover = findViewById(R.id.tv_cover);
        tv_sku = findViewById(R.id.tv_sku);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
    }

    /**
     * Stops auto-roll and the countdown and tears down the adapter. The hosting screen calls this when it goes away.
     */
    public void release() {
        if (mRecyclerView != null) {
            mRecyclerView.stop();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Clearing the field means a later bindOnlyOneData finds no old timer to cancel and
            // just starts a new one.
            mCountDownTimer = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void setOnGroupBuyListener(OnGroupBuyListener listener) {
        mlistener = listener;
    }

    /**
     * Receives the group order number the user chose, from either the join dialog or the "more"
     * dialog.
     */
    public interface OnGroupBuyListener {
        void onGoGroupClick(String groupOrderNo);
    }
}
