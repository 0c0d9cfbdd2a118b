/*
 * Sends an add-to-cart request through the first service API and forwards the response to an
 * AddShopCartView. The view and activity are also handed to the base presenter. No loading dialog
 * is shown, and failures are left to SuccessObserver's own handling.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class AddShopCartPresenter extends BasePresenter {
    private AddShopCartView addShopCartView;

    public AddShopCartPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        // Throws ClassCastException if the view does not implement AddShopCartView.
        addShopCartView = (AddShopCartView) baseView;
    }

    public void addShopCartList(AddShopCartModule addShopCartModule){
        NetFactory.SERVICE_API.addShopCartList(addShopCartModule).subscribe(new SuccessObserver<AddShopBeanRequest>() {
            @Override
            public void onSuccess(AddShopBeanRequest result) {
                addShopCartView.addShopCartSuccess(result);
            }
        });
    }


}
