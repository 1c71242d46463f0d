package com.evletix.intserv.basic.runtime.db.page;

import java.io.Serializable;

/**
 * 分页对象：记录本页数据、起始位置（从1开始）、总数据量和每页数据量。
 */
public class Page implements Serializable {

    private static final long serialVersionUID = 5412392744617830402L;

    /** 本页第一条数据在全部数据中的位置，从1开始 */
    private int start;

    /** 本页数据量 */
    private int avaCount;

    /** 总数据量 */
    private int totalSize;

    /** 每页数据量 */
    private int pageSize;

    /** 本页数据 */
    private Object data;

    protected Page() {
    }

    /**
     * @param start 起始位置
     * @param avaCount 本页数据量
     * @param totalSize 总数据量
     * @param pageSize 每页数据量
     * @param data 本页数据
     */
    protected void init(int start, int avaCount, int totalSize, int pageSize, Object data) {
        this.start = start;
        this.avaCount = avaCount;
        this.totalSize = totalSize;
        this.pageSize = pageSize;
        this.data = data;
    }

    /**
     * 总页数
     */
    public int getTotalPageCount() {
        if (pageSize <= 0) {
            return 0;
        }
        return (totalSize + pageSize - 1) / pageSize;
    }

    /**
     * 当前页号，从1开始
     */
    public int getCurrentPageNo() {
        if (pageSize <= 0) {
            return 1;
        }
        return (start - 1) / pageSize + 1;
    }

    /**
     * 取得任意一页第一条数据的位置，从1开始
     *
     * @param pageNo 页号，从1开始
     * @param pageSize 每页数据量
     */
    public static int getStartOfAnyPage(int pageNo, int pageSize) {
        int startIndex = (pageNo - 1) * pageSize + 1;
        if (startIndex < 1) {
            startIndex = 1;
        }
        return startIndex;
    }
}
