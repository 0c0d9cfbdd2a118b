/*
 * One suggested keyword, read-only because no setter or constructor takes it.
 */
package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * 搜索联想词
 */
public class SearchSuggestResult implements Serializable {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
