/*
 * Immutable QR image request holding the content plus a width and a height. All three are fixed at
 * construction, and nothing here rejects a size of zero or below.
 */
package app.zalletix.presenter.qr;

import java.io.Serializable;

/**
 * 生成二维码
 */
public class QRModule implements Serializable {
    private String code;
    private int width;
    private int height;

    public QRModule(String code, int width, int height) {
        this.code = code;
        this.width = width;
        this.height = height;
    }

    public String getCode() {
        return code;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
