/*
 * Two callbacks for the same list type, split by whether a search name was given.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.ExpressBean;

import java.util.List;

public interface ExpressListView{
    void expressListSuccess(List<ExpressBean> list);
    void searchExpressListSuccess(List<ExpressBean> list);
}
