/*
 * Mutable holder for the QR share dialog title, carried as the share data's extra.
 */
package app.draleria.umengcenter.share.engine;

/**
 * 二维码分享的附加信息（ShareBean.setExtra）
 */
public class QRCodeExtra {

    /**
     * 二维码弹框的标题
     */
    private String qrName;

    public String getQrName() {
        return qrName;
    }

    public void setQrName(String qrName) {
        this.qrName = qrName;
    }
}
