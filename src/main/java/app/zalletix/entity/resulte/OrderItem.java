/*
 * Describes one product line in an order's details: price, points, tags, spec text and count. A
 * line can carry nested gift lines of this same type and the promotions it was bought under. Every
 * field except gift is only read here; setGift is the one way to change a value after the object
 * exists.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 订单详情商品
 */
public class OrderItem implements Serializable, MultiItemEntity {
    private String commodityId;
    private String name;
    private String picUrl;
    private String specDesc;
    private int count;
    private String finalPrice;
    private int integral;
    private String commodityTags;
    private boolean gift;
    /**
     * Gifts reuse this class, so a gift line could itself hold gifts; nothing here assigns the
     * list, so it stays null unless filled from outside.
     */
    private List<OrderItem> gifts;
    private List<Item.PromotionInfo> promotionInfos;

    @Override
    public int getItemType() {
        // Always 0, so products and gifts share one view type.
        return 0;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public int getCount() {
        return count;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCommodityTags() {
        return commodityTags;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public List<OrderItem> getGifts() {
        return gifts;
    }

    /**
     * 商品下单时参与的促销（12 助力：按助力价买的）
     */
    public List<Item.PromotionInfo> getPromotionInfos() {
        return promotionInfos;
    }
}
