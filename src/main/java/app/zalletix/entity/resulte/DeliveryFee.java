/*
 * Freight breakdown for an order: two int reason codes and eight string amounts, carried through a
 * Parcel. Money and weight values stay strings, so any arithmetic on them needs parsing by the
 * caller. The class only offers getters and the Parcel round trip.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运费明细
 */
public class DeliveryFee implements Parcelable {
    private int freeReason; //0 不免 1 白金会员免 2 满额免
    private String postFee;
    private String baseFreight;
    private String baseWeight;
    private String deliveryFreeAmount;
    private String overweight;
    private String overweightFee;
    /**
     * Reason code for waiving the overweight charge. Unlike freeReason, its values are not listed
     * here.
     */
    private int overweightFreeReason;
    private String overweightSavingFee;
    private String deliveryRequireAmount; //起送金额

    public DeliveryFee() {
    }

    /**
     * Reads in writeToParcel's order. The two readInt calls sit at the first and eighth positions;
     * reading overweightFreeReason before overweightFee, for example, would misalign every field
     * after it.
     */
    protected DeliveryFee(Parcel in) {
        freeReason = in.readInt();
        postFee = in.readString();
        baseFreight = in.readString();
        baseWeight = in.readString();
        deliveryFreeAmount = in.readString();
        overweight = in.readString();
        overweightFee = in.readString();
        overweightFreeReason = in.readInt();
        overweightSavingFee = in.readString();
        deliveryRequireAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must be added
        // at the same position in both.
        dest.writeInt(freeReason);
        dest.writeString(postFee);
        dest.writeString(baseFreight);
        dest.writeString(baseWeight);
        dest.writeString(deliveryFreeAmount);
        dest.writeString(overweight);
        dest.writeString(overweightFee);
        dest.writeInt(overweightFreeReason);
        dest.writeString(overweightSavingFee);
        dest.writeString(deliveryRequireAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryFee> CREATOR = new Creator<DeliveryFee>() {
        @Override
        public DeliveryFee createFromParcel(Parcel in) {
            return new DeliveryFee(in);
        }

        @Override
        public DeliveryFee[] newArray(int size) {
            return new DeliveryFee[size];
        }
    };

    public int getFreeReason() {
        return freeReason;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getBaseFreight() {
        return baseFreight;
    }

    public String getBaseWeight() {
        return baseWeight;
    }

    public String getDeliveryFreeAmount() {
        return deliveryFreeAmount;
    }

    public String getOverweight() {
        return overweight;
    }

    public String getOverweightFee() {
        return overweightFee;
    }

    public int getOverweightFreeReason() {
        return overweightFreeReason;
    }

    public String getOverweightSavingFee() {
        return overweightSavingFee;
    }

    public String getDeliveryRequireAmount() {
        return deliveryRequireAmount;
    }
}
