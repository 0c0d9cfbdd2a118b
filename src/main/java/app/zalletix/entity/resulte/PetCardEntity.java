/*
 * Describes one stored-value card: its number, balance, status, validity dates and bind time, all
 * as text. It adds a checked flag for selection and a settable view type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 储值卡
 */
public class PetCardEntity implements Serializable, MultiItemEntity {
    private String strCardNo;
    private String decDeposit; //余额
    private String strStatus;
    private String dtStartDate;
    private String dtEndDate;
    private String dtBindTime;
    private boolean checked;
    /**
     * Starts at 0, so a card counts as usable until setItemType changes it; getItemType hands this
     * value to the adapter.
     */
    private int itemType; //0 可用 1 不可用

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getStrCardNo() {
        return strCardNo;
    }

    public String getDecDeposit() {
        return decDeposit;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public String getDtStartDate() {
        return dtStartDate;
    }

    public String getDtEndDate() {
        return dtEndDate;
    }

    public String getDtBindTime() {
        return dtBindTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
