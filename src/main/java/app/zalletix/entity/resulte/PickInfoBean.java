/*
 * Wraps a list of self-pickup point configurations.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 自提点列表
 */
public class PickInfoBean implements Serializable {
    private List<SelfPickConfig> list;

    public List<SelfPickConfig> getList() {
        return list;
    }
}
