/*
 * Shows a coupon code as a QR image, a barcode image and a text label. The constructor sets the
 * layout, looks up the views, then creates a QRPresenter attached to the hosting activity's
 * lifecycle and requests both images for the same code. The presenter answers through the QRView
 * callbacks getQR_Code and getBR_Code, which load the results with PicassoUtils. The remaining
 * QRView callbacks are empty, so loading, error and vip-code events change nothing here.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.qr.QRView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UpDownDialog extends BaseDialog implements QRView {

    private ImageView iv_close;
    private ImageView iv_bar_code_member;
    private ImageView iv_qr_code_member;
    private TextView tv_qr_code_phone;
    private Activity activity;



    private QRPresenter mQRPresenter;

    /**
     * The activity must be an RxAppCompatActivity, because the constructor casts it to that type
     * to reach its lifecycle.
     */
    public UpDownDialog(Activity activity,String code) {
        super(activity);
        this.activity=activity;
        contentView(R.layout.dialog_member_code);
        layoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        // Views are looked up before the requests are sent, so the image views exist when the
        // presenter's callbacks load results into them.
        init();

        mQRPresenter=new QRPresenter(this);
        ((RxAppCompatActivity)this.activity).getLifecycle().addObserver(mQRPresenter);
        // The QR request asks for a 400 by 400 image; both requests use the code passed to the
        // constructor.
        mQRPresenter.getQR_Code(new QRModule(code, 400, 400));
        mQRPresenter.getBR_Code(new BarModule(code, "128"));
        tv_qr_code_phone.setText("券号:" + code);
    }


    public void init() {
        iv_bar_code_member = findViewById(R.id.iv_bar_code_member);
        iv_qr_code_member = findViewById(R.id.iv_qr_code_member);
        tv_qr_code_phone = findViewById(R.id.tv_qr_code_phone);
        iv_close = findViewById(app.eldatix.hongtong.R.id.iv_close);
        // The close icon is the only control this dialog wires up, and it just dismisses.
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void getVipCode(String code) {

    }

    /**
     * The QR result arrives as a string named base64Img and is passed straight to PicassoUtils as
     * the image source, while the barcode result supplies a URL from BarResult.
     */
    @Override
    public void getQR_Code(String base64Img) {
        PicassoUtils.loadImage(activity, base64Img, iv_qr_code_member);
    }

    @Override
    public void getBR_Code(BarResult barResult) {
        PicassoUtils.loadImage(activity,barResult.getUrl(),iv_bar_code_member);
    }
}
