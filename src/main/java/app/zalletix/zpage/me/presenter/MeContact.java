/*
 * Pairs a presenter that issues four data requests with a view that receives their results. Each
 * Presenter method has one matching View callback, and MePresenter calls that callback once the
 * request succeeds.
 */
package app.zalletix.zpage.me.presenter;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.entity.resulte.RoleConfigVo;

import java.util.List;

public interface MeContact {

    interface Presenter {

        void getMyGroupOrder(int page);

        void getRoleApplyConfig(String channelId, String roleId);

        void getFinalPayList();

        void getClassifyAdPic(String channelId);

    }

    interface View {

        void onConfigSuccess(RoleConfigVo configVo);

        void onFinalPayList(List<FinalPayVo> list);

        void onAdPicSuccess(DecorationEntity decoration);

        void showMyGroupOrder(List<GroupBuyMeBean> list);

    }
}
