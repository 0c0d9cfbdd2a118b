/*
 * Wraps a jsbridge BridgeWebView so native code can register named handlers for calls from the web
 * page, call handlers in the page, load URLs and destroy the view. The nested Builder takes the
 * view first, then registers each handler on it at once and keeps the handler in a map that the
 * bridge callback reads on every call. build passes the same view to a BridgeWebViewBuilder, which
 * reads the view's WebSettings when it is constructed.
 */
package app.zalletix.view;

import android.webkit.WebSettings;

import com.lorrolor.jsbridge.BridgeWebView;
import com.lorrolor.jsbridge.CallBackFunction;

import java.util.concurrent.ConcurrentHashMap;

public class BridgeWebViewBuilder {

    public static class Builder{

        private BridgeWebView bridgeWebView;

        /**
         * Maps handler name to its current handler; registering the same name again replaces the
         * entry, and the callback looks the name up when the page calls it.
         */
        private ConcurrentHashMap<String,H5BridgeHandler> handlerHashMap=new ConcurrentHashMap<>();

        public Builder addBridgeWebView(BridgeWebView bridgeWebView) {
            this.bridgeWebView = bridgeWebView;
            return this;
        }

        public Builder addRegisterHandler(String handlerName,H5BridgeHandler h5BridgeHandler){
            return addRegisterHandler(handlerName,h5BridgeHandler,false);
        }

        /**
         * addBridgeWebView must be called first, since registerHandler runs on the stored view at
         * once. With isRemoveAfterHandler true the handler runs for the first page call only;
         * later calls under that name find no entry and do nothing, not even invoking the
         * callback.
         */
        public Builder addRegisterHandler(String handlerName,H5BridgeHandler h5BridgeHandler,boolean isRemoveAfterHandler){
            handlerHashMap.put(handlerName,h5BridgeHandler);
            bridgeWebView.registerHandler(handlerName, (s, callBackFunction) -> {

                H5BridgeHandler handler = handlerHashMap.get(handlerName);
                if (handler!=null){
                    handler.handler(handlerName,s,callBackFunction);
                    if (isRemoveAfterHandler){
                        handlerHashMap.remove(handlerName);
                    }
                }

            });
            return this;
        }

        public BridgeWebViewBuilder build(){
            return new BridgeWebViewBuilder(bridgeWebView);
        }


    }

    private BridgeWebView bridgeWebView;
    private WebSettings webSettings;

    /**
     * The view must be non-null, because initWebSetting reads its settings during construction.
     */
    public BridgeWebViewBuilder(BridgeWebView bridgeWebView){
        this.bridgeWebView=bridgeWebView;
        initWebSetting();
    }

    private void initWebSetting(){
        this.webSettings=getBridgeWebView().getSettings();
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public void sendH5Message(String h5Action,String data,CallBackFunction callBackFunction){
        getBridgeWebView().callHandler(h5Action,data,callBackFunction);
    }

    public void loadUrl(String url){
        getBridgeWebView().loadUrl(url);
    }

    public void destroy(){
        if (getBridgeWebView()!=null){
            getBridgeWebView().destroy();
        }
    }

    public interface H5BridgeHandler{
        void handler(String handlerName, String data, CallBackFunction function);
    }

}
