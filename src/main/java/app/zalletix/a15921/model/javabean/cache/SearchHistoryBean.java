package app.zalletix.a15921.model.javabean.cache;

import app.zalletix.a15921.model.javabean.BaseBean;

/**
 * A keyword the customer searched, as the search history keeps it.
 */
public class SearchHistoryBean extends BaseBean {
    private String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public String getContent() {
        return searchText;
    }
}
