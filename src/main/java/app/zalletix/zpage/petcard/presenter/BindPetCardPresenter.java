/*
 * Sends a request to bind a pet card. The request carries the card number, the bind password, the
 * logged-in user's channel number and channel id, and the account phone, and the view is told when
 * it succeeds. On failure the view gets no callback and only BSuccessObserver's default error
 * handling runs.
 */
package app.zalletix.zpage.petcard.presenter;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.BindPetCardContact;

import java.util.HashMap;

public class BindPetCardPresenter extends BaseNPresenter implements BindPetCardContact.Presenter {
    BindPetCardContact.View mView;

    public BindPetCardPresenter(BindPetCardContact.View view) {
        this.mView = view;
    }

    @Override
    public void bindPetCard(String cardNum, String password) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("strCardNo",cardNum);
        map.put("strBindPassword",password);
        // getUserInfo is dereferenced directly, so this request needs a logged-in user, or a
        // NullPointerException follows.
        map.put("channelNo", LoginManager.getInstance().getUserInfo().getChannelNo());
        map.put("channelId",LoginManager.getInstance().getUserInfo().getChannelId());
        map.put("account", Constants.getAccountPhone());

        NetFactory.SERVICE_API.petCardBind(map)
                .subscribe(new BSuccessObserver<BaseResultEntity>(this){
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        mView.bindSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
