/*
 * Serializable holder of a back-order number, a post number and a list of ExpressInfoBean entries,
 * with plain getters and setters.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;
import java.util.List;

public class ExpressUpdateModel implements Serializable {
    private String orderBackNo;
    private String postNo;
    /**
     * Public as well as wrapped by the accessors. The setter stores the given list itself, so
     * later changes to that list show through here.
     */
    public List<ExpressInfoBean> expressInfos;

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public void setOrderBackNo(String orderBackNo) {
        this.orderBackNo = orderBackNo;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    public List<ExpressInfoBean> getExpressInfos() {
        return expressInfos;
    }

    public void setExpressInfos(List<ExpressInfoBean> expressInfos) {
        this.expressInfos = expressInfos;
    }
}
