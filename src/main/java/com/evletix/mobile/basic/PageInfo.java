/*
 * Describes one page of results as the current page index, the total record count and the page
 * size, set through the constructor or the setters.
 */
package com.evletix.mobile.basic;

import java.io.Serializable;

/**
 * 分页信息：当前页、总条数、每页条数。
 */
public class PageInfo implements Serializable {

    private static final long serialVersionUID = 2153718392715648791L;

    /**
     * These are Integer rather than int, so an unset value stays null and unboxing it throws
     * NullPointerException. Nothing ties the three values together; for example, a page index
     * beyond totalCount / pageSize is accepted.
     */
    private Integer currentPageIndex;
    private Integer totalCount;
    private Integer pageSize;

    public PageInfo() {
    }

    public PageInfo(Integer currentPageIndex, Integer totalCount, Integer pageSize) {
        this.currentPageIndex = currentPageIndex;
        this.totalCount = totalCount;
        this.pageSize = pageSize;
    }

    public Integer getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(Integer currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

}
