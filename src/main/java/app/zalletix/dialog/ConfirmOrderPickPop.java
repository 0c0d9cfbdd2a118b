/*
 * Shows the self-pickup store on order confirmation: its name with the straight-line distance from
 * the customer, its address and the pickup time. setDataPick takes the first self-pick entry of a
 * ConfirmShopBean, and refreshData takes an explicit store and coordinates. Both go through
 * dadaShow, which formats the distance and fills the three text views. Views are bound in
 * initView, so data should only be set after that. Pressing confirm calls the registered
 * ConfirmListener and then closes the popup; the close and cancel buttons just close it.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;

public class ConfirmOrderPickPop extends BasePopupWindow {

    private Activity activity;

    @BindView(app.eldatix.hongtong.R.id.pickName)
    TextView pickName;
    @BindView(app.eldatix.hongtong.R.id.pickAddress)
    TextView pickAddress;
    @BindView(app.eldatix.hongtong.R.id.pickTime)
    TextView pickTime;
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    private Animation animation;

    public ConfirmOrderPickPop(Activity context) {
        super(context, R.layout.dialog_confirm_pick,0);
        activity = context;
        // The activity is registered with the base class as the dismiss listener.
        setOnDismissListener(activity);
        // Loaded once here and reused each time the popup is shown.
        animation= AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //控制背景的明与暗
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // dialogParent is only set after initView binds the views, so until then the animation is
        // skipped.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            // Stops the entrance animation so it does not keep running on the hidden layout.
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        // Attaches the annotated fields and click handlers to this popup's content view; before
        // this, every view field is null.
        ButterKnife.bind(this, getContentView());
    }

    @OnClick({app.eldatix.hongtong.R.id.disBt,app.eldatix.hongtong.R.id.cancel,app.eldatix.hongtong.R.id.confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case app.eldatix.hongtong.R.id.disBt:
            case app.eldatix.hongtong.R.id.cancel:
                dismiss();
                break;
            case app.eldatix.hongtong.R.id.confirm:
                // The listener runs before dismiss, while the popup is still showing.
                confirmListener.confirmPick();
                dismiss();
                break;
            default:
                break;

        }
    }

    public void setDataPick(ConfirmShopBean bean, String time){
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo =
                bean.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig selfPickInfoBean = bean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        // With no delivery config or an empty self-pick list, nothing is updated and the views
        // keep their old text.
        if (selfPickInfoBean!=null&&!ListUtils.isEmpty(selfPickInfoBean.getSelfPickConfigVos())){
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos
                    selfPickBean = selfPickInfoBean.getSelfPickConfigVos().get(0);
            // The first self-pick entry's name is used, falling back to the store name when it is
            // empty.
            String pickName=selfPickBean.getName();
           dadaShow(time,selfPickBean.getAddress(),
                    new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng)),
                    new LatLng(Double.valueOf(selfPickBean.getLat()),Double.valueOf(selfPickBean.getLng())),"自提门店:"+(StringUtils.isEmpty(pickName)?storeInfo.getName():pickName));
        }
    }

    private void dadaShow(String time,String address,LatLng customerLatLng,LatLng shopLatLng,String pickName){
        String shopName = pickName;
        // Straight-line distance in meters between the customer and the store.
        float distance = AMapUtils.calculateLineDistance(customerLatLng, shopLatLng);
        int dis = (int) distance;
        String distanceNum;
        // Below one kilometer, whole meters are shown; for example 850.7 m becomes "850m".
        if (dis < 1000) {
            distanceNum = dis + "m";
            shopName += "(距您" + distanceNum + ")";
        } else {
            // Otherwise kilometers keep one decimal, rounded away from zero: 1234.5 m gives
            // 1.2345, shown as "1.3km".
            distanceNum = new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km";
            shopName += "(距您" + distanceNum + ")";
        }

        // The colored range starts where the label ends and runs to the end of the text, so it
        // covers only the appended distance part.
        CharSequence shop_name = SpannableStringUtil.getColoredText(shopName, activity.getResources().getColor(R.color.main_color), pickName.length(), shopName.length());
        this.pickName.setText(shop_name);
        pickAddress.setText(address);
        pickTime.setText("自提时间: "+time);
    }

    public void refreshData(String time, String storeName,String address,double lat,double lng){
        // Uses the customer's stored position from the App context and the store coordinates
        // passed in.
        dadaShow(time,address,
                new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng)),
                new LatLng(lat,lng),"自提门店:"+storeName);
    }

    /**
     * Must be set before confirm is pressed, because onClick calls confirmPick on it directly.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener{
        void confirmPick();
    }
}
