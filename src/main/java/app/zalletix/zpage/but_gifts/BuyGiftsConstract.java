/*
 * Declares the view callback that receives the people in a group purchase, and the presenter
 * request that fetches them for a promotion id.
 */
package app.zalletix.zpage.but_gifts;

import app.zalletix.entity.resulte.FightTogetherEntity;

import java.util.List;

/**
 * 买赠/拼购页与其 presenter 的约定
 */
public interface BuyGiftsConstract {

    interface View {
        /**
         * 正在拼团的人（头像）
         */
        void showHasFightTogether(List<FightTogetherEntity> list);
    }

    interface Presenter {
        void getPerson(int promotionId);
    }
}
