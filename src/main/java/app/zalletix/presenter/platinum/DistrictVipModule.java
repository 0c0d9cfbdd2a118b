/*
 * Store id and channel id sent when the membership sign-up page loads. Both are plain strings that
 * stay null until they are set.
 */
package app.zalletix.presenter.platinum;

import java.io.Serializable;

/**
 * 白金会员开通页信息
 */
public class DistrictVipModule implements Serializable {
    private String storeId;
    private String channelId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
