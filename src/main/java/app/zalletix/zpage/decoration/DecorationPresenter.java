/*
 * Loads a page's decoration data from the network by page id and hands it to a `Decoration`
 * helper, which renders it into the RecyclerView and SmartRefreshLayout attached through `bind`.
 * It also forwards the title, the share config and the refresh and error state to the view. Each
 * successful response is cached under the current store id and page id. On failure, that cache is
 * replayed only when the view says the load was not a user refresh. The finish observer set in
 * either constructor runs once the helper completes and calls `view.hintLoadingDialog()`. The
 * three-argument constructor also shows a floating image and wires a click jump on it.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.zalletix.zpage.decoration.help.CacheHelper;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DecorationPresenter extends BaseNPresenter implements DecorationContract.Presenter {

    private DecorationContract.View view;
    private Activity mActivity;

    /**
     * Created in both constructors, so every method below can delegate to it.
     */
    private Decoration decorationHelper;
    /**
     * Created lazily on the first response whose extend string is non-empty, then reused for later
     * responses.
     */
    private Gson gson;

    public DecorationPresenter(DecorationContract.View view, final Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;


        decorationHelper = new Decoration();
        // `onComplete` fires when the helper has finished a decoration pass, so the loading dialog
        // is released only after rendering ends.
        decorationHelper.setFinishObserver(new BaseObserver<Boolean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                view.hintLoadingDialog();
            }
        });

    }

    /**
     * 装修完成后显示悬浮图片并绑定点击跳转
     */
    public DecorationPresenter(DecorationContract.View view, final Activity activity, final ImageView iv_move) {
        this.view = view;
        this.mActivity = activity;


        decorationHelper = new Decoration();
        decorationHelper.setFinishObserver(new BaseObserver<Boolean>() {
            @Override
            public void onComplete() {
                super.onComplete();

                // Read inside `onComplete` so it reflects the data the helper has just processed.
                // A null detail or a null ImageView skips both the image and the click binding.
                final DecorationEntity.DecorationDetail homeSupsenDetail = decorationHelper.getHomeSupsenDetail();
                if (homeSupsenDetail != null && iv_move != null) {
                    Decoration.dealPic(activity, homeSupsenDetail.getValue(), iv_move,0,0, null, null);
                    iv_move.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogNUtil.error("onclick");
                            // The detail captured at completion is passed to
                            // `DecorationClickProxy`, which chooses the jump from that detail's
                            // link type.
                            DecorationClickProxy.getInstance().jumpByLinkType(activity, homeSupsenDetail);
                        }
                    });
                }

                view.hintLoadingDialog();
            }
        });

    }

    public Decoration getDecorationHelper() {
        return decorationHelper;
    }

    @Override
    public DecorationPresenter bind(RecyclerView recyclerView, SmartRefreshLayout smartRefresh) {
        // The helper gets the Activity supplied at construction together with the list view.
        decorationHelper.bindRecycleView(recyclerView, mActivity);
        decorationHelper.bindSmartRefresh(smartRefresh);
        return this;
    }

    public void withFragmentManager(FragmentManager fragmentManager) {
        decorationHelper.withFragmentManager(fragmentManager);
    }



    @Override
    public void getDecorationData(int pageId, boolean isShowDialog) {
        // Callers without a source use `Decoration.FROM_DECORATION`. The same value later reaches
        // both the live path and the cached path.
        getDecorationData(pageId, isShowDialog,Decoration.FROM_DECORATION);
    }


    public void getDecorationData(final int pageId, boolean isShowDialog, final int from) {
        final String dealPageId = String.valueOf(pageId);
        // The current page id is set on `Decoration` before the request is sent, as the string
        // form of `pageId` (for example 15 becomes "15").
        Decoration.setCurrentDealPageId(dealPageId);
        NetFactory.SERVICE_API.getDecoration(pageId).subscribe(new BDialogObserver<DecorationEntity>(this,mActivity,isShowDialog) {
            @Override
            public void onSuccess(final DecorationEntity entity) {
                // Rendering starts first; the title, share config and refresh-finish calls follow
                // it.
                startDecoration(entity,from);

                view.setTitle(entity.getTitle());

                if (!TextUtils.isEmpty(entity.getExtend())) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // `extend` carries a JSON string parsed into `ShareConfig`. An empty or null
                    // extend leaves the view's share config untouched.
                    ShareConfig config = gson.fromJson(entity.getExtend(), ShareConfig.class);
                    view.setShareConfig(config);
                }
                view.finishReFresh();
                // The save comes last and uses the same store-id and page-id key that `onFail`
                // reads, so a later failed load of this page can fall back to this entity.
                CacheHelper.getInstance().saveDecoration(Constants.getStoreId(), dealPageId, entity);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                view.onError(errorMsg);
                // The cached entity is used only when isUserRefresh() is false and one exists. Every
                // other path ends in decorationError().
                if (!view.isUserRefresh()) {
                    DecorationEntity decoration = CacheHelper.getInstance().getDecoration(Constants.getStoreId(), dealPageId);
                    if (decoration != null) {
                        // The cached entity is rendered with the same `from` value that the live
                        // request would have used.
                        decorationHelper.startDecorationByCache(decoration,from);
                    } else {
                        view.decorationError();
                    }
                } else {
                    view.decorationError();
                }
                return false;
            }
        });
    }

    @Override
    public void startDecoration(DecorationEntity entity) {
        if (decorationHelper != null) {
            decorationHelper.startDecoration(entity);
        }
    }

    public void startDecoration(DecorationEntity entity,int from) {
        if (decorationHelper != null) {
            decorationHelper.startDecoration(entity,from);
        }
    }

    @Override
    public void dealDecorationError(int width, int height) {
        if (decorationHelper != null) {
            // `width` and `height` go unchanged to the helper's error layout.
            decorationHelper.dealErrorDecoration(width, height);
        }
    }


    public void detachView() {
        if (decorationHelper != null) {
            // Call when the view is torn down so the helper releases the list and refresh views
            // bound in `bind`.
            decorationHelper.unBind();
        }
    }
}
