/*
 * Serializable request body for VIP activation. It holds a card number, an activation code and a
 * guide's phone number as plain Strings with no checks, and is filled through setters before being
 * sent by ActivateVipPresenter.getActivateVip.
 */
package app.zalletix.presenter.vip;

import java.io.Serializable;

public class ActivateVipModule implements Serializable {
    private String entityCardNo;//会员卡号
    private String activationCode;//激活码

    //导购员电话参数
    private String guideMajorPhone;

    public String getEntityCardNo() {
        return entityCardNo;
    }

    public void setEntityCardNo(String entityCardNo) {
        this.entityCardNo = entityCardNo;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getGuideMajorPhone() {
        return guideMajorPhone;
    }

    public void setGuideMajorPhone(String guideMajorPhone) {
        this.guideMajorPhone = guideMajorPhone;
    }
}
