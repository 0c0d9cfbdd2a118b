/*
 * A checkout line item carried through a Parcel. It holds identifiers, a name, a picture, a spec,
 * a type, a quantity, set-meal fields, a PriceMap, and two lists of promotions and gifts. Scalars
 * go through Parcel primitives and the PriceMap goes through writeParcelable. Both lists are
 * written with writeSerializable as fresh ArrayList copies and read back with readSerializable.
 * The no-arg constructor pre-fills priceMap and the gift list, while promotionInfos stays null
 * until a Parcel fills it.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算模块里的商品
 */
public class Item implements Parcelable {
    private String itemId;
    private int commodityId;
    private String storeCommodityId;
    private String commodityNo;
    private String commodityName;
    private String picUrl;
    private String specDesc;
    private int commodityType;
    private int quantity;
    private int combinationId; //0 不是套餐商品
    private int combinationQuantity;
    private PriceMap priceMap;
    private List<PromotionInfo> promotionInfos;
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos;

    /**
     * These defaults keep getPriceMap and getGiftDetailVos non-null for items built directly.
     */
    public Item() {
        priceMap = new PriceMap();
        giftDetailVos = new ArrayList<>();
    }

    /**
     * Reads in the exact order writeToParcel writes: eleven scalar fields, then priceMap, then the
     * promotions, then the gifts. Any mismatch shifts every later value.
     */
    @SuppressWarnings("unchecked")
    protected Item(Parcel in) {
        ClassLoader loader = Item.class.getClassLoader();
        itemId = in.readString();
        commodityId = in.readInt();
        storeCommodityId = in.readString();
        commodityNo = in.readString();
        commodityName = in.readString();
        picUrl = in.readString();
        specDesc = in.readString();
        commodityType = in.readInt();
        quantity = in.readInt();
        combinationId = in.readInt();
        combinationQuantity = in.readInt();
        priceMap = in.readParcelable(loader);
        // The unchecked cast relies on the writer having stored an ArrayList of PromotionInfo. A
        // null that was written comes back as null.
        promotionInfos = (List<PromotionInfo>) in.readSerializable();
        giftDetailVos = (List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeInt(commodityId);
        dest.writeString(storeCommodityId);
        dest.writeString(commodityNo);
        dest.writeString(commodityName);
        dest.writeString(picUrl);
        dest.writeString(specDesc);
        dest.writeInt(commodityType);
        dest.writeInt(quantity);
        dest.writeInt(combinationId);
        dest.writeInt(combinationQuantity);
        // writeParcelable records the class name, so readParcelable can rebuild priceMap, or
        // return null if it was null.
        dest.writeParcelable(priceMap, flags);
        // Copying into an ArrayList gives writeSerializable a Serializable container whatever the
        // runtime List type is. The elements must also be Serializable, which PromotionInfo is.
        dest.writeSerializable(promotionInfos == null ? null : new ArrayList<>(promotionInfos));
        dest.writeSerializable(giftDetailVos == null ? null : new ArrayList<>(giftDetailVos));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public int getCombinationQuantity() {
        return combinationQuantity;
    }

    public PriceMap getPriceMap() {
        return priceMap;
    }

    public List<PromotionInfo> getPromotionInfos() {
        return promotionInfos;
    }

    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGiftDetailVos() {
        return giftDetailVos;
    }

    /**
     * 商品参与的促销
     */
    public static class PromotionInfo implements Serializable {
        private int promotionId;
        private int promotionType; //8 拼团
        private String cornerLabel;

        public int getPromotionId() {
            return promotionId;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public String getCornerLabel() {
            return cornerLabel;
        }
    }
}
