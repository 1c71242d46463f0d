/*
 * Builds a count query and a rownum-bounded page query from the caller's SQL, collects bind values
 * keyed by parameter index, then runs both queries on one DBUtil connection and wraps the rows in
 * a ListPage. The constructors fix both SQL strings and startIndex. The setXxx calls must come
 * before executeQuery, and every bound value is applied to both the count query and the page
 * query. When the count is below 1 the page query is skipped and an empty list is used. A page
 * size of 9999 drops the upper rownum bound.
 */
package com.evletix.intserv.basic.runtime.db.page;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 *分页执行SQL管理类
 *该类的使用方法：
 *1.new 此类
 *2.通过setXXX(paramIndex,paramValue) 设置参数
 *（若SQL无参数，或者其中的包含一定量的固定值的判断字句，可露此步）
 *3.通过executeQuery()方法执行查询
 *4.取出查询结果数据进行处理
 *
 *说明：
 *1.每页行数为9999时不限制返回的行数
 *
 */
public class PagedStatement implements Serializable {

	private static final long serialVersionUID = 1084508619008394776L;

	/**
	 * Page size that means "no limit": init leaves out the upper rownum bound when pageSize equals
	 * it, and the one-argument constructor uses it for page 1.
	 */
	private static final int MAX_PAGE_SIZE = 9999;

	private static Log log = LogFactory.getLog(PagedStatement.class);

	// 计算记录总数的语句，开头为 select count(*) from ...
	private String countSQL;

	// 查询数据的语句
	private String querySQL;

	private int pageNo;

	private int pageSize;

	/**
	 * Taken from Page.getStartOfAnyPage; it is the lower my_rownum bound and also the start passed
	 * to ListPage.
	 */
	private int startIndex;

	private int totalCount;

	/**
	 * Holds the rows of the last page query, or Collections.EMPTY_LIST when the count was below 1.
	 */
	private List dataList;

	/**
	 * Stays null until executeQuery has run.
	 */
	private ListPage listPage;

	// 绑定变量值
	private List boundParams;

	public PagedStatement(String sql) {
		this(sql, 1, MAX_PAGE_SIZE);
	}

	public PagedStatement(String sql, int pageNo) {
		this(sql, pageNo, 20);
	}

	public PagedStatement(String sql, int pageNo, int pageSize) {
		init(sql, pageNo, pageSize);
	}

	/**
	 *
	 * @param sql_select
	 *           以 select .... 开头
	 * @param sql_from_where
	 *            以 from ... 开头
	 * @param pageNo
	 */
	public PagedStatement(String sql_select, String sql_from_where, int pageNo) {
		init(sql_select, sql_from_where, pageNo, 20);
	}

	/**
	 * 初始化，只需要传递原始的SQL语句，sql结构不作要求，可以包含 group by、order by、distinct
	 *
	 * @param sql
	 * @param pageNo
	 * @param pageSize
	 */
	private void init(String sql, int pageNo, int pageSize) {
		log.info(sql);
		String sql_select = "select *  ";
		// Wrapping the whole SQL as an inline view lets count(*) and rownum apply on top of any
		// group by, order by or distinct it contains.
		String sql_from_where = " from (" + sql + " )";

		init(sql_select, sql_from_where, pageNo, pageSize);
	}

	/**
	 * @param sql_select
	 * @param sql_from_where
	 * @param pageNo
	 * @param pageSize
	 */
	private void init(String sql_select, String sql_from_where, int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		this.countSQL = "select count(*) " + sql_from_where;
		log.debug(countSQL);

		startIndex = Page.getStartOfAnyPage(pageNo, pageSize);
		if (pageSize != MAX_PAGE_SIZE) {
			// rownum is assigned in the inner select, so the lower bound has to be tested one
			// level out, on the alias my_rownum. For example, startIndex 21 with pageSize 20 keeps
			// rownum<41 inside and my_rownum>=21 outside, which gives rows 21 to 40.
			querySQL = new StringBuffer("select * from (select table_a.*,rownum as my_rownum from(").append(
					sql_select).append(" ").append(sql_from_where).append(") table_a ").append(
					"where rownum<").append(startIndex + pageSize).append(
					") where my_rownum>=").append(startIndex).toString();
		} else {
			querySQL = new StringBuffer("select * from (select table_a.*,rownum as my_rownum from(")
					.append(sql_select).append(" ").append(sql_from_where).append(") table_a ")
					.append(") where my_rownum>=").append(startIndex).toString();
		}

		log.debug(querySQL);
		// Each init starts with a new synchronized list, so parameters from an earlier setup are
		// not carried over.
		boundParams = Collections.synchronizedList(new LinkedList());
	}

