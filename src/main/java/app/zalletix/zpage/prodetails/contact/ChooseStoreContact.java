/*
 * Contract for the store picker: the presenter loads one page of stores for a commodity, and the
 * view receives that page, or null on failure.
 */
package app.zalletix.zpage.prodetails.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.WriteStoreVo;

import java.util.List;

/**
 * 选择门店：有货门店列表，分页加载
 */
public interface ChooseStoreContact {

    interface View {
        /**
         * 一页门店；null 表示请求失败
         */
        void onSuccess(List<WriteStoreVo.ListBean> choseStore);
    }

    interface Presenter {
        void getList(String channelId, String storeCommodityId, Activity activity, int pageIndex, int pageSize);
    }
}
