/*
 * MVP contract for the decoration page: the View receives share config, title, refresh-finished
 * and error callbacks and reports whether a refresh came from the user, while the Presenter loads
 * decoration data by template id, binds to a RecyclerView and SmartRefreshLayout, renders a
 * DecorationEntity and handles errors given a width and height.
 */
package app.zalletix.zpage.decoration;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DecorationContract {

    interface SecondView{
        void setShareConfig(ShareConfig shareConfig);

        void setTitle(String title);
    }

    interface View extends BaseView,SecondView{
        void finishReFresh();

        boolean isUserRefresh();

        void decorationError();
    }

    interface Presenter{

        void getDecorationData(int templetId, boolean forceRefresh);

        /**
         * Returns the Presenter, so other calls can be chained after binding.
         */
        Presenter bind(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout);

        void startDecoration(DecorationEntity entity);

        void dealDecorationError(int width,int height);

    }
}
