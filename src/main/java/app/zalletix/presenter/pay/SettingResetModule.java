/*
 * Holds three password strings for a reset form: the original, the new one and its repeat, in
 * constructor order op, paw, strPaw. No check here compares the new value with its repeat. Because
 * it implements Serializable, the whole object can be written with Java serialization.
 */
package app.zalletix.presenter.pay;

import java.io.Serializable;

public class SettingResetModule implements Serializable{

    private String originPassword;
    private String orderPassword;
    private String orderRepeatPassword;

    public SettingResetModule(String op,String paw,String strPaw){
        this.originPassword = op;
        this.orderPassword = paw;
        this.orderRepeatPassword = strPaw;
    }

    public String getOriginPassword() {
        return originPassword;
    }

    public void setOriginPassword(String originPassword) {
        this.originPassword = originPassword;
    }

    public String getOrderPassword() {
        return orderPassword;
    }

    public void setOrderPassword(String orderPassword) {
        this.orderPassword = orderPassword;
    }

    public String getOrderRepeatPassword() {
        return orderRepeatPassword;
    }

    public void setOrderRepeatPassword(String orderRepeatPassword) {
        this.orderRepeatPassword = orderRepeatPassword;
    }
}
