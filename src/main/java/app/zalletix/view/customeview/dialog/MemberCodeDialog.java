/*
 * Shows the logged-in user's phone as text and asks a QRPresenter for a 400×400 QR image and a
 * type "128" barcode of that phone number. This dialog is the presenter's QRView, so results come
 * back through getQR_Code and getBR_Code, which load them into the two image views with Picasso.
 * The loading, error and getVipCode callbacks are left empty, so a failed request leaves its image
 * blank. The presenter is attached to the activity lifecycle before either request goes out.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.qr.QRView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.PicassoUtils;

/**
 * 会员码: 用当前用户的手机号生成二维码和条形码，店员扫码识别会员。
 */
public class MemberCodeDialog extends BaseDialog implements QRView {

    private final Activity activity;
    private ImageView ivBarCode;
    private ImageView ivQrCode;
    private TextView tvPhone;

    public MemberCodeDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        contentView(R.layout.dialog_member_code);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        ivBarCode = findViewById(R.id.iv_bar_code_member);
        ivQrCode = findViewById(R.id.iv_qr_code_member);
        tvPhone = findViewById(R.id.tv_qr_code_phone);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // The phone is read without a null check, so the dialog expects user info to be present,
        // which means being logged in.
        String phone = LoginManager.getInstance().getUserInfo().getPhone();
        tvPhone.setText("会员码:" + phone);
        // 页面销毁时取消未完成的请求
        QRPresenter presenter = new QRPresenter(this);
        activity.getLifecycle().addObserver(presenter);
        presenter.getQR_Code(new QRModule(phone, 400, 400));
        presenter.getBR_Code(new BarModule(phone, "128"));
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
    }

    /**
     * 失败时码图留空，错误提示由请求统一处理
     */
    @Override
    public void onError(String msg) {
    }

    @Override
    public void getVipCode(String code) {
    }

    @Override
    public void getQR_Code(String base64Img) {
        PicassoUtils.loadImage(activity, base64Img, ivQrCode);
    }

    @Override
    public void getBR_Code(BarResult barResult) {
        PicassoUtils.loadImage(activity, barResult.getUrl(), ivBarCode);
    }
}
