// Stand-in for the JS-bridge WebView library (com.lorrolor.jsbridge): BridgeHandler answers a call
// that the page makes by name; it replies through the given function.
package com.lorrolor.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
