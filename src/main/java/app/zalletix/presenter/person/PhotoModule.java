/*
 * Serializable request body holding one customerLogo string, set through the constructor and
 * replaceable later with the setter.
 */
package app.zalletix.presenter.person;

import java.io.Serializable;

/**
 * 头像
 */

public class PhotoModule implements Serializable{
    private String customerLogo;

    public PhotoModule(String customerLogo){
        this.customerLogo = customerLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }
}
