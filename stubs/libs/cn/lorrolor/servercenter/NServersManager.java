// Stand-in for the customer-service chat SDK's cn.lorrolor.servercenter.NServersManager: the site's
// server addresses by service name, which the SDK fetches from its configuration server. That server
// is not reachable here, so no service has addresses (an empty map).
package cn.lorrolor.servercenter;

import java.util.HashMap;
import java.util.Map;

public class NServersManager {

    private static final NServersManager INSTANCE = new NServersManager();

    private NServersManager() {
    }

    public static NServersManager getInstance() {
        return INSTANCE;
    }

    /** @param name 服务名, 如 "超媒体", "输入引导" */
    public Map<String, Object> getServer(String name) {
        return new HashMap<>();
    }
}
