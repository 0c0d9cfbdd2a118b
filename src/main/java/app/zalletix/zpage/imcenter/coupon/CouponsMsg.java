/*
 * An IM message that carries one coupon as a JSON string. On the wire it is a UTF-8 JSON object
 * whose "coupon" key holds that string. encode builds the object and the byte[] constructor reads
 * it back. The Parcel constructor and writeToParcel move the same single string between processes.
 */
package app.zalletix.zpage.imcenter.coupon;

import android.os.Parcel;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 优惠券消息：券的 json 放在 "coupon" 里发送
 */
@MessageTag(value = "RC:CouponsMsg", flag = 3)
public class CouponsMsg extends MessageContent {

    /**
     * 券的 json 文本
     */
    private String couponGson;

    public CouponsMsg() {
    }

    /**
     * Decodes the UTF-8 bytes, parses them as a JSON object and keeps only the "coupon" value.
     */
    public CouponsMsg(byte[] couponInfo) {
        String jsonStr = null;
        try {
            jsonStr = new String(couponInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        setCouponGson(jsonObj.getString("coupon"));
    }

    public CouponsMsg(Parcel in) {
        // Reads the single string that writeToParcel wrote; both sides must keep the same order if
        // fields are added.
        couponGson = ParcelUtils.readFromParcel(in);
    }

    public String getCouponGson() {
        return couponGson;
    }

    public void setCouponGson(String couponGson) {
        this.couponGson = couponGson;
    }

    @Override
    public byte[] encode() {
        // Example: a coupon string S is sent as {"coupon": S}, so the byte constructor recovers S
        // unchanged.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("coupon", getCouponGson());
            Log.e("CouponsMsg", "coupon-------------" + getCouponGson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws.
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, couponGson);
    }

    /**
     * Rebuilds the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<CouponsMsg> CREATOR = new Creator<CouponsMsg>() {

        public CouponsMsg createFromParcel(Parcel source) {
            return new CouponsMsg(source);
        }

        public CouponsMsg[] newArray(int size) {
            return new CouponsMsg[size];
        }
    };
}
