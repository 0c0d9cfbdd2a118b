/*
 * Partial keyword and store id sent to fetch search suggestions. Both fields stay null until they
 * are set.
 */
package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * 搜索联想
 */
public class GoodSearchKeyWordModule implements Serializable {
    private String keyWord;
    private String storeId;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
