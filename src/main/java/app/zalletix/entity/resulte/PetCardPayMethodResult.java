/*
 * A single switch telling whether stored-value card payment is offered; it is false unless set.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 支付方式配置：是否开放储值卡支付
 */
public class PetCardPayMethodResult implements Serializable {
    private boolean petCardPayMethod;

    public boolean isPetCardPayMethod() {
        return petCardPayMethod;
    }
}
