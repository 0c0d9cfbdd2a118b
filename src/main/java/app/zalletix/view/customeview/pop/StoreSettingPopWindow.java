/*
 * Shows a popup of three store actions: share, follow or unfollow, and message. The constructor
 * loads pop_store_setting through BasePopupWindow, fixes the width to wrap content and labels the
 * follow row from storeData's follow flag. initView finds the three rows and initListener makes
 * this class their click listener. onClick routes by view id: share builds and sends a share
 * request, follow passes the store id and an operation code to the caller's listener, and each
 * click then closes the popup.
 */
package app.zalletix.view.customeview.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCenter;
import app.draleria.umengcenter.share.engine.QRCodeExtra;

public class StoreSettingPopWindow extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_share, tv_add, tv_msg;
    /**
     * The store whose id and follow flag drive the follow row's label and the code sent on click;
     * it must be non-null because the constructor reads it at once.
     */
    private StoreHomeBeanResult storeData;
    private OnClickItemListener onClickItemListener;

    public StoreSettingPopWindow(Context mcontext, int type, StoreHomeBeanResult storeData, OnClickItemListener onClickItemListener) {
        super(mcontext, R.layout.pop_store_setting, type);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.storeData = storeData;
        this.onClickItemListener = onClickItemListener;
        // tv_add is used right after super(...), so initView's lookups must have run by now. A
        // followed store gets the red icon and 取消关注 (unfollow), otherwise the plain icon and 关注
        // (follow).
        if (storeData.isFocusOn()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_store_add_red);
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws a
            // drawable at its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_add.setCompoundDrawables(drawable, null, null, null);
            tv_add.setText("取消关注");
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_store_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_add.setCompoundDrawables(drawable, null, null, null);
            tv_add.setText("关注");
        }
    }

    @Override
    public void initView() {
        tv_share = mContentView.findViewById(R.id.tv_share);
        tv_add = mContentView.findViewById(R.id.tv_add);
        tv_msg = mContentView.findViewById(R.id.tv_msg);
    }

    @Override
    public void initListener() {
        tv_share.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        setOnDismissListener();
    }

    private void setOnDismissListener() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                // Shares a fixed title, text, image link and target link plus a QR caption;
                // SharePlatformCenter chooses the platforms for this bean before ShareCenter sends
                // it.
                QRCodeExtra extra = new QRCodeExtra();
                extra.setQrName("扫码查看更多商品信息");
                ShareBean bean = new ShareBean();
                bean.setContent("111");
                bean.setTitle("分享title");
                bean.setImageDesc("http://app.shop.example/public/static/admin/img/avatar.jpg");
                bean.setTargetUrl("https://www.baidu.com");
                bean.setExtra(extra);
                Platform[] platform = SharePlatformCenter.getSharePlatform(bean);
                ShareCenter.getInstance().share(mContext, bean, platform, null, null);
                break;
            case R.id.tv_add:
                if (onClickItemListener != null) {
                    // The code is 2 when the store is already followed and 1 when not; with a null
                    // listener the click only closes the popup.
                    onClickItemListener.onClickCollect(storeData.getStoreId(), storeData.isFocusOn() ? 2 : 1);
                }
                break;
            case R.id.tv_msg:

                break;
        }
        // Runs after every case, and for unmatched ids too, so any click here dismisses the popup.
        dismiss();
    }

    public interface OnClickItemListener {
        void onClickCollect(String storeId, int oprType);
    }


}
