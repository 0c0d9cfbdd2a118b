/*
 * Immutable barcode request. The content and the symbology type are fixed at construction and have
 * getters only.
 */
package app.zalletix.presenter.qr;

import java.io.Serializable;

/**
 * 生成条形码
 */
public class BarModule implements Serializable {
    private String code;
    private String type; //码制，如 "128"

    public BarModule(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
