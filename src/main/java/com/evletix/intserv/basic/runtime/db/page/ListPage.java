/*
 * Wraps a collection of row objects as one page of results: it keeps or copies the rows as a List,
 * then hands the start index, row count, total count and page size to Page.init.
 */
package com.evletix.intserv.basic.runtime.db.page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListPage extends Page {

    private static final long serialVersionUID = -1355795844738110747L;

    private List objects;

    /**
     * 构建一个空的
     */
    public static final ListPage EMPTY_PAGE = new ListPage();

    /**
     * 创建一个空的Page对象
     */
    public ListPage() {
        // Uses an empty list with start 0 and total 0, and takes the default page size of 20
        // through the three-argument constructor.
        this(Collections.EMPTY_LIST, 0, 0);
    }

    /**
     * 现有的数据对象集合创建为分页对象
     *
     * @param c
     *            数据对象集合
     * @param start
     *            起始索引
     * @param totalSize
     *            总数据量
     */
    public ListPage(Collection c, int start, int totalSize) {
        this(c, start, totalSize, 20);
    }

    /**
     * 现有的数据对象集合创建为分页对象
     *
     * @param c
     *            数据对象集合
     * @param start
     *            起始索引
     * @param totalSize
     *            总数据量
     * @param pageSize
     *            每页数据量
     */
    public ListPage(Collection c, int start, int totalSize, int pageSize) {
        super();
        // A List is stored as given, without copying; any other Collection is copied into a new
        // ArrayList so that getList can return a List.
        if (c == null || c instanceof List) {
            objects = (List) c;
        } else {
            objects = new ArrayList(c);
        }
        super.init(start, objects.size(), totalSize, pageSize, objects);
    }

    public List getList() {
        return objects;
    }

}
