/*
 * Carries a bank's display name and logo URL for choosing a card to bind. Both are read-only
 * strings.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 可绑定的银行
 */
public class BankCardBeanRequest implements Serializable {
    private String bankName;
    private String logo;

    public String getBankName() {
        return bankName;
    }

    public String getLogo() {
        return logo;
    }
}
