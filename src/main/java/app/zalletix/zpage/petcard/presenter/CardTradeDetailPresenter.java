/*
 * Fetches one page of trade records for a card, 20 records per page, and passes the paged result
 * to the view. A failure reports the server message through the view's onError before
 * BDialogObserver's own failure handling runs.
 */
package app.zalletix.zpage.petcard.presenter;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.petcard.contact.CardTradeDetailContact;

import java.util.HashMap;

public class CardTradeDetailPresenter extends BaseNPresenter implements CardTradeDetailContact.Presenter {
    CardTradeDetailContact.View mView ;
    public CardTradeDetailPresenter(CardTradeDetailContact.View view) {
        this.mView = view ;
    }

    @Override
    public void getTradeList(String cardNum, int page, Activity activity) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("strCardNo", cardNum);
        map.put("channelNo", LoginManager.getInstance().getUserInfo().getChannelNo());
        map.put("account", Constants.getAccountPhone());
        // The page index is passed as given, so the caller tracks which page comes next, while the
        // page size stays fixed at 20.
        map.put("pageIndex", page);
        map.put("pageSize", 20);
        NetFactory.SERVICE_API.tradeList(map)
                .subscribe(new BDialogObserver<PageInationEntity<PetCardTradeEntity>>(this, activity) {
                    @Override
                    public void onSuccess(PageInationEntity<PetCardTradeEntity> petCardTradeEntityPageInationEntity) {
                        mView.getTradeListSuccess(petCardTradeEntityPageInationEntity);
                    }

                    @Override
                    protected boolean onFail(String code, String errorMsg) {
                        mView.onError(errorMsg);
                        return super.onFail(code, errorMsg);
                    }
                });

    }
}
