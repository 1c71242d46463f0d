/*
 * Turns a code value into a small XML fragment by looking it up in a database table. The table and
 * column names arrive as arguments. Each public method borrows a connection from DBUtil and
 * splices the checked identifiers into the SQL, binding the code (and index) as parameters. It
 * then copies the matched row or rows into CDATA elements under a TRANSLATE root declared as GBK,
 * and closes everything in finally. A query or validation failure is logged and returned as null,
 * but a failure to obtain the connection propagates to the caller.
 */
package com.evletix.intserv.basic.runtime.translate;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@Deprecated
public class TranslateCodeBean
{
/**
 * Shared by all four lookups to log the generated SQL and any failure.
 */
private static Log log = LogFactory.getLog(TranslateCodeBean.class);

  // table and column names come from the request and are put into the SQL text, so only plain identifiers are accepted
  private static void checkIdentifier(String name) throws SQLException
  {
                // The first character must be a letter or underscore; later ones may also be
                // digits, $, # or a dot, so SCHEMA.TABLE passes while spaces, quotes, commas or
                // parentheses do not. A null name is rejected too, and the thrown SQLException
                // lands in the caller's catch block, which turns it into a null result.
                if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_$#.]*"))
                                throw new SQLException("invalid identifier: " + name);
  }

  /**
   * Returns at most one CODE/DESC pair, for the first row whose code column equals code; with no
   * match the result is a TRANSLATE element with no children.
   */
  public static String getTranslateXML(String table_name
                   ,String col_code
                   ,String col_desc
                   ,String code) throws Exception
  {
                StringBuffer buff = new StringBuffer();
                String                          sql = null;
                // Obtained outside the try, so an exception here escapes the method instead of
                // becoming null, and finally never runs for it.
                Connection                      conn = DBUtil.getConnection();
                PreparedStatement               pst = null;
                ResultSet                       rs = null;

                try{

                                // The aliases code and code_desc give the result columns fixed
                                // labels whatever the real column names are; JDBC label lookup
                                // ignores case, so CODE and CODE_DESC below match them.
                                sql = "select " + col_code  + " code," + col_desc + " code_desc\n"
                                   + "   from " + table_name + "\n"
                                   + "   where " + col_code + "=?\n";
                                checkIdentifier(table_name);
                                checkIdentifier(col_code);
                                checkIdentifier(col_desc);
                                log.info(sql);
                                pst = conn.prepareStatement(sql);
                                // Only the code value can be bound as a parameter; identifiers
                                // cannot, which is why they go through checkIdentifier instead.
                                pst.setString(1, code);
                                rs = pst.executeQuery();

                                // if rather than while, so extra matching rows are ignored; a null
                                // column value is concatenated as the text null inside the CDATA
                                // section.
                                if (rs.next()) {
                                                                buff.append("  "
                                                                + "<CODE><![CDATA[" + rs.getString("CODE") + "]]></CODE>" + "\n"
                                                                + "  <DESC><![CDATA[" + rs.getString("CODE_DESC") + "]]></DESC>" + "\n");
                                }
                }catch(Exception e) {
                                log.error(sql);
                                log.error(e.getMessage()) ;
                                e.printStackTrace() ;
                                // Callers must tell this null apart from a no-match result, which
                                // is a non-null document.
                                return    null;
                }finally{
                           // Runs on both paths, so rs, pst and conn reach DBUtil.close even when
                           // the query fails; rs and pst are still null if the failure came before
                           // they were assigned.
                           DBUtil.close(rs,pst,conn);
                }

                // Example: a row with code MFG74 and description X yields the declaration,
                // <TRANSLATE>, a CODE line holding MFG74, a DESC line holding X, then
                // </TRANSLATE>.
                return  "<?xml version=\"1.0\" encoding=\"GBK\"?>" + "\n"
                               + "<TRANSLATE>" + "\n"+ buff.toString() + "</TRANSLATE>" + "\n";
   }



