/*
 * The presenter loads region scope by a key, and the view receives a map whose values are lists of
 * string lists.
 */
package app.zalletix.presenter.points;

import java.util.List;
import java.util.Map;

/**
 * 省市区范围
 */
public interface ScopeContract {
    interface View {
        void dealResult(Map<String, List<List<String>>> area);
    }

    interface Presenter {
        void getScopeList(String key);
    }
}
