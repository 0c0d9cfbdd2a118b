/*
 * Fetches the cart item count from the server. Every result is passed to NumHelper, and an
 * optional TextView badge is updated as well.
 */
package app.zalletix.common;

import android.view.View;
import android.widget.TextView;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.help.NumHelper;

public class BusinessCommon {

    public void getShopCarNum() {
        // With no view, only NumHelper is updated.
        getShopCarNum(null);
    }

    public void getShopCarNum(TextView tvCartNum) {
        NetFactory.SERVICE_API.getCartNum().subscribe(new SuccessObserver<Integer>() {
            @Override
            public void onSuccess(Integer cartNum) {
                NumHelper.getInstance().onNumChange(cartNum+"",String.valueOf(99));
                if (tvCartNum!=null){
                    // Counts above 99 show as "99+": for example, 150 becomes "99+" and 7 stays
                    // "7". Zero or less hides the badge but keeps its layout space (INVISIBLE).
                    if (cartNum>0){
                        tvCartNum.setVisibility(View.VISIBLE);
                        if (cartNum>99){
                            tvCartNum.setText("99+");
                        }else {
                            tvCartNum.setText(cartNum+"");
                        }
                    }else {
                        tvCartNum.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
}
