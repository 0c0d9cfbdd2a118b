/*
 * Member-code page callbacks: the raw member code, the QR image as a Base64 string, and the
 * barcode result.
 */
package app.zalletix.presenter.qr;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.BarResult;

/**
 * 会员码（二维码、条形码）回调
 */
public interface QRView extends BaseView {
    void getVipCode(String code);

    void getQR_Code(String base64Img);

    void getBR_Code(BarResult barResult);
}
