// Stand-in for the customer-service chat SDK's cn.lorrolor.api.impl.XNSDKUICore: the chat window's
// UI settings, here the default functions of its "+" panel, which an app can clear.
package cn.lorrolor.api.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XNSDKUICore {

    private static final XNSDKUICore INSTANCE = new XNSDKUICore();

    /** "+" 面板的默认功能 */
    private final List<String> defaultPlusFunctions = new ArrayList<>(Arrays.asList("图片", "拍摄", "评价"));

    private XNSDKUICore() {
    }

    public static XNSDKUICore getInstance() {
        return INSTANCE;
    }

    /** 清除 "+" 面板的默认功能 */
    public synchronized void clearAllDefaultPlusFunctions() {
        defaultPlusFunctions.clear();
    }
}
