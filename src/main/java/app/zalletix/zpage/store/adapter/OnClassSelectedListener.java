/*
 * Callback from the category list to its host. One method loads goods for a chosen second-level
 * category; the other reports the chosen third-level tab and its position.
 */
package app.zalletix.zpage.store.adapter;

import app.zalletix.entity.resulte.StoreThirdClassificationBean;

/**
 * 分类选中回调：选中二级分类时加载其商品，选中三级分类时展示三级分类
 */
public interface OnClassSelectedListener {

    void onLoadSecondClassGoods(String categoryType, String categoryCode, String parentCategoryCode, boolean isRefresh);

    void showThirdClass(int position, StoreThirdClassificationBean thirdClassificationBean);
}
