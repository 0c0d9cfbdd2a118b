/*
 * Holds a request to move stored-value card funds to a balance account. The outer object carries
 * the store id, the order source and type codes, and the cardToBal flag through setters. The
 * nested BalanceAccountRecharge carries the phone and amount, fixed by its constructor because it
 * has no setters. The whole graph is Serializable, so each nested part must stay Serializable too.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 储值卡充值到余额
 */
public class ReChargeRequest implements Serializable {
    private String storeId;
    private int orderSource;
    private int orderType;
    private boolean cardToBal;
    /**
     * Null until setBalanceAccountRecharge is called; the getter returns whatever was set,
     * including null.
     */
    private BalanceAccountRecharge balanceAccountRecharge;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public boolean isCardToBal() {
        return cardToBal;
    }

    public void setCardToBal(boolean cardToBal) {
        this.cardToBal = cardToBal;
    }

    public BalanceAccountRecharge getBalanceAccountRecharge() {
        return balanceAccountRecharge;
    }

    public void setBalanceAccountRecharge(BalanceAccountRecharge balanceAccountRecharge) {
        this.balanceAccountRecharge = balanceAccountRecharge;
    }

    public static class BalanceAccountRecharge implements Serializable {
        private String phone;
        /**
         * Kept as text, so the caller must format the value in the unit the field comment names;
         * nothing here parses it or checks its range.
         */
        private String amount; //分

        public BalanceAccountRecharge(String phone, String amount) {
            this.phone = phone;
            this.amount = amount;
        }

        public String getPhone() {
            return phone;
        }

        public String getAmount() {
            return amount;
        }
    }
}
