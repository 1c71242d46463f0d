/*
 * Answers an HTTP request for a code translation. It reads table, column and code names from
 * request parameters, picks one of the TranslateCodeBean lookups and writes the resulting XML to
 * the response as GBK text. A lookup that hits a query error returns null, while an exception
 * thrown out of the bean becomes an HTTP 500.
 */
package com.evletix.intserv.basic.runtime.translate;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Deprecated
public class TranslateCodeServlet extends HttpServlet{
				private static final long serialVersionUID = 2416353952781197259L;

@Override
public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{

                                // Set before getWriter so the writer encodes in GBK, matching the
                                // declaration the bean writes.
                                response.setContentType("text/html; charset=GBK");
                                PrintWriter out = response.getWriter();
                                String type = request.getParameter("TYPE");

              //1.TABLE_NAME=TB_SELLER/COL_CODE=SELLER_CODE/COL_DESC=SELLER_NAME/CODE=MFG74/TYPE=TRI
              String   table_name  =  request.getParameter("TABLE_NAME");
              String   col_code    =  request.getParameter("COL_CODE");
              String   col_desc    =  request.getParameter("COL_DESC");
              String   col_id      =  request.getParameter("COL_ID");
              String   code        =  request.getParameter("CODE");
              //2.TYPE=IDX
              String   col_idx     =  request.getParameter("COL_IDX");
              String   idx         =  request.getParameter("IDX");

                           String rtXML = "";

                           try{
                              // ID=2 is tested first and selects the description-only lookup
                              // whatever TYPE says; otherwise TYPE=IDX adds the index condition,
                              // TYPE=TRI returns every match with ids, and any other or missing
                              // TYPE uses the single-row code lookup.
                              if ("2".equals(request.getParameter("ID")))
                                                {
                              rtXML=TranslateCodeBean.getTranslateMoreXML(table_name,col_code,col_desc,code);
                              }
                           else if("IDX".equals(type))
                                                {
                              rtXML=TranslateCodeBean.getIdxTranslateXML(table_name,col_code,col_desc,code,col_idx,idx);
                          }
                           else if("TRI".equals(type))
                                                {
                              rtXML=TranslateCodeBean.getTranslateXML(table_name,col_code,col_desc,col_id,code);
                          }
                        else
                        {
                  rtXML=TranslateCodeBean.getTranslateXML(table_name,col_code,col_desc,code);
                        }
                  }catch(Exception e){
                  e.printStackTrace();
                  // Only exceptions escaping the bean reach here, before anything has been
                  // written.
                  response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                  return;
                           }

                        // A null rtXML from a failed query prints as the text null.
                        out.println(rtXML);
        }
}
