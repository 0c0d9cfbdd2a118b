// Stand-in for the JS-bridge WebView library (com.lorrolor.jsbridge): a WebView whose pages and Java
// call each other by handler name. Each loaded page gets window.WebViewJavascriptBridge with
// callHandler(name, data, callback) and registerHandler(name, function(data, respond)), and a
// "WebViewJavascriptBridgeReady" event; calls reach Java through the "LorrolorBridgeNative"
// JavascriptInterface (send / respond) and are dispatched on the UI thread to the handlers
// registered with registerHandler. callHandler from Java waits for the page's bridge if it is
// not loaded yet.
package com.lorrolor.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";
    /** 页面中 Java 对象的名字 */
    public static final String NATIVE_NAME = "LorrolorBridgeNative";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var n=window." + NATIVE_NAME + ",handlers={},callbacks={},seq=0;"
            + "function str(d){return d==null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "function callHandler(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var id='';if(cb){id='js_'+(++seq)+'_'+Date.now();callbacks[id]=cb;}n.send(name,str(data),id);}"
            + "function registerHandler(name,fn){handlers[name]=fn;}"
            + "function _invoke(name,data,id){var h=handlers[name];"
            + "if(!h){if(id){n.respond(id,null);}return;}"
            + "h(data,function(r){if(id){n.respond(id,str(r));}});}"
            + "function _response(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "window.WebViewJavascriptBridge={callHandler:callHandler,registerHandler:registerHandler,"
            + "_invoke:_invoke,_response:_response};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** 页面桥接就绪前 Java 发起的调用 */
    private final List<String> pendingCalls = new ArrayList<>();
    private boolean bridgeReady;
    private long callSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** 注册供页面调用的处理器, 同名覆盖 */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        } else {
            handlers.remove(handlerName);
        }
    }

    /** 调用页面用 registerHandler 注册的处理器, 页面的回复交给 callBack */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_" + (++callSeq) + "_" + System.currentTimeMillis();
            responseCallbacks.put(id, callBack);
        }
        String script = "WebViewJavascriptBridge._invoke(" + js(handlerName) + "," + js(data) + "," + js(id) + ");";
        if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            pendingCalls.add(script);
        }
    }

    void onPageStarting() {
        bridgeReady = false;
    }

    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        List<String> calls = new ArrayList<>(pendingCalls);
        pendingCalls.clear();
        for (String script : calls) {
            evaluateJavascript(script, null);
        }
    }

    /** 页面 -> Java: 按名字分派给处理器, 在 UI 线程执行 */
    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        CallBackFunction respond = response -> {
            if (!TextUtils.isEmpty(callbackId)) {
                runOnUi(() -> evaluateJavascript(
                        "WebViewJavascriptBridge._response(" + js(callbackId) + "," + js(response) + ");", null));
            }
        };
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            respond.onCallBack(null);
            return;
        }
        handler.handler(data, respond);
    }

    private void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    /** JS 字符串字面量; null 为 JS 的 null */
    private static String js(String s) {
        if (s == null) {
            return "null";
        }
        return JSONObject.quote(s).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /** 页面通过 window.LorrolorBridgeNative 调到这里 (WebView 的 JavaBridge 线程) */
    public final class NativeBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            main.post(() -> dispatch(handlerName, data, callbackId));
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            main.post(() -> {
                CallBackFunction callBack = responseCallbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            });
        }
    }
}
