// Stand-in for the customer-service chat SDK's cn.lorrolor.inputguide.InputGuideBean: the guide
// questions the server suggested for one keyword.
package cn.lorrolor.inputguide;

import java.util.List;

public class InputGuideBean {

    private final String keyword;
    private final List<String> guideList;

    public InputGuideBean(String keyword, List<String> guideList) {
        this.keyword = keyword;
        this.guideList = guideList;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getGuideList() {
        return guideList;
    }
}
