/*
 * Keeps an ordered list of strings that integrate joins into one string, putting element_coupling
 * between items and, when a symbol is given, prefixing each item with the symbol and
 * lodge_coupling. DetailAggr uses it to build SQL select lists and where clauses. count tracks the
 * number of stored elements, and append and clear keep it equal to the vector's size.
 */
package com.evletix.intserv.basic.util.report;

import java.io.Serializable;
import java.util.Vector;

/**
 * Assemble
 *  
 */
public class Assemble implements Serializable
{
    private static final long serialVersionUID = 2318187073562821238L;

    /** 符号 */
    public String symbol = null;

    private int count = 0;

    /**
     * Elements are read by index up to count, so count must never exceed the vector's size.
     */
    private Vector element = new Vector();

    /** 链接符号，默认为"." */
    public String lodge_coupling = ".";

    /** 元素连接符号 */
    public String element_coupling;

    /**
     * 推入新元素
     * 
     * @param em 元素
     * @return 当前元素数量
     */
    public int append( String em )
    {
        try
        {
            int rt = count;
            // Inserting at index count appends at the end; -1 is returned only if the insert
            // throws, leaving count unchanged.
            element.add( rt, em );
            rt++;
            count = rt;
            return rt;
        }
        catch (Exception e)
        {
            return -1;
        }
    }
    
    public void clear()
    {
       count = 0;
       element.clear();
    }

    /**
     * 整合
     * 
     * @param sym 符号
     * @return 字符串
     * @throws Exception
     */
    public String integrate( String sym ) throws Exception
    {
        StringBuffer buf = new StringBuffer();

        // An empty list gives null rather than an empty string.
        if ( count <= 0 ) return null;

        String s;
        // The sym argument takes precedence over the symbol field; when both are null or empty, no
        // prefix is written.
        if ( sym != null && !"".equals( sym ) )
            s = sym;
        else if ( symbol != null && !"".equals( symbol ) )
            s = symbol;
        else
            s = null;

        for (int i = 0; i < count; i++)
        {
            // Example: elements "a" and "b", element_coupling ",", symbol "t" and the default "."
            // give "t.a,t.b". element_coupling starts as null, so with two or more elements it
            // must be set first, or StringBuffer writes "null" between items.
            if ( i != 0 ) buf.append( element_coupling );
            if ( s != null )
                buf.append( s + lodge_coupling );

            buf.append( (String) element.elementAt( i ) );
        }

        return buf.toString();
    }

    /**
     * 取得指定元素
     * 
     * @param seq 指定序列
     * @return 元素
     */
    public String elementAt( int seq )
    {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException when seq is negative or not below
        // the element count.
        return (String) element.elementAt( seq );
    }

    /**
     * 取得元素集合
     * 
     * @return 元素集合
     */
    public String[] elementPile()
    {
        String rt[];

        // An empty list returns null, not a zero-length array.
        if ( count <= 0 )
            rt = null;
        else
        {
            rt = new String[count];
            for (int i = 0; i < count; i++)
                rt[i] = (String) element.elementAt( i );
        }

        return rt;
    }

    /**
     * 取得元素数量
     * 
     * @return 元素数量
     */
    public int size()
    {
        return count;
    }

}
