/*
 * Holds the page size (default 10) and the zero-based page index for paginated presenters.
 * nextPage increments the index; setPageIndex(0) restarts.
 */
package app.zalletix.a15921.presenter.homepage;

public abstract class PagingState {

    /** 每页数量 **/
    private int pageSize = 10;

    /** 页索引 **/
    private int pageIndex = 0;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void nextPage(){
        pageIndex ++;
    }
}
