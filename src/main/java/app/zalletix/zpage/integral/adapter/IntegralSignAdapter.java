/*
 * Drives the one-cell sign-in header: the total points, a horizontal strip of daily sign-in
 * entries, a sign button, and links to goods and order records. setConfigEntity and setModel store
 * state and call notifyDataSetChanged. onBindViewHolder turns the config, the model and
 * signPosition into views, and hands the same model list to a SignItemAdapter for the strip.
 * Tapping sign calls the bound presenter. On success, today's entry is marked signed in both the
 * model and the strip, and a dialog shows integralValue. Nothing is drawn until a config is set.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.IntegralSignDialog;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class IntegralSignAdapter extends DelegateAdapter.Adapter<IntegralSignAdapter.IntegralSignViewHolder> {


    /**
     * Kept so changeSignStatus can scroll the strip; it is replaced each time the strip is
     * rebuilt.
     */
    private LinearLayoutManager linearLayoutManager;
    private IntegralConfigEntity configEntity;

    private List<IntegralSignEntity> model;

    /**
     * Index in model of today's entry, or -1 when none is known.
     */
    private int signPosition = -1;
    /**
     * Points shown in the success dialog; it stays "0" until a config holds a way-0 rule.
     */
    private String integralValue = "0";

    /**
     * When a config is already present, a new one clears isNeedScroll. Later binds then keep the
     * existing strip, only refreshing its list, and rebuild or re-scroll it only for a holder
     * without an adapter. Only the first rule with integralWay 0 sets integralValue.
     */
    public void setConfigEntity(IntegralConfigEntity configEntity) {
        if (this.configEntity != null) {
            //已经有数据了 不需要再滑动了
            isNeedScroll = false;
        }
        this.configEntity = configEntity;
        if (configEntity != null) {
            List<IntegralConfigEntity.IntegralRule> rules = configEntity.getIntegralRules();
            if (rules != null) {
                for (IntegralConfigEntity.IntegralRule rule : rules) {
                    if (rule.getIntegralWay() == 0) {
                        // The value is stored as given, and a later config without a way-0 rule
                        // keeps the older value.
                        integralValue = rule.getValue();
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private IntegralPresenter presenter;

    public void bindPresenter(IntegralPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Null is ignored. Every entry must have a non-null time. The list is changed in place and the
     * same list is handed to SignItemAdapter. If several entries match today, the last one sets
     * signPosition. If none match in a new list, signPosition is -1; the same list passed again
     * keeps its earlier value.
     */
    public void setModel(List<IntegralSignEntity> model) {
        if (model == null) {
            return;
        }
        //初始化显示签到记录的模型
        String yearAndMonthAndDay = TimerHelper.getInstance().getYmd(TimeCenter.getRealCurrentTime());
        // A new list drops the old index. The same list keeps it, because its today entry no
        // longer matches once it is relabelled below.
        if (model != this.model) {
            signPosition = -1;
        }
        for (int i = 0; i < model.size(); i++) {
            IntegralSignEntity signEntity = model.get(i);
            if (signEntity.getTime().equals(yearAndMonthAndDay)) {
                // The "今天" label passes unchanged through SignItemAdapter.dealTime, and isToday
                // drives the today icon and bold text in the strip.
                signEntity.setTime("今天");
                signEntity.setToday(true);
                signPosition = i;
            }
        }
        this.model = model;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IntegralSignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralSignViewHolder(Decoration.createView(parent.getContext(), R.layout.item_intergral_sign, parent, false));
    }

    /**
     * True until a second config arrives; while true, every bind rebuilds the strip and scrolls to
     * today.
     */
    private boolean isNeedScroll = true;

    @Override
    public void onBindViewHolder(@NonNull IntegralSignViewHolder holder, int position) {
        // With no config the cell binds nothing and keeps the inflated layout's defaults.
        if (configEntity != null) {
            try {
                Context context = holder.itemView.getContext();
                if (typeface == null) {
                    // Loaded once from assets and reused across binds.
                    typeface = SignItemAdapter.getIntegralTypeFace(context);
                }
                holder.integralValue.setText(configEntity.getShowIntegralNum());
                holder.integralValue.setTypeface(typeface);
                // The whole sign-in section is hidden when the config reports check-in as closed.
                holder.signLayout.setVisibility(configEntity.isOpenCheckIn() ? View.VISIBLE : View.GONE);
                //如果是第一次进入页面的需要滑动到今天的位置
                if (isNeedScroll || holder.signRecyclerView.getAdapter() == null) {
                    // Overrides smoothScrollToPosition so scrolling uses CenterSmoothScroller,
                    // which lands today's entry in the middle of the strip instead of at an edge.
                    linearLayoutManager = new LinearLayoutManager(context) {
                        @Override
                        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                            CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                            smoothScroller.setTargetPosition(position);
                            startSmoothScroll(smoothScroller);
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.signRecyclerView.setLayoutManager(linearLayoutManager);
                    // A new item adapter is made on each rebuild, and the field then points at the
                    // newest one, which the sign success path updates.
                    itemAdapter = new SignItemAdapter();
                    holder.signRecyclerView.setAdapter(itemAdapter);
                    itemAdapter.setList(model);
                    // Sets the button state and scrolls to today, on each build of the strip.
                    changeSignStatus(holder, true);
                } else if (itemAdapter != null) {
                    // Otherwise only the strip data and the button are refreshed, with no scroll,
                    // so the user's scroll position is kept.
                    itemAdapter.setList(model);
                    changeSignStatus(holder, false);
                }
                // Listeners are set again on every bind. They capture this holder and its context,
                // which the dialog and toast reuse.
                holder.sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            // The observer gets onNext true when sign-in succeeded, and false
                            // leaves everything as it was. onError shows the error message in a
                            // toast.
                            presenter.sign(new BaseObserver<Boolean>() {
                                @Override
                                public void onNext(@NonNull Boolean flag) {
                                    super.onNext(flag);
                                    if (flag) {
                                        //刷新签到按钮的状态
                                        if (model != null && signPosition >= 0 && signPosition < model.size()) {
                                            model.get(signPosition).setSign(true);
                                            //刷新底部的签到状态
                                            changeSignStatus(holder, false);
                                        }
                                        //刷新子模块的状态
                                        if (itemAdapter != null) {
                                            // Marks the first isToday entry in the strip's list.
                                            // That list is the same object as model, so both views
                                            // agree.
                                            itemAdapter.todaySignSuccess();
                                        }
                                        //弹窗签到成功的对话框
                                        if (signDialog == null) {
                                            // Created once, with the context of the holder that
                                            // first needs it, and reused after.
                                            signDialog = new IntegralSignDialog(context);
                                        }
                                        signDialog.setSignValue(integralValue);
                                        // Showing is skipped while a previous dialog is still
                                        // open, though its value was already updated above.
                                        if (!signDialog.isShowing()) {
                                            signDialog.show();
                                        }
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    if (shareResultToast == null) {
                                        // Created once and reused for later failures.
                                        shareResultToast = new ShareResultToast(context);
                                    }
                                    shareResultToast.failByContent(e.getMessage());
                                }
                            });
                        }
                    }
                });
                holder.detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, IntegralGoodsActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntegralOrderListActivity.start(context);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Typeface typeface;

    /**
     * Sets the button from today's entry: disabled with "已签到" when signed, enabled with "签到"
     * otherwise. With signPosition -1 nothing changes. It scrolls only when asked to and when a
     * layout manager exists.
     */
    private void changeSignStatus(IntegralSignViewHolder holder, boolean needScroll) {
        if (signPosition >= 0 && model != null) {
            boolean isSign = model.get(signPosition).isSign();
            if (isSign) {
                holder.sign.setEnabled(false);
                holder.sign.setText("已签到");
            } else {
                holder.sign.setEnabled(true);
                holder.sign.setText("签到");
            }
            if (linearLayoutManager != null && needScroll) {
                //满足数据要求 更新底部的状态 并且滑动到指定的位置
                linearLayoutManager.smoothScrollToPosition(holder.signRecyclerView, new RecyclerView.State(), signPosition);
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always one cell, even before any config or model is set.
        return 1;
    }

    class IntegralSignViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.integralValue)
        TextView integralValue;
        @BindView(R.id.integralIcon)
        ImageView integralIcon;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.record)
        TextView record;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.signRecyclerView)
        RecyclerView signRecyclerView;
        @BindView(R.id.signLayout)
        ConstraintLayout signLayout;

        public IntegralSignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private SignItemAdapter itemAdapter;
    private ShareResultToast shareResultToast;
    private IntegralSignDialog signDialog;

    /**
     * Smooth scroller that lines up the target view's center with the RecyclerView's center.
     */
    private class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the difference of the two midpoints and ignores snapPreference. Example: a
            // box from 0 to 1000 has midpoint 500, and a view from 700 to 900 has midpoint 800.
            // The result is -300, so the view moves 300 px toward the start to sit centered.
            // Integer division truncates each half.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
