/*
 * Holds the criteria for a goods search request: paging, store, search text, sort field lists and
 * optional filters such as coupon, promotion, supplier and channel. The bean is handed to the
 * search API as is, and any field left unset stays null or zero. Two fields get defaults when the
 * object is built: searchPlugin starts at 1, and channelId is read from the matched-store helper
 * instance. A later channel change in the helper does not reach an existing module unless
 * setChannelId is called.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.MatchedStoreInfoHelper;

import java.io.Serializable;
import java.util.List;

public class GoodsSearchModule implements Serializable {
    private String couponNo;
    /**
     * Starts at 1 for every new instance unless setSearchPlugin changes it.
     */
    private int searchPlugin = 1;
    private String associateCategoryCode;//联想分类的code

    /**
     * Primitive ints default to 0, so a module whose paging is never set sends pageIndex 0 and
     * pageSize 0.
     */
    private int pageIndex;
    private int pageSize;
    private String storeId;
    private String commodityName;//搜索框输入的字符
    /**
     * Both sort lists are stored and returned by reference, so a caller that edits the list after
     * setAscs or setDescs changes what this module holds.
     */
    private List<String> ascs;//升序
    private List<String> descs;//降序
    private String commodityType;//商品类型
    private String deliverType;// 物流配送
    private String promotionId;//商品活动ID
    private String difMerchantId;//异业联盟
    private String supplierId;// 供应商 id
    //渠道id
    private String channelId= MatchedStoreInfoHelper.Companion.getINSTANCE().getChannelId();

    public GoodsSearchModule() {
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getDifMerchantId() {
        return difMerchantId;
    }

    public void setDifMerchantId(String difMerchantId) {
        this.difMerchantId = difMerchantId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getSearchPlugin() {
        return searchPlugin;
    }

    public void setSearchPlugin(int searchPlugin) {
        this.searchPlugin = searchPlugin;
    }

    public String getAssociateCategoryCode() {
        return associateCategoryCode;
    }

    public void setAssociateCategoryCode(String associateCategoryCode) {
        this.associateCategoryCode = associateCategoryCode;
    }

    public List<String> getAscs() {
        return ascs;
    }

    public void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }

    public List<String> getDescs() {
        return descs;
    }

    public void setDescs(List<String> descs) {
        this.descs = descs;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }
}
