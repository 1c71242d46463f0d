/*
 * Builds one SQL query from configured partitions and properties, runs it, and writes each row
 * either as HTML table rows to a PrintWriter or as cells in a jxl worksheet, merging cells
 * vertically for per-partition values. Call init to size the arrays, then addPartition and
 * addProperty, and set detail_container and any of with_container, detail_confines, detail_para
 * and detail_order before analy, analyData or analyExcel. The query adds one count(*)
 * over(partition by ...) column per partition, so each row knows how many rows its group spans.
 * Both output paths use the same countdown to place each merged cell on its group's first row,
 * which needs a group's rows to arrive consecutively, as detail_order can ensure.
 */
package com.evletix.intserv.basic.util.report;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jxl.write.Label;
import jxl.write.WritableSheet;

/**
 * DetailAggr
 *  
 */
public class DetailAggr
{

    private static Log log = LogFactory.getLog( DetailAggr.class );

    /**
     * Both counts are -1 until init; afterwards each is the index of the next free slot in its
     * arrays.
     */
    private int partition_count;

    private int property_count;

    /** 分组 */
    private String partition[];

    /** 指标 */
    private String property_symbol[];

    /** 指标类型 */
    private int property_type[];

    /** 指标所属的组 */
    private int property_partition[];

    /** 指标取成sql值 */
    private String property_select[];

    /** 指标属性描述 */
    private String property_desc[];

    /** 列打印格式 */
    private int col_type[];

    /** 列打印宽度 */
    private int col_width[];

    /** 前缀 */
    public String with_container = null;

    /** 源数据 */
    public String detail_container = null;

    /** 源数据限制参数 */
    public String detail_para[] = null;

    /** 源数据限制条件 */
    public Assemble detail_confines;

    /** 源数据排序 */
    public String detail_order = null;

    /** 序列号 */
    public String symbol;

    public DetailAggr()
    {
        detail_confines = new Assemble();
        detail_confines.element_coupling = "\n    and";

        partition_count = -1;
        property_count = -1;
    }

    /**
     * 初始化
     * 
     * @param parti_count 分组数
     * @param prop_count 指标数
     */
    public void init( int parti_count, int prop_count )
    {
        // Arrays are fixed at these sizes; adding more than parti_count partitions or prop_count
        // properties makes the add methods return -1 instead of growing. Calling init again
        // discards earlier entries.
        partition_count = 0;
        partition = new String[parti_count];

        property_count = 0;
        property_symbol = new String[prop_count];
        property_type = new int[prop_count];
        property_partition = new int[prop_count];
        property_select = new String[prop_count];
        property_desc = new String[prop_count];

        col_type = new int[prop_count];
        col_width = new int[prop_count];
    }

