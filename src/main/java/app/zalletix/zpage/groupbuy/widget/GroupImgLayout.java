/*
 * Custom avatar view for one group-buy member. It inflates the groupimg layout into itself and
 * lets ButterKnife fill mIvHead and mTvTuan through GroupImgLayout_ViewBinding. bindData loads the
 * member's logo, and showTuan reveals the mTvTuan label.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.GroupBuyInfoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 自定义拼团头像View
 */
public class GroupImgLayout extends FrameLayout {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_tuan)
    TextView mTvTuan;
    private OnBtnClickListener mlistener;

    public GroupImgLayout(Context context) {
        super(context);
        init();
    }

    public GroupImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot set to true returns this view itself, so binding against it
        // finds iv_head and tv_tuan among its children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.groupimg, this, true);
        ButterKnife.bind(this, inflate);
    }

    public void bindData(GroupBuyInfoBean.ListBean.DataListBean data) {
        // A null member leaves the current image unchanged.
        if (data == null) {
            return;
        }
        GlideNUtils.loadIcon(mIvHead, data.getCustomerLogo());
    }

    public void showTuan() {
        // Nothing in this class hides the label again, so a reused instance keeps showing it.
        mTvTuan.setVisibility(VISIBLE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mlistener = listener;
    }

    public interface OnBtnClickListener {
        void onRefreshClick();

        void onCloseCLick();
    }
}
