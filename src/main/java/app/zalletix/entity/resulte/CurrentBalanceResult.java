/*
 * Holds the account balance with its bar code URL, QR code URL and pay code, and is built only
 * through one of three constructors and read through getters. Each shorter constructor leaves the
 * fields it skips null.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 余额及付款码
 */
public class CurrentBalanceResult implements Serializable {
    private int status; //0 正常
    private String balance;
    private String barCodeUrl;
    private String qrCodeUrl;
    private String statusDes;
    private String payCode;

    /**
     * Sets status and description only; for example, new CurrentBalanceResult(1, msg) leaves the
     * balance, both code URLs and the pay code null.
     */
    public CurrentBalanceResult(int status, String statusDes) {
        this.status = status;
        this.statusDes = statusDes;
    }

    /**
     * Adds the balance but still leaves the code URLs and pay code null.
     */
    public CurrentBalanceResult(int status, String balance, String statusDes) {
        this.status = status;
        this.balance = balance;
        this.statusDes = statusDes;
    }

    public CurrentBalanceResult(int status, String balance, String barCodeUrl, String qrCodeUrl, String statusDes, String payCode) {
        this.status = status;
        this.balance = balance;
        this.barCodeUrl = barCodeUrl;
        this.qrCodeUrl = qrCodeUrl;
        this.statusDes = statusDes;
        this.payCode = payCode;
    }

    public int getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public String getPayCode() {
        return payCode;
    }
}
