// Stand-in for LiteAV's com.tencent.rtmp.TXLiveBase (the SDK's global settings): the real one loads its
// native libraries and fetches the licence from the licence URL. No native player is here, so the licence
// is only kept; nothing is fetched.
package com.tencent.rtmp;

import android.content.Context;
import android.util.Log;

public class TXLiveBase {

    private static final String TAG = "TXLiveBase";

    private static TXLiveBase sInstance;

    private String licenceUrl;
    private String licenceKey;

    private TXLiveBase() {
    }

    public static synchronized TXLiveBase getInstance() {
        if (sInstance == null) {
            sInstance = new TXLiveBase();
        }
        return sInstance;
    }

    /** 设置 licence 的下载地址和 key */
    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
        Log.i(TAG, "licence set: " + licenceUrl + " (key " + (licenceKey == null ? "none" : "given")
                + "), not verified: no native player here");
    }
}
