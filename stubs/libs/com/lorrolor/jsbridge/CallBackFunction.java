// Stand-in for the JS-bridge WebView library (com.lorrolor.jsbridge) bundled with the customer-service
// chat SDK: CallBackFunction carries an answer back over the bridge (to the page, or to Java from
// the page).
package com.lorrolor.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
