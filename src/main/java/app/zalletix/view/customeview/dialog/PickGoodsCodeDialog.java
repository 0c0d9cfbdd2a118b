/*
 * Same flow as MemberCodeDialog, but keyed by the order number passed in. The title says pick-up
 * code or verification code depending on the flag. QR and barcode requests go out from the
 * constructor, and the results are loaded into the two image views. Because the context may be any
 * Context, lifecycle registration only happens for a LifecycleOwner. setDiffWriteOrder reveals an
 * extra tip and can be called any time after construction.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.qr.QRView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.PicassoUtils;

/**
 * 核销码/提货码: 用订单号生成条形码和二维码，到店出示给店员扫码。
 */
public class PickGoodsCodeDialog extends BaseDialog implements QRView {

    private final Context context;
    private final ImageView ivBarCode;
    private final ImageView ivQrCode;

    /**
     * @param code       订单号
     * @param isPickCode true 显示"提货码"，false 显示"核销码"
     */
    public PickGoodsCodeDialog(Context context, String code, boolean isPickCode) {
        super(context);
        this.context = context;
        contentView(R.layout.dialog_pick_goods_code);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        ivBarCode = findViewById(R.id.iv_pick_code_bar);
        ivQrCode = findViewById(R.id.iv_pick_code_qr);
        TextView tvTitle = findViewById(R.id.tv_pick_code_title);
        TextView tvNo = findViewById(R.id.tv_pick_code_no);
        tvTitle.setText(isPickCode ? "提货码" : "核销码");
        tvNo.setText("订单号:" + code);
        findViewById(R.id.iv_pick_code_close).setOnClickListener(v -> dismiss());

        // The presenter is created before the lifecycle check, so for a context that is not a
        // LifecycleOwner the requests still run, just without being tied to any lifecycle.
        QRPresenter presenter = new QRPresenter(this);
        // 页面销毁时取消未完成的请求
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(presenter);
        }
        // The 400×400 QR size and barcode type "128" are the same values MemberCodeDialog uses.
        presenter.getQR_Code(new QRModule(code, 400, 400));
        presenter.getBR_Code(new BarModule(code, "128"));
    }

    /**
     * 一页一码的订单: 提示分别核销
     */
    public void setDiffWriteOrder() {
        // This only ever shows the tip; nothing in this class hides it again.
        findViewById(R.id.tv_pick_code_tip).setVisibility(View.VISIBLE);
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

    @Override
    public void getQR_Code(String base64Img) {
        PicassoUtils.loadImage(context, base64Img, ivQrCode);
    }

    @Override
    public void getBR_Code(BarResult barResult) {
        PicassoUtils.loadImage(context, barResult.getUrl(), ivBarCode);
    }
}
