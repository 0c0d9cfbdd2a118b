/*
 * Builds the related-recommendation section from the module's extend JSON. When the parsed entity
 * carries a non-empty recommended-articles string, it appends a divider, a fixed title-tag adapter
 * with a matching anchor, an EatAdapter and a closing divider. It then fetches the marketing list
 * asynchronously and fills that EatAdapter when the reply arrives. Because the adapter is added
 * before the request returns, the section sits empty until the callback runs.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.ProdetailRecommedEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class ProdetailRecommendHelper implements BaseDecorationHelper {
    private Context context;
    /**
     * Created lazily on first parse and reused.
     */
    private Gson gson;

    private CommodityRequest commodityRequest;
    //锚点
    private AnchorTitleView anchorTitleView;

    public ProdetailRecommendHelper(Context context, AnchorTitleView anchorTitleView) {
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        // The section is driven entirely by the extend JSON; empty extend text adds nothing.
        String json = decorationModule.getExtend();
        if (!TextUtils.isEmpty(json)) {
            if (gson == null) {
                gson = new Gson();
            }
            ProdetailRecommedEntity entity = gson.fromJson(json, ProdetailRecommedEntity.class);
            if (entity != null) {
                // Returning before any adapter is appended keeps an empty section from leaving a
                // stray divider and title behind.
                if (StringUtils.isEmpty(entity.getRecommendArticles())) {
                    return;
                }
                adapters.add(DivideHelper.addDivide(Decoration.getDp10(), context.getResources().getColor(R.color.background_color)));
                ProdetailTitleTagAdapter adapter = new ProdetailTitleTagAdapter();
                adapter.setTitleTagName("相关推荐");
                adapters.add(adapter);
                // The same literal is used for the title adapter and the anchor so they match.
                Decoration.addAnchorTitle(anchorTitleView, adapters, "相关推荐", true);

                EatAdapter eatAdapter = new EatAdapter(0);
                eatAdapter.setExtendEntity(decorationExtendEntity);
                adapters.add(eatAdapter);
                // The request holds the adapter itself rather than a tag, since this section has
                // exactly one data adapter to fill.
                loadData(entity.getRecommendArticles(), eatAdapter);
                // Closing 21dp spacer in the page background colour.
                adapters.add(DivideHelper.addDivide(Decoration.getDistance(R.dimen.dp_21), context.getResources().getColor(R.color.background_color)));
            }
        }
    }

    /**
     * Requests page 1 of the marketing list for the given articles string and hands the result
     * straight to the given adapter.
     */
    public void loadData(String recommendArticles, final EatAdapter eatAdapter) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingList(recommendArticles, false, 1, 0, new BaseObserver<HashMap<Integer, List<EatEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<EatEntity>> integerListHashMap) {
                super.onNext(integerListHashMap);
                if (integerListHashMap != null) {
                    // The list is read from key 0 of the reply map; a null or empty list leaves
                    // the adapter's current data untouched.
                    List<EatEntity> list = integerListHashMap.get(0);
                    if (!ListUtils.isEmpty(list)) {
                        if (eatAdapter != null) {
                            eatAdapter.setDataList(list);
                        }
                    }
                }
            }
        });
    }

}