	/*
	 * 设置入参
	 */
	public void setObject(int index, Object obj) throws SQLException {
		// The remove relies on BoundParam.equals, which matches on index alone. Setting the same
		// index twice therefore keeps only the latest value, moved to the end of the list.
		BoundParam bp = new BoundParam(index, obj);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setObject(int index, Object obj, int targetSqlType) throws SQLException {
		BoundParam bp = new BoundParam(index, obj, targetSqlType);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setObject(int index, Object obj, int targetSqlType, int scale) throws SQLException {
		BoundParam bp = new BoundParam(index, obj, targetSqlType, scale);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setString(int index, String str) throws SQLException {
		BoundParam bp = new BoundParam(index, str, Types.VARCHAR);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setTimestamp(int index, Timestamp timestamp) throws SQLException {
		BoundParam bp = new BoundParam(index, timestamp, Types.TIMESTAMP);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setInt(int index, int value) throws SQLException {
		// No SQL type is given, so the parameter gets Types.OTHER and setParams binds it with the
		// two-argument setObject, leaving the type to the driver.
		BoundParam bp = new BoundParam(index, new Integer(value));
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setLong(int index, long value) throws SQLException {
		BoundParam bp = new BoundParam(index, new Long(value));
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setDouble(int index, double value) throws SQLException {
		BoundParam bp = new BoundParam(index, new Double(value));
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	public void setBigDecimal(int index, BigDecimal bd) throws SQLException {
		BoundParam bp = new BoundParam(index, bd, Types.NUMERIC);
		boundParams.remove(bp);
		boundParams.add(bp);
	}

	/**
	 * 将绑定变量设置到语句中
	 *
	 * @param pst
	 * @throws SQLException
	 */
	protected void setParams(PreparedStatement pst) throws SQLException {
		if (pst != null && boundParams != null && boundParams.size() != 0) {
			Iterator itr = boundParams.iterator();
			while (itr.hasNext()) {
				BoundParam param = (BoundParam) itr.next();
				if (param != null) {
					// Types.OTHER marks parameters that were set without an explicit type. All
					// others are bound with their stored type and scale, which is 0 unless one was
					// given.
					if (param.sqlType == Types.OTHER) {
						pst.setObject(param.index, param.value);
					} else {
						pst.setObject(param.index, param.value, param.sqlType, param.scale);
					}
				}
			}
		}
	}

	protected void populate(ResultSet rs) throws SQLException {
		dataList = DBUtil.resultSetToList(rs);
	}

	/**
	 * 使用PreparedStatement执行
	 */
	protected void executeQueryUsingPreparedStatement() throws SQLException {
		Connection conn = DBUtil.getConnection();
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			// The count query runs first, with the same bound parameters as the page query.
			pst = conn.prepareStatement(countSQL);
			setParams(pst);
			rs = pst.executeQuery();

			if (rs.next()) {
				totalCount = rs.getInt(1);
			} else {
				totalCount = 0;
			}
			rs.close();
			pst.close();

			// When there are no matching rows, the page query is skipped, and executeQuery builds
			// a ListPage from the empty list.
			if (totalCount < 1) {
				dataList = Collections.EMPTY_LIST;
				return;
			}

			pst = conn.prepareStatement(querySQL);
			// The fetch size equals the page size, so with 9999 the driver is asked for up to that
			// many rows per round trip.
			pst.setFetchSize(pageSize);
			setParams(pst);
			rs = pst.executeQuery();
			populate(rs);
			rs.close();
			// Setting these to null means that on the normal path the finally block passes only
			// the connection to DBUtil.close as still open.
			rs = null;
			pst.close();
			pst = null;
        } catch (SQLException sqle) {
			log.error(sqle);
			sqle.printStackTrace();
			throw sqle;
		} catch (Exception e) {
			log.error(e);
			e.printStackTrace();
			// Non-SQL exceptions are rethrown as a RuntimeException that carries only their
			// toString text.
			throw new RuntimeException(e.toString());
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 执行SQL脚本，返回值为分页对象
	 *
	 * @return
	 */
	public ListPage executeQuery() throws SQLException {
		executeQueryUsingPreparedStatement();
		// Besides returning the ListPage, this stores it for getListPage.
		listPage = new ListPage(dataList, startIndex, totalCount, pageSize);
		return listPage;
	}

	/**
	 * 返回执行后的分页对象
	 *
	 * @return
	 */
	public ListPage getListPage() throws SQLException {
		return listPage;
	}

	/**
	 * Holds one bind value with its JDBC parameter index (1-based in JDBC), its target SQL type
	 * and its scale.
	 */
	private static class BoundParam implements Serializable {

		int index;

		Object value;

		int sqlType;

		int scale;

		public BoundParam(int index, Object value) {
			this(index, value, Types.OTHER);
		}

		public BoundParam(int index, Object value, int sqlType) {
			this(index, value, sqlType, 0);
		}

		public BoundParam(int index, Object value, int sqlType, int scale) {
			this.index = index;
			this.value = value;
			this.sqlType = sqlType;
			this.scale = scale;
		}

		@Override
		public boolean equals(Object obj) {
			// Equality looks only at the index; value, type and scale are ignored, which is what
			// lets the setters replace an earlier binding.
			if (obj != null && this.getClass().isInstance(obj)) {
				BoundParam bp = (BoundParam) obj;
				if (this.index == bp.index) {
					return true;
				}
			}
			return false;
		}
	}

}
