/*
 * One gift card denomination option: the amount as a string, a quantity and a checked flag.
 * Quantity and checked are mutable, so a list of these can track the current choice for each
 * denomination.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 礼品卡面额选项
 */
public class GiftDetailMoneyEntity implements Serializable {
    private String money;
    private int quantity;
    private boolean checked;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
