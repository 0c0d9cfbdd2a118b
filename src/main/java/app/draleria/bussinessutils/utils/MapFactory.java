/*
 * Creates a new empty mutable HashMap on each call, typed for request parameters, so callers never
 * share a map.
 */
package app.draleria.bussinessutils.utils;

import java.util.HashMap;

/**
 * 请求参数 Map 的创建
 */
public class MapFactory {

    private MapFactory() {
    }

    public static HashMap<String, Object> ofObjectMap() {
        return new HashMap<>();
    }

    public static HashMap<String, String> ofStringMap() {
        return new HashMap<>();
    }
}
