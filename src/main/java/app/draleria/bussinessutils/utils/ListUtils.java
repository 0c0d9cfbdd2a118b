/*
 * Null-safe emptiness check for any Collection, so callers need no separate null test.
 */
package app.draleria.bussinessutils.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
