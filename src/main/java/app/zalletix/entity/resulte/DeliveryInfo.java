/*
 * Checkout delivery data: the store info, self-pick configs, an exception config, an optional
 * delivery radius and the list of selectable delivery methods, carried through a Parcel. The
 * no-arg constructor pre-fills the store info and the method list. The Parcel constructor restores
 * whatever was written, including nulls.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算页配送信息
 */
public class DeliveryInfo implements Parcelable {
    private StoreBaseInfo storeBaseInfo;
    private List<SelfPickConfig> selfPickConfigs;
    private ExceptionConfig exceptionConfig;
    private Integer channelDistance; //可配送距离（公里），null 表示不限
    private List<SelectableDeliveryMethod> supportDeliveryList;

    public DeliveryInfo() {
        // These defaults keep getStoreBaseInfo and getSupportDeliveryList non-null for objects not
        // built from a Parcel.
        storeBaseInfo = new StoreBaseInfo();
        supportDeliveryList = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    protected DeliveryInfo(Parcel in) {
        // This class's loader is used to rebuild the nested Parcelable objects and the list
        // elements on read.
        ClassLoader loader = DeliveryInfo.class.getClassLoader();
        storeBaseInfo = in.readParcelable(loader);
        selfPickConfigs = in.readArrayList(loader);
        exceptionConfig = in.readParcelable(loader);
        // readValue pairs with writeValue and keeps null, so an unlimited distance survives the
        // round trip. readInt could not carry null.
        channelDistance = (Integer) in.readValue(loader);
        supportDeliveryList = in.readArrayList(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(storeBaseInfo, flags);
        dest.writeList(selfPickConfigs);
        dest.writeParcelable(exceptionConfig, flags);
        // writeValue tags the value's type, which lets a null Integer be written.
        dest.writeValue(channelDistance);
        dest.writeList(supportDeliveryList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    public StoreBaseInfo getStoreBaseInfo() {
        return storeBaseInfo;
    }

    public List<SelfPickConfig> getSelfPickConfigs() {
        return selfPickConfigs;
    }

    public ExceptionConfig getExceptionConfig() {
        return exceptionConfig;
    }

    public Integer getChannelDistance() {
        return channelDistance;
    }

    public List<SelectableDeliveryMethod> getSupportDeliveryList() {
        return supportDeliveryList;
    }
}
