/*
 * Fetches the FightTogetherEntity list for a promotion id and passes it to the view's
 * showHasFightTogether. The request object is created on the first call and reused; only onNext is
 * overridden, so errors go through BaseObserver's own handling.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.CommodityRequest;

import java.util.List;

public class BuyGiftsPresenter implements BuyGiftsConstract.Presenter {

    private BuyGiftsConstract.View view;
    private CommodityRequest commodityRequest;

    public BuyGiftsPresenter(BuyGiftsConstract.View view) {
        this.view = view;
    }

    @Override
    public void getPerson(int promotionId) {
        if (null == commodityRequest){
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getHasFightTogether(promotionId+"", new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            public void onNext(List<FightTogetherEntity> fightTogetherEntities) {
                super.onNext(fightTogetherEntities);
                view.showHasFightTogether(fightTogetherEntities);
            }
        });
    }
}
