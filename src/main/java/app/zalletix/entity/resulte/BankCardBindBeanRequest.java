/*
 * Describes one bound bank card, with its bank, holder name, card number and display images, and
 * serves as a row in a multi-type recycler adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 已绑定的银行卡
 */
public class BankCardBindBeanRequest implements Serializable, MultiItemEntity {
    private String bankName;
    private String bankRealName;
    private String bankCardNo;
    private String logo;
    private String background_pic;

    /**
     * Always returns 0, so every bound card row uses the same adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getLogo() {
        return logo;
    }

    public String getBackground_pic() {
        return background_pic;
    }
}
