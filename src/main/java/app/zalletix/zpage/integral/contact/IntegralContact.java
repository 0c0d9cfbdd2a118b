/*
 * Declares two presenter and view pairs. The first loads a channel's config, its explanation text
 * and the sign-in list, and performs a sign-in. The second pages through the integral mall's
 * commodities.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;

import java.util.List;

public interface IntegralContact {


    interface Presenter{

        /**
         * The isReQuest flag goes back to the view through dealConfig, so the view can tell a
         * first load from a reload.
         */
        void getData(Activity activity, String channelId,boolean isReQuest);



        void getExplainData(String channelId, Activity activity);



        void getSignData();

         void sign(BaseObserver<Boolean> observer);
    }

    interface View extends BaseView {

        void dealConfig(IntegralConfigEntity entity,boolean isReQuest);


        void onResultSign (List<IntegralSignEntity> signEntityList);

        void dealExplainData (String explain);

        /**
         * Receives the throwable when the config request ends in an error.
         */
        void empty (Throwable e);
    }

    interface CommodityPresenter{

        /**
         * categoryType is sent to the server under the same key.
         */
        void getMall(String channelId, int pageIndex, String categoryId, String categoryType);

    }

    interface CommodityView extends BaseView{


        void dealCommodityResult (ProductEntity<IntegralCommodityEntity> entity);

    }

}
