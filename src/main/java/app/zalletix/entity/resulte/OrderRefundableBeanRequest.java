/*
 * Carries the list of order products that are still eligible for after-sales. Each RefundOrderItem
 * moves between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR is the entry point
 * the platform uses to rebuild items. An item can nest one gift item of the same type, which is
 * written and read recursively. Only count and select can be changed after creation.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * 可售后商品
 */
public class OrderRefundableBeanRequest implements Serializable {
    private List<RefundOrderItem> list;

    public List<RefundOrderItem> getList() {
        return list;
    }

    public static class RefundOrderItem implements Parcelable {
        private int commodityId;
        private String storeCommodityId;
        private String storeCommoditySkuId;
        private String orderDetailId;
        private String orderGiftId;
        private String name;
        private String picUrl;
        private String specDesc;
        private String vipPrice;
        private int count;
        private int refundableCount;
        private int refundedCount;
        private boolean select;
        /**
         * A gift attached to this item, itself a RefundOrderItem; null is allowed, since
         * writeParcelable and readParcelable carry a null marker.
         */
        private RefundOrderItem refundableGift;

        public RefundOrderItem() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
         * names, so adding or moving a field on only one side shifts every later value; for
         * example, a String would be read where an int was written.
         */
        protected RefundOrderItem(Parcel in) {
            commodityId = in.readInt();
            storeCommodityId = in.readString();
            storeCommoditySkuId = in.readString();
            orderDetailId = in.readString();
            orderGiftId = in.readString();
            name = in.readString();
            picUrl = in.readString();
            specDesc = in.readString();
            vipPrice = in.readString();
            count = in.readInt();
            refundableCount = in.readInt();
            refundedCount = in.readInt();
            // The boolean travels as one byte: true is written as 1 and false as 0, and any
            // nonzero byte reads back as true.
            select = in.readByte() != 0;
            // Passes this class's loader so the nested gift's CREATOR can be found when it is
            // rebuilt.
            refundableGift = in.readParcelable(RefundOrderItem.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(commodityId);
            dest.writeString(storeCommodityId);
            dest.writeString(storeCommoditySkuId);
            dest.writeString(orderDetailId);
            dest.writeString(orderGiftId);
            dest.writeString(name);
            dest.writeString(picUrl);
            dest.writeString(specDesc);
            dest.writeString(vipPrice);
            dest.writeInt(count);
            dest.writeInt(refundableCount);
            dest.writeInt(refundedCount);
            dest.writeByte((byte) (select ? 1 : 0));
            // Passes the same flags down, so the nested gift is written under the same write flags
            // as its parent.
            dest.writeParcelable(refundableGift, flags);
        }

        @Override
        public int describeContents() {
            // 0 declares that the contents hold no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static field; the platform finds it by name to rebuild single
         * items and arrays of items.
         */
        public static final Creator<RefundOrderItem> CREATOR = new Creator<RefundOrderItem>() {
            @Override
            public RefundOrderItem createFromParcel(Parcel in) {
                return new RefundOrderItem(in);
            }

            @Override
            public RefundOrderItem[] newArray(int size) {
                return new RefundOrderItem[size];
            }
        };

        public int getCommodityId() {
            return commodityId;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public String getOrderGiftId() {
            return orderGiftId;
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

        public String getVipPrice() {
            return vipPrice;
        }

        public int getCount() {
            return count;
        }

        /**
         * Not checked against refundableCount or refundedCount; any int is stored as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getRefundableCount() {
            return refundableCount;
        }

        public int getRefundedCount() {
            return refundedCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public RefundOrderItem getRefundableGift() {
            return refundableGift;
        }
    }
}
