/*
 * Describes one stored-value card transaction: its direction in type, plus amount and date as
 * text. The view type is always 0, so incomes and expenses share one layout and differ only
 * through type.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 储值卡交易记录
 */
public class PetCardTradeEntity implements Serializable, MultiItemEntity {
    private int type; //0 收入 1 支出
    private String decAmount;
    private String dtDate;

    @Override
    public int getItemType() {
        return 0;
    }

    public int getType() {
        return type;
    }

    public String getDecAmount() {
        return decAmount;
    }

    public String getDtDate() {
        return dtDate;
    }
}
