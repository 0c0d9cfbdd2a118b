/*
 * Lists ConfirmBean items on order confirmation in a vertical RecyclerView driven by
 * ConfirmOrderAdapter. initView binds the views and installs the adapter. setData passes a list
 * and a caller's TextView to the adapter, and getPosition asks the adapter for its position.
 * Showing dims the background and plays an entrance animation. Both the confirm and close buttons
 * only dismiss the popup.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.dialog.adapter.ConfirmOrderAdapter;
import app.zalletix.entity.resulte.ConfirmBean;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConfirmOrderStockPop extends BasePopupWindow {

    private Activity activity;
    private ConfirmOrderAdapter popAdapter;

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(app.zalletix.R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.disBt)
    ImageView disBt;

    private Animation animation;

    public ConfirmOrderStockPop(Activity context) {
        super(context, app.zalletix.R.layout.dialog_confirm_stock, 0);
        activity = context;
        setOnDismissListener(activity);
        // Loaded once and reused on every show.
        animation = AnimationUtils.loadAnimation(activity, app.zalletix.R.anim.pop_in);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //控制背景的明与暗
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // dialogParent stays null until initView binds it, so the animation is skipped before
        // that.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        // Binding must come first, because recyclerView is null until it runs.
        ButterKnife.bind(this, getContentView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        popAdapter = new ConfirmOrderAdapter();
        recyclerView.setAdapter(popAdapter);
    }

    public void setData(List<ConfirmBean> list, TextView stockView) {
        // Before initView there is no adapter, so the list is ignored.
        if (popAdapter != null) {
            popAdapter.setList(list, stockView);
        }
    }

    public int getPosition() {
        if (popAdapter != null) {
            return popAdapter.getPosition();
        }

        // -1 tells the caller that no adapter exists yet.
        return -1;
    }

    @OnClick({R.id.confirm, R.id.disBt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
            // Confirm takes no action of its own beyond closing the popup.
            case R.id.confirm:
                dismiss();
                break;
            default:
                break;

        }
    }
}
