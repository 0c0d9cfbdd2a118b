/*
 * Shows an article as a decoration page in product-detail mode. Both the first load and
 * pull-to-refresh request the same page id, differing only in the boolean flag passed to the
 * presenter.
 */
package app.zalletix.zpage.prodetails.eat;

import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 吃什么文章详情: 文章页也是装修页（pageId），按"商品详情"方式渲染
 * （图文/视频轮播、步骤、推荐商品等模块，Decoration.FROM_PRODETAIL）。
 */
public class EatWhatDetailsFragment extends DecorationFragment {

    public static EatWhatDetailsFragment newInstance(int pageId) {
        EatWhatDetailsFragment fragment = new EatWhatDetailsFragment();
        // 参数与装修页一致：不在主页、无嵌套锚点
        fragment.setArguments(DecorationFragment.newInstance(pageId, 0, false).getArguments());
        return fragment;
    }

    @Override
    protected void initData() {
        // Same request as onRefresh, except that the flag here is true.
        getDecorationPresenter().getDecorationData(getPageId(), true, Decoration.FROM_PRODETAIL);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDecorationPresenter().getDecorationData(getPageId(), false, Decoration.FROM_PRODETAIL);
    }
}
