/*
 * Serializable bean holding the bank name, card number and account holder name for binding a card;
 * it has setters only and no validation.
 */
package app.zalletix.presenter.commission;

import java.io.Serializable;

/**
 * 绑定银行卡
 */
public class AddBankCardModel implements Serializable {
    private String bankName;
    /**
     * The card number is kept as a string, so leading zeros and long digit runs survive.
     */
    private String bankCardNo;
    private String bankRealName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }
}
