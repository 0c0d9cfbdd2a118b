/*
 * Holds only a bank name, read-only and set through deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 银行
 */
public class BankVo implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
