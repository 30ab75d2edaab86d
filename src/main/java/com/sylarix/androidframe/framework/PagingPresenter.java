package com.sylarix.androidframe.framework;

/**
 * A presenter that loads a list page by page: keeps the index of the next page to load and the page size.
 */
public class PagingPresenter {
    private static final int FIRST_PAGE = 1;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private int pageIndex = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Back to the first page, for a refresh.
     */
    public void resetPageIndex() {
        pageIndex = FIRST_PAGE;
    }

    /**
     * On to the next page, after a page has loaded.
     */
    public void increasePageIndex() {
        pageIndex++;
    }

    public void addPageIndex() {
        increasePageIndex();
    }

    public int getIndexPage() {
        return getPageIndex();
    }

    public int getCurrentPage() {
        return getPageIndex();
    }

    public void resetPage() {
        resetPageIndex();
    }

    public void nextPage() {
        increasePageIndex();
    }

    /** A page has loaded: the next load asks for the page after it. */
    public void finishRefresh() {
        increasePageIndex();
    }
}
