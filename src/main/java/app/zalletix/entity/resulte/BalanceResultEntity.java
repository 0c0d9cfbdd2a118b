/*
 * Wraps one account balance, kept as a read-only string.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 账户余额
 */
public class BalanceResultEntity implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
