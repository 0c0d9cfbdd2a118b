// Stand-in for ChinaUMS unified pay SDK 1.x's com.chinaums.pppay.unify.UnifyPayListener: the payment
// result, "0000" paid, "1000" cancelled, any other code failed.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