   /**
    * Like the four-argument getTranslateXML, but the row must also have idx in col_idx; parameters
    * are bound in placeholder order, code first.
    */
   public static String getIdxTranslateXML(String table_name
                   ,String col_code
                   ,String col_desc
                   ,String code
                   ,String col_idx
                   ,String idx) throws Exception
  {
                StringBuffer buff = new StringBuffer();
                String                          sql = null;
                Connection                      conn = DBUtil.getConnection();
                PreparedStatement               pst = null;
                ResultSet                       rs = null;

                try{

                                // col_idx is spliced in too, so it is checked with the other
                                // identifiers before preparing.
                                sql = "select " + col_code  + " code," + col_desc + " code_desc\n"
                                   + "   from " + table_name + "\n"
                                   + "   where " + col_code + "=?\n"
                                   + "     and " + col_idx + "=?\n";
                                checkIdentifier(table_name);
                                checkIdentifier(col_code);
                                checkIdentifier(col_desc);
                                checkIdentifier(col_idx);
                                log.info(sql);
                                pst = conn.prepareStatement(sql);
                                pst.setString(1, code);
                                pst.setString(2, idx);
                                rs = pst.executeQuery();

                                if (rs.next()) {
                                                                buff.append("  "
                                                                + "<CODE><![CDATA[" + rs.getString("CODE") + "]]></CODE>" + "\n"
                                                                + "  <DESC><![CDATA[" + rs.getString("CODE_DESC") + "]]></DESC>" + "\n");
                                }
                }catch(Exception e) {
                                log.error(sql);
                                log.error(e.getMessage()) ;
                                e.printStackTrace() ;
                                return    null;
                }finally{
                           DBUtil.close(rs,pst,conn) ;
                }

                return  "<?xml version=\"1.0\" encoding=\"GBK\"?>" + "\n"
                               + "<TRANSLATE>" + "\n"+ buff.toString() + "</TRANSLATE>" + "\n";
   }



   /**
    * Told apart from the four-argument version only by parameter count: the fourth argument here
    * is the id column, not the code. It returns every matching row.
    */
   public static String getTranslateXML(String table_name
                   ,String col_code
                   ,String col_desc
                   ,String col_id
                   ,String code) throws Exception
  {
                StringBuffer buff = new StringBuffer();
                String                          sql = null;
                Connection                      conn = DBUtil.getConnection();
                PreparedStatement               pst = null;
                ResultSet                       rs = null;

                try{

                 // The third column gets the alias id, read back below as ID.
                 sql = "select " + col_code  + " code," + col_desc + " code_desc," + col_id + " id\n"
                    + "   from " + table_name + "\n"
                    + "   where " + col_code + "=?\n" ;
                checkIdentifier(table_name);
                checkIdentifier(col_code);
                checkIdentifier(col_desc);
                checkIdentifier(col_id);
                log.info(sql);
                pst = conn.prepareStatement(sql);
                pst.setString(1, code);
                rs = pst.executeQuery();

                // Each matching row appends its own CODE, DESC and ID lines directly under
                // TRANSLATE with no per-row wrapper, so two rows give CODE, DESC, ID, CODE, DESC,
                // ID and a reader must group them in threes.
                while (rs.next()) {
                                buff.append("  "
                                + "<CODE><![CDATA[" + rs.getString("CODE") + "]]></CODE>" + "\n"
                                + "  <DESC><![CDATA[" + rs.getString("CODE_DESC") + "]]></DESC>" + "\n"
                                + "  <ID><![CDATA[" + rs.getString("ID") + "]]></ID>" + "\n");
                 }
                }catch(Exception e) {
                                log.error(sql);
                                log.error(e.getMessage()) ;
                                e.printStackTrace() ;
                                return    null;
                }finally{
                           DBUtil.close(rs,pst,conn) ;
                }

                return  "<?xml version=\"1.0\" encoding=\"GBK\"?>" + "\n"
                               + "<TRANSLATE>" + "\n"+ buff.toString() + "</TRANSLATE>" + "\n";
   }



  /**
   * Returns only the description of the first matching row; no CODE element is written.
   */
  public static String getTranslateMoreXML(String table_name
                   ,String col_code
                   ,String col_desc
                   ,String code) throws Exception
  {
                StringBuffer buff = new StringBuffer();
                String                          sql = null;
                Connection                      conn = DBUtil.getConnection();
                PreparedStatement               pst = null;
                ResultSet                       rs = null;

                try{

                                sql = "select " + col_desc + " code_desc\n"
                                   + "   from " + table_name + "\n"
                                   + "   where " + col_code + "=?\n";
                                checkIdentifier(table_name);
                                checkIdentifier(col_code);
                                checkIdentifier(col_desc);
                                log.info(sql);
                                pst = conn.prepareStatement(sql);
                                pst.setString(1, code);
                                rs = pst.executeQuery();

                                if (rs.next()) {
                                                                buff.append("  "
                                                                + "<DESC><![CDATA[" + rs.getString("CODE_DESC") + "]]></DESC>" + "\n");
                                }
                }catch(Exception e) {
                                log.error(sql);
                                log.error(e.getMessage()) ;
                                e.printStackTrace() ;
                                return    null;
                }finally{
                           DBUtil.close(rs,pst,conn) ;
                }

                return  "<?xml version=\"1.0\" encoding=\"GBK\"?>" + "\n"
                               + "<TRANSLATE>" + "\n"+ buff.toString() + "</TRANSLATE>" + "\n";
   }





}
