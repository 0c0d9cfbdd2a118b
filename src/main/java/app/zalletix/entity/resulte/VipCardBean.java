/*
 * Membership card with a number, points text and a checked flag, passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (cardNo, integral, check) because a Parcel is read back by position. Adding a field means
 * changing both methods the same way.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美惠会员卡
 */
public class VipCardBean implements Parcelable {
    private String cardNo;
    private String integral;
    private boolean check;

    public VipCardBean() {
    }

    protected VipCardBean(Parcel in) {
        cardNo = in.readString();
        integral = in.readString();
        // The flag travels as a byte: it is written as 1 or 0, and any non-zero byte reads back as
        // true.
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeString(integral);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static factory to rebuild a card from a Parcel or to size an array of
     * cards.
     */
    public static final Creator<VipCardBean> CREATOR = new Creator<VipCardBean>() {
        @Override
        public VipCardBean createFromParcel(Parcel in) {
            return new VipCardBean(in);
        }

        @Override
        public VipCardBean[] newArray(int size) {
            return new VipCardBean[size];
        }
    };

    public String getCardNo() {
        return cardNo;
    }

    public String getIntegral() {
        return integral;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