    /**
     * 添加分组
     * 
     * @param parti 分组名
     * @return 当前分组数
     */
    public int addPartition( String parti )
    {
        // The catch covers a full array and a call made before init; both return -1 with
        // partition_count unchanged.
        try
        {
            partition[partition_count] = parti;
            partition_count++;
            return partition_count;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 添加指标
     * 
     * @param symbol 指标名
     * @param type 类型。0：本特殊容纳器原生指标,1:分组内全局指标,2:分组内局部指标
     * @param parti 所属分组ID，若type == 0则parti为-1
     * @param select sql中取值的字段
     * @param desc 属性描述
     * @return 当前指标数
     */
    public int addProperty( String symbol, int type, int parti, String select, String desc )
    {
        // Same capacity rule as addPartition. This overload leaves col_type and col_width at their
        // default 0, so analyExcel sets no width for the column.
        try
        {
            property_symbol[property_count] = symbol;
            property_type[property_count] = type;
            property_partition[property_count] = parti;
            property_select[property_count] = select;
            property_desc[property_count] = desc;

            property_count++;

            return property_count;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * 添加指标
     * 
     * @param symbol 指标名
     * @param type 类型。0：本特殊容纳器原生指标,1:分组内全局指标,2:分组内局部指标
     * @param parti 所属分组ID，若type == 0则parti为-1
     * @param select sql中取值的字段
     * @param desc 属性描述
     * @param ctype 显示类型
     * @param cwidth 显示宽度
     * @return 当前指标数
     */
    public int addProperty( String symbol, int type, int parti, String select, String desc, int ctype, int cwidth )
    {
        try
        {
            property_symbol[property_count] = symbol;
            property_type[property_count] = type;
            property_partition[property_count] = parti;
            property_select[property_count] = select;
            property_desc[property_count] = desc;

            col_type[property_count] = ctype;
            col_width[property_count] = cwidth;

            property_count++;

            return property_count;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public void analy( PrintWriter out )
    {
        out.print( "<table width=100% border=1 cellspacing=0 cellpadding=4 bordercolorlight=\"#000000\" bordercolordark=\"#FFFFFF\">\n" );
        out.print( "  <tr>\n" );

        // 表头
        for (int i = 0; i < property_count; i++)
            out.print( "    <td align=\"center\">" + property_desc[i] + "</td>\n" );
        // One header cell per property in the order added; analyData writes its cells in that same
        // order.
        out.print( "  </tr>\n" );

        // 数据
        analyData( out );

        out.print( "</table>\n" );
    }

    /**
     * 分析具体数据
     */
    public void analyData( PrintWriter out )
    {
        // 参数
        String sql = "";

        // 声明数据库连接
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try
        {
            // The connection, statement and result set are closed together in the finally block,
            // however the method ends.
            conn = DBUtil.getConnection();

            Assemble measure = new Assemble();
            measure.element_coupling = ",\n       ";

            int i;

            // Example: partition[0] = "dept" gives "count(*) over(partition by dept) partition_0",
            // the size of that row's dept group, read back by that alias below.
            for (i = 0; i < partition_count; i++)
                measure.append( "count(*) over(partition by " + partition[i] + ") partition_" + i );

            // Types 0 and 1 alias the select expression by its symbol; type 2 turns it into a
            // window aggregate over its own partition, e.g. select "sum(amt)", partition "dept",
            // symbol "s" gives "sum(amt) over(partition by dept) s".
            for (i = 0; i < property_count; i++)
                switch ( property_type[i] )
                {
                case 0: // 本特殊容纳器原生指标
                case 1: // 分组内全局指标
                    measure.append( property_select[i] + " " + property_symbol[i] );
                    break;
                case 2: // 分组内局部指标
                    measure.append( property_select[i] + " over(partition by " + partition[property_partition[i]] + ") "
                                    + property_symbol[i] );
                    break;
                default:
                    // Any other type stops before a query runs; the finally block still closes the
                    // connection, and analy still closes the table.
                    return;
                }

            // detail_container is placed after from as given, so it may be a table name or a
            // parenthesized subquery.
            sql = "select " + measure.integrate( null ) + "\n" + "  from " + detail_container + "\n";
            
            // Conditions are joined with "\n    and" set in the constructor; integrate(null)
            // prefixes them only if detail_confines.symbol has been set.
            if(detail_confines.size() > 0)
                sql += "  where " + detail_confines.integrate( null ) + "\n";
            
            // with_container is prepended as is, with nothing inserted between it and select.
            if(with_container != null && !"".equals(with_container))
                sql=with_container+sql;
            
            // The ordering goes last, after the where clause.
            if ( detail_order != null && !"".equals( detail_order ) )
                sql += "  order by " + detail_order;
            
            log.info(sql);
            
            pst = conn.prepareStatement( sql );
            
            // Values are bound as strings from index 1 in array order, so they must line up with
            // the ? placeholders as they appear in the final text: with_container first, then
            // detail_container, then the conditions.
            if(detail_para != null)
                for (i = 0; i < detail_para.length; i++)
                {
                    pst.setString( i + 1, detail_para[i] );  
                }

            rs = pst.executeQuery();

            // 明细合并单元格管理
            int partition_no[] = new int[partition_count];
            int partition_first[] = new int[partition_count];
            // partition_no[i] counts rows left in partition i's current group and
            // partition_first[i] is 1 only on that group's first row; a count of 0 means the next
            // row starts a new group.
            for (i = 0; i < partition_count; i++)
                partition_no[i] = 0;

            while (rs.next())
            {
                // 分组管理
                for (i = 0; i < partition_count; i++)
                    if ( partition_no[i] == 0 )
                    {
                        // Trace: group sizes 3 then 2. Row 1 reads 3 and sets first to 1; after
                        // each row the count drops to 2, 1, 0, so row 4 reads the next group's 2.
                        partition_no[i] = rs.getInt( "partition_" + i );
                        partition_first[i] = 1;
                    }

                out.print( "  <tr>\n" );

                for (i = 0; i < property_count; i++)
                {
                    // Null or empty becomes &nbsp; so the cell still renders; other values are
                    // HTML-escaped.
                    String item = rs.getString( property_symbol[i] );
                    if ( item == null || "".equals( item ) )
                        item = "&nbsp;";
                    else
                        item = escapeHtml( item );

                    switch ( property_type[i] )
                    {
                    case 0: // 本特殊容纳器原生指标
                        out.print( "    <td align=\"right\">" + item + "</td>\n" );
                        break;

                    case 1: // 分组内全局指标
                    case 2: // 分组内局部指标
                        // Type 1 and 2 cells are written only on their group's first row, with
                        // rowspan equal to the group size; the other rows of the group leave this
                        // column out because the spanning cell covers it, so only the first row's
                        // value is shown.
                        if ( partition_first[property_partition[i]] == 1 )                            
                            out.print( "    <td align=\"right\" rowspan=\""
                                       + partition_no[property_partition[i]] + "\">" + item + "</td>\n" );
                        break;
                    default:
                        out.print( "    <td align=\"right\">&nbsp;</td>\n" );
                        break;
                    }
                }

                out.print( "  </tr>\n" );

                // Runs after every row, so first-row flags last exactly one row.
                for (i = 0; i < partition_count; i++)
                {
                    partition_no[i]--;
                    partition_first[i] = 0;
                }
            }

        }
        catch (Exception e)
        {
            // Errors are logged with the SQL and not rethrown, so the caller gets a table holding
            // only the rows written before the failure.
            log.error(sql);
            log.error( e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            DBUtil.close( rs, pst, conn );
        }
    }
    
    /**
     * Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
     */
    private static String escapeHtml( String text )
    {
        StringBuffer buf = new StringBuffer( text.length() );
        for (int k = 0; k < text.length(); k++)
        {
            char c = text.charAt( k );
            switch ( c )
            {
            case '<': buf.append( "&lt;" ); break;
            case '>': buf.append( "&gt;" ); break;
            case '&': buf.append( "&amp;" ); break;
            case '"': buf.append( "&quot;" ); break;
            case '\'': buf.append( "&#39;" ); break;
            default: buf.append( c ); break;
            }
        }
        return buf.toString();
    }

    /*****************************************************
     **********************以下为写EXCEL******************
     *****************************************************/

    /**
     * 分析具体数据
     * 
     * @param sheet excel表
     * @param x0 起始行
     * @param y0 起始列
     * @param title 是否有标题，1有，!1无
     * @return excel表结束行号
     */
    public int analyExcel(WritableSheet sheet, int x0, int y0, int title)
    	throws Exception
    {
    	// x is the worksheet row and y the column; jxl's Label takes column then row, hence y + k
    	// as the first argument. The method returns the number of rows it wrote.
    	int x = x0;
    	int y = y0;
    	
        // Sets up the shared JExcel formats, fmtCaption and fmtGrid, used below.
        JExcel.initFormat();
        
        if(title == 1)
        {
        	// 表头
            for (int k = 0; k < property_count; k++)
            	sheet.addCell( new Label(y + k, x, property_desc[k], JExcel.fmtCaption) );
            
            // The header takes row x0, so data starts one row lower.
            x++;
        }
    	
        // 参数
        String sql = "";

        // 声明数据库连接
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try
        {
            conn = DBUtil.getConnection();

            Assemble measure = new Assemble();
            measure.element_coupling = ",\n       ";

            int i;

            for (i = 0; i < partition_count; i++)
                measure.append( "count(*) over(partition by " + partition[i] + ") partition_" + i );
            
            for (i = 0; i < property_count; i++)
                switch ( property_type[i] )
                {
                case 0: // 本特殊容纳器原生指标
                case 1: // 分组内全局指标
                    measure.append( property_select[i] + " " + property_symbol[i] );
                    break;
                case 2: // 分组内局部指标
                    measure.append( property_select[i] + " over(partition by " + partition[property_partition[i]] + ") "
                                    + property_symbol[i] );
                    break;
                default:
                    // Any other type returns the rows written so far (1 with a header, else 0)
                    // without running the query.
                    return x - x0;
                }

            // The query is built exactly as in analyData, so the same placeholder and ordering
            // rules apply.
            sql = "select " + measure.integrate( null ) + "\n" + "  from " + detail_container + "\n";
            
            if(detail_confines.size() > 0)
                sql += "  where " + detail_confines.integrate( null ) + "\n";
            
            if(with_container != null && !"".equals(with_container))
                sql=with_container+sql;
            
            if ( detail_order != null && !"".equals( detail_order ) )
                sql += "  order by " + detail_order;
            
            log.info(sql);
            
            pst = conn.prepareStatement( sql );
            
            if(detail_para != null)
                for (i = 0; i < detail_para.length; i++)
                {
                    pst.setString( i + 1, detail_para[i] );  
                }

            rs = pst.executeQuery();

            // 明细合并单元格管理
            int partition_no[] = new int[partition_count];
            int partition_first[] = new int[partition_count];
            for (i = 0; i < partition_count; i++)
                partition_no[i] = 0;

            while (rs.next())
            {
                // 分组管理
                for (i = 0; i < partition_count; i++)
                    if ( partition_no[i] == 0 )
                    {
                        // Same group countdown as in analyData.
                        partition_no[i] = rs.getInt( "partition_" + i );
                        partition_first[i] = 1;
                    }

                String item;

                for (i = 0; i < property_count; i++)
                {
                    // Unlike the HTML path, the raw value is used and may be null.
                    item = rs.getString( property_symbol[i] );
                    
                    switch ( property_type[i] )
                    {
                    case 0: // 本特殊容纳器原生指标
                    	// TYPE_NUMBER parses the text as a double, so a null or non-numeric value
                    	// throws, the catch below ends the export, and the rows already written
                    	// stay. A col_type other than these three constants writes no cell.
                    	switch(col_type[i])
                    	{
                    	case JExcel.TYPE_BLANK:
                    		sheet.addCell( new Label(y + i, x, "", JExcel.fmtGrid) );
                    		break;
                    	case JExcel.TYPE_NUMBER:
                    		sheet.addCell( new jxl.write.Number(y + i, x, Double.parseDouble(item), JExcel.fmtGrid) );
                    		break;
                    	case JExcel.TYPE_CHAR:
                    		sheet.addCell( new Label(y + i, x, item, JExcel.fmtGrid) );
                    		break;
                    	}
                        break;

                    case 1: // 分组内全局指标
                    case 2: // 分组内局部指标
                        if ( partition_first[property_partition[i]] == 1 )                            
                        	switch(col_type[i])
                        	{
                        	case JExcel.TYPE_BLANK:
                        		// The merged range runs from (x, y + i) to (x + group size - 1, y
                        		// + i); e.g. a group of 3 starting at row 5 covers rows 5 to 7.
                        		JExcel.mergeCell(sheet, JExcel.fmtGrid, x, y + i, x + partition_no[property_partition[i]] - 1, y + i, "");
                        		break;
                        	case JExcel.TYPE_NUMBER:
                        		JExcel.mergeCell(sheet, JExcel.fmtGrid, x, y + i, x + partition_no[property_partition[i]] - 1, y + i, Double.parseDouble(item));
                        		break;
                        	case JExcel.TYPE_CHAR:
                        		JExcel.mergeCell(sheet, JExcel.fmtGrid, x, y + i, x + partition_no[property_partition[i]] - 1, y + i, item);
                        		break;
                        	}
                        break;
                    default:
                    	sheet.addCell( new Label(y + i, x, "", JExcel.fmtGrid) );
                        break;
                    }
                }

                // One worksheet row per result row; x - x0 is the count returned.
                x++;

                for (i = 0; i < partition_count; i++)
                {
                    partition_no[i]--;
                    partition_first[i] = 0;
                }
            }
            
            // 设置列宽，只对宽度大于0的列生效
            for(i = 0; i < property_count; i++)
            	if(col_width[i] > 0)
            		sheet.setColumnView(y + i, col_width[i]);

        }
        catch (Exception e)
        {
            // After logging, control still reaches the return, so the caller gets the rows written
            // before the failure and no exception.
            log.error(sql);
            log.error( e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            DBUtil.close( rs, pst, conn );
        }
    	
    	// Example: x0 = 2 with a header and 4 rows gives x = 7 and returns 5, so the next block
    	// can start at x0 + 5.
    	return x - x0;
    }
}
