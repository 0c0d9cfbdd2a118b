/*
 * Holds the balance and the pay code together with its bar-code and QR-code image URLs. All four
 * fields are read-only strings, so their values can only arrive through deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 余额付款码
 */
public class BalancePayResult implements Serializable {
    private String balance;
    private String barCodeUrl;
    private String qrCodeUrl;
    private String payCode;

    public String getBalance() {
        return balance;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getPayCode() {
        return payCode;
    }
}
