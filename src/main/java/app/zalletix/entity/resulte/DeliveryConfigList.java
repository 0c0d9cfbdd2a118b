/*
 * Store delivery settings as two ints, an instant-delivery flag and an order weight limit in
 * grams. Both ints are written to and read back from a Parcel.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店配送配置
 */
public class DeliveryConfigList implements Parcelable {
    private int nowArriveStatus; //1 支持立即配送
    private int orderWeightLimit; //订单重量上限（克）

    public DeliveryConfigList() {
    }

    /**
     * Reads status first, then the weight limit, matching writeToParcel. A Parcel keeps no field
     * names, so this order is the only link between writer and reader.
     */
    protected DeliveryConfigList(Parcel in) {
        nowArriveStatus = in.readInt();
        orderWeightLimit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nowArriveStatus);
        dest.writeInt(orderWeightLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryConfigList> CREATOR = new Creator<DeliveryConfigList>() {
        @Override
        public DeliveryConfigList createFromParcel(Parcel in) {
            return new DeliveryConfigList(in);
        }

        @Override
        public DeliveryConfigList[] newArray(int size) {
            return new DeliveryConfigList[size];
        }
    };

    public int getNowArriveStatus() {
        return nowArriveStatus;
    }

    public int getOrderWeightLimit() {
        return orderWeightLimit;
    }
}
