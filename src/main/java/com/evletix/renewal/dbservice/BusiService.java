/*
 * Local SQLite lookups and table refreshes for renewal and payment screens: area codes, banks and
 * pay channels, organisations, service agents, payment history and a few endo descriptions. Each
 * query builds SQL text, hands it with an anonymous TablePropertySet to
 * DatabaseHelper.getDataTableBySql, and the callback walks the Cursor into final local lists or
 * maps that the method then returns. Each save method first deletes all rows of its table with
 * execSQLByTransaction, then turns the beans into lists of strings for one sqliteBatchInsert call.
 * So a save replaces the table rather than merging, and it should run before the lookups that read
 * that table.
 */
package com.evletix.renewal.dbservice;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bo.OrgInfo;
import bo.ServiceAgentBO;

import com.evletix.intserv.endo.payment.endobo.EndoApplyBO;
import com.evletix.intserv.renew.payment.renewbo.AreaCodeBO;
import com.evletix.intserv.renew.payment.renewbo.RenewApplyBO;
import com.evletix.renewal.bo.payment.PayBankChannel;
import com.evletix.renewal.bo.payment.PayBankCode;
import com.evletix.renewal.bo.payment.PayBankMes;
import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.TablePropertySet;
import com.evletix.sys.util.DateUtils;
import com.evletix.sys.util.EmptyUtil;
import com.evletix.sys.util.Tools;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BusiService {

	    /**
	     * 转义SQL字符串常量中的单引号
	     * @param value
	     * @return
	     */
	    private static String escapeSql(String value) {
	    	// A null argument stays null here; StringBuilder.append and string concatenation then
	    	// write the four letters null, so the query compares against the text 'null' rather
	    	// than failing.
	    	if (value == null) {
	    		return null;
	    	}
	    	// Doubling each single quote keeps the value inside its SQL string literal, e.g.
	    	// O'Brien becomes O''Brien, which SQLite reads back as O'Brien.
	    	return value.replace("'", "''");
	    }
		
	    public static Map queryProvinceMap(){
	    	// 查询省名
	    	StringBuilder sql = new StringBuilder();
	    	// The two lists are filled in step, so index i of the code list and index i of the
	    	// name list describe the same row. They are final so the anonymous callback below can
	    	// add to them.
	    	final List<String> proAreaCodeList = new ArrayList<String>();
	    	final List<String> proAreaNameList = new ArrayList<String>();
	    	// Grade 1 rows are the top level of the area table; their codes are the parent_code
	    	// values that queryCityMap takes.
	    	sql.append("select *  from t_renewal_areacode where  grade = 1");
	    	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					// Columns 0 and 1 of select * are read as code and name. This relies on
					// AREA_CODE and AREA_NAME being the first two table columns, the order
					// saveAreaCodeList inserts them in.
					while (c.moveToNext()) {
						proAreaCodeList.add(c.getString(0));
						proAreaNameList.add(c.getString(1));
			        }
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			// The map is filled only after getDataTableBySql returns. If no rows match, both keys
			// still map to empty lists, never null.
			Map map = new HashMap();
			map.put("proAreaCodeList", proAreaCodeList);
			map.put("proAreaNameList", proAreaNameList);
	        return map;
	     }
	  
	    public static Map queryCityMap(String parentCode){
	    	// 根据父级查询城市
	    	StringBuilder sql = new StringBuilder();
	    	final List<String> cityAreaCodeList = new ArrayList<String>();
	    	final List<String> cityAreaNameList = new ArrayList<String>();
	    	// Takes one grade's children by parent code. Rows that saveAreaCodeList stored with
	    	// parent code "0" are reached by passing "0".
	    	sql.append("select *  from t_renewal_areacode where parent_code = '").append(escapeSql(parentCode)).append("'");
	    	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						 cityAreaCodeList.add(c.getString(0));
						 cityAreaNameList.add(c.getString(1));
			        }
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			Map map = new HashMap();
			map.put("cityAreaCodeList", cityAreaCodeList);
			map.put("cityAreaNameList", cityAreaNameList);
	        return map;
	     }
	    
	    
	    public static Map queryBankCode(String ocrBankCode) {
	
	    	final Map map = new HashMap();
	    	// Translates a bank code read by OCR into the app's own bank code through the
	    	// T_OCR_BACKCODE mapping table.
	    	String sql = "select backcode from T_OCR_BACKCODE where ocrbackcode = '"+ escapeSql(ocrBankCode) + "'";
	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					// If several rows match, each put overwrites the last, so the last row
					// returned wins. With no match the map stays empty and get("backcode") gives
					// null.
					while (c.moveToNext()) {
	
						// Appending "" turns a NULL column into the text null rather than a null
						// value.
						map.put("backcode", c.getString(0) + "");
					}
				}
			};

			DatabaseHelper.getDataTableBySql(""+ sql, tablePropertySet);

	        return map;
		}

	    /**
		 * 当前银行是否属于XQAPP0001_4渠道
		 */
		public static String bankCodeIsBelongCFT(String bankCode) {
			StringBuilder sql = new StringBuilder();
			// Counts the bank_code rows for this bank under forward way XQAPP0001_4. The caller
			// gets that count as the string that getSimpleData yields, e.g. "0" when the bank is
			// not on that channel.
			sql.append("select count(1) from t_renewal_bank_code t1 where t1.FORWARD_WAY = 'XQAPP0001_4' ").append(
					"and t1.BANK_CODE = '").append(escapeSql(bankCode)).append("'");
			return DatabaseHelper.getSimpleData(sql.toString());
		}

	    /**
	     * 根据银行编号，获取最大金额渠道
	     * @param bankCode
	     * @return
	     */
	    public static Map bankCodeMaxAmountChannel(String bankCode) {
			final Map map = new HashMap();
			// 选择通道
			StringBuilder sql = new StringBuilder();
			// Multiplying max_amount by 1 makes SQLite compare the amounts as numbers, so 20000
			// ranks above 5000 even if the column holds text. With a bare max() SQLite fills
			// bank_code and forward_way from the row that holds the maximum.
			sql.append("select ").append(
					"bank_code, forward_way, max(max_amount * 1) from t_renewal_bank_code ").append(
					"where bank_code = '").append(escapeSql(bankCode)).append("'");

			TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					// An aggregate without GROUP BY always yields exactly one row. For an unknown
					// bank that row holds NULLs, so the map gets the three keys with null values
					// instead of staying empty.
					while (c.moveToNext()) {
						String bankCode = c.getString(0);
						String forwardWay = c.getString(1);
						String maxAmount = c.getString(2);
						
						map.put("bankCode", bankCode);
						map.put("forwardWay", forwardWay);
						// maxAmount here is the product from the query, so it can read as 5000 or
						// 5000.0 depending on how the column was stored.
						map.put("maxAmount", maxAmount);
					}
				}
			};

			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);

			return map;
		}
	    
	    /**
	     * 根据银行编号和绑定渠道，获取当前渠道的最大单笔限额
	     * @param bankCode
	     * @param forwardway
	     * @return
	     */
	    public static String bankCodeMaxAmountByBackCodeAndForwardway(String bankCode, String forwardway) {
	
	    	final Map map = new HashMap();
	    	// One bank can have rows under several forward ways; this picks the single-payment
	    	// limit for one pair, as a string as stored.
	    	String sql = "select max_amount from t_renewal_bank_code where bank_code = '"+escapeSql(bankCode)+"' and forward_way = '"+escapeSql(forwardway)+"'";
	    	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
	
						String maxAmount = c.getString(0);
						map.put("maxAmount", maxAmount);
					}
				}
			};

			DatabaseHelper.getDataTableBySql(""+ sql, tablePropertySet);
	                
	    	// Returns null when no row matches; when several rows match, the last row's value is
	    	// returned.
	    	return (String) map.get("maxAmount");
	    }
	
	   /**
	     * 根据机构层级查询直属机构
	     * @param orgLevel
	     * @return
	     */
	    public static Map queryOrgInfoList(String orgLevel) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// Three lists are filled in step per matching organisation; index i of each
	        	// describes the same row.
	        	final List orgIdList = new ArrayList();
	        	final List orgCodeList = new ArrayList();
	        	final List orgNameList = new ArrayList();
	        	sql.append("select org_id, org_code, org_name from t_renewal_orginfo where org_level = '").append(escapeSql(orgLevel)).append("'");
	        	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					// Each org at the given level adds one entry to each list, so all three lists
					// are always the same length.
					while (c.moveToNext()) {
						 orgIdList.add(c.getString(0));
						 orgCodeList.add(c.getString(1));
						 orgNameList.add(c.getString(2));
			                }
						}
					};
					DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			        map.put("orgIdList", orgIdList);
			        map.put("orgCodeList", orgCodeList);
			        map.put("orgNameList", orgNameList);
			        return map;
			     }
	    
	    
	       /**
	     * 根据机构id查询机构信息
	     * @param orgId
	     * @return
	     */
	    public static Map queryCurrentOrgInfoList(String orgId) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// org_id is expected to identify one row. If it matches several, later rows
	        	// overwrite earlier keys; if none, the map is empty.
	        	sql.append("select org_code,org_name,org_level from t_renewal_orginfo where org_id = '").append(escapeSql(orgId)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgCode = c.getString(0);
			        	String orgName = c.getString(1);
			        	String orgLevel = c.getString(2);
			        	
			        	map.put("orgCode", orgCode);
			        	map.put("orgName", orgName);
			        	map.put("orgLevel", orgLevel);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
	        
	        return map;
	     }
	    
	    
	    /**
	     * 根据机构id查询机构信息
	     * @param orgId
	     * @return
	     */
	    public static Map queryCurrentOrgInfoList2(String orgId) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// Same lookup as queryCurrentOrgInfoList, plus the parent's id and code, so a
	        	// caller can walk one step up the tree.
	        	sql.append("select org_code, org_name,org_level,parent_id,parent_code from t_renewal_orginfo where org_id = '").append(escapeSql(orgId)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgCode = c.getString(0);
			        	String orgName = c.getString(1);
			        	String orgLevel = c.getString(2);
			        	String parentOrgId = c.getString(3);
			        	String parentOrgCode = c.getString(4);
			        	map.put("orgCode", orgCode);
			        	map.put("orgName", orgName);
			        	map.put("orgLevel", orgLevel);
			        	map.put("parentOrgId", parentOrgId);
			        	map.put("parentOrgCode", parentOrgCode);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
	        return map;
	     }
	    /**
	     * 根据机构id查询父机构
	     * @param orgId
	     * @return
	     */
	    public static Map queryCurrentOrgInfoList1(String orgId) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// Returns just the parent keys of one org; an unknown id gives an empty map.
	        	sql.append("select parent_id,parent_code from t_renewal_orginfo where org_id = '").append(escapeSql(orgId)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String parentOrgId = c.getString(0);
						String parentOrgCode = c.getString(1);
			        	map.put("parentOrgId", parentOrgId);
			        	map.put("parentOrgCode", parentOrgCode);
			        	
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
	        return map;
	     }
	    
	    /**
	     * 根据机构名称查询父机构
	     * @param orgName
	     * @return
	     */
	    public static Map queryOrgInfoListFromName1(String orgName) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// Looks up by display name, so two orgs sharing a name resolve to whichever row
	        	// comes last.
	        	sql.append("select parent_id,parent_code from t_renewal_orginfo where org_name = '").append(escapeSql(orgName)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String parentOrgId = c.getString(0);
						String parentOrgCode = c.getString(1);
			        	map.put("parentOrgId", parentOrgId);
			        	map.put("parentOrgCode", parentOrgCode);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
	        return map;
	     }
	    
	    
	    /**
	     * 根据机构名称查询机构信息 说明：根据机构名称查询
	     * @param orgName
	     * @return
	     */
	    public static Map queryOrgInfoListFromName(String orgName) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// Returns everything except the name, which the caller already has; duplicate
	        	// names resolve to the last row read.
	        	sql.append("select org_id,org_code,org_level,parent_id,parent_code from t_renewal_orginfo where org_name = '").append(escapeSql(orgName)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgId = c.getString(0);
						String orgCode = c.getString(1);
						String orgLevel = c.getString(2);
						String parentOrgId = c.getString(3);
						String parentOrgCode = c.getString(4);
						map.put("orgId", orgId);
			        	map.put("orgCode", orgCode);
			        	map.put("orgLevel", orgLevel);
			        	map.put("parentOrgId", parentOrgId);
			        	map.put("parentOrgCode", parentOrgCode);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return map;
	     }
	    
	    /**
	     * 查询全部机构信息，结果中保留最后一行
	     * @return
	     */
	    public static Map queryOrgInfoListFromAllId() {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// No WHERE clause: every org row is visited, but each put overwrites the previous
	        	// one, so the returned map describes only the last row the cursor yields.
	        	sql.append("select org_id,org_code,org_name,org_level,parent_id,parent_code from t_renewal_orginfo ");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgId = c.getString(0);
						String orgCode = c.getString(1);
						String orgName = c.getString(2);
						String orgLevel = c.getString(3);
						String parentOrgId = c.getString(4);
						String parentOrgCode = c.getString(5);
						
						map.put("orgId", orgId);
			        	map.put("orgCode", orgCode);
			        	map.put("orgName", orgName);
			        	map.put("orgLevel", orgLevel);
			        	map.put("parentOrgId", parentOrgId);
			        	map.put("parentOrgCode", parentOrgCode);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return map;
	     }
	    
	    
	    
	    /**
	     * 根据机构名称查询机构信息
	     * @param orgName
	     * @return
	     */
	    public static Map queryOrgInfoListFromName2(String orgName) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	// A narrower form of queryOrgInfoListFromName without the parent columns.
	        	sql.append("select org_id,org_code,org_level from t_renewal_orginfo where org_name = '").append(escapeSql(orgName)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgId = c.getString(0);
			        	String orgCode = c.getString(1);
			        	String orgLevel  =c.getString(2);
			        	map.put("orgId", orgId);
			        	map.put("orgCode", orgCode);
			        	map.put("orgLevel", orgLevel);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return map;
	     }
	    
	    
	    
	    
	    /**
	     *  根据机构层级查询机构名称 信息 说明：根据机构层级查询
	     * @param orgLevel
	     * @return
	     */
	    public static List queryOrgNameListFromLevel(String orgLevel) {
	    	final List list = new ArrayList();
	        	StringBuilder sql = new StringBuilder();
	        	// Returns names only, in cursor order, so its index i lines up with
	        	// queryOrgIdListFromLevel for the same level only as long as SQLite returns both
	        	// queries' rows in the same order.
	        	sql.append("select org_name from t_renewal_orginfo where org_level = '").append(escapeSql(orgLevel)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgName = c.getString(0);
			        	list.add(orgName);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return list;
	     }
	    
	    /**
	     *  根据机构层级查询机构id 信息 说明：根据机构层级查询
	     * @param orgLevel
	     * @return
	     */
	    public static List queryOrgIdListFromLevel(String orgLevel) {
	    	final List list = new ArrayList();
	        	StringBuilder sql = new StringBuilder();
	        	// List of ids for one level; empty list when none match.
	        	sql.append("select org_id from t_renewal_orginfo where org_level = '").append(escapeSql(orgLevel)).append("'");
	        	
	        TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						String orgId = c.getString(0);
			        	list.add(orgId);
					}
				}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return list;
	     }
	    
	    
	    
	   /**
	     * 根据机构id查询下属机构 说明：根据当前的id查询
	     * @param orgid
	     * @return
	     */
	    public static Map querySubOrgInfoList(String orgid) {
	    	 final Map map = new HashMap();
	        	StringBuilder sql = new StringBuilder();
	        	final List orgCodeList = new ArrayList();
	        	final List orgNameList = new ArrayList();
	        	final List orgLevelList = new ArrayList();
	        	final List orgIdList = new ArrayList();
	        	final List parentOrgCodeList = new ArrayList();
	        	// Children of one org: the five lists are filled in step, one entry per direct
	        	// child, and are empty for a leaf org.
	        	sql.append("select org_code, org_name,org_level,org_id,parent_code from t_renewal_orginfo where parent_id = '").append(escapeSql(orgid)).append("'");
	        	
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
				@Override
				public void setTableProperty(Cursor c) {
					while (c.moveToNext()) {
						 orgCodeList.add(c.getString(0));
						 orgNameList.add(c.getString(1));
						 orgLevelList.add(c.getString(2));
						 orgIdList.add(c.getString(3));
						 parentOrgCodeList.add(c.getString(4));
			                }
						}
				};
				DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
		        map.put("orgCodeList", orgCodeList);
		        map.put("orgNameList", orgNameList);
		        map.put("orgLevelList", orgLevelList);
		        map.put("orgIdList", orgIdList);
		        map.put("parentOrgCodeList", parentOrgCodeList);
			        return map;
			     }

	    /**
	     * 根据渠道获取所有的BankCode icon图标
	     * 
	     * @param forwardWay
	     * @return
	     */
	   
	    public static Map queryBankIcons(String forwardWay) {
	    	 final Map result = new HashMap();
	    	 StringBuilder sql = new StringBuilder();
	    	
	    	 // The eight lists are filled in step, one entry per bank row, so index i of every
	    	 // list describes the same bank.
	    	 final List bankCodeList = new ArrayList();// 用于记录BankCode
	    	 final List bankNameList = new ArrayList();// 用于记录BankName
	    	 final List bankDescList = new ArrayList();// 用于记录银行备注信息
	    	 final List certiStatusList = new ArrayList();// 用于记录是否需要发证件
	    	 final List cityFlagList = new ArrayList();// 用于记录是否需要选择城市
	    	 final List bankIconList = new ArrayList();// 用于记录BankCode对应的icon
	    	 final List bankIconChoosedList = new ArrayList();// 用于记录BankCode对应的选中icon
	    	 final List bankIconFinalList = new ArrayList();// 用于记录BankCode对应的最终选定icon
	    	 // Joins each bank code to its icon row, so a bank with no icon row is left out.
	    	 // Results are sorted by bank code so the lists come out in a steady order.
	    	 sql.append("select t2.BANK_NAME,t1.BANK_CODE, t1.CERTITYPE,t1.PROVINCECITY,t1.BANK_DESC,")
	    	    .append("t2.BANK_ICON as BANK_ICON ,t2.BANK_CHOOSE_ICON as BANK_CHOOSE_ICON,")
				.append("t2.BANK_CHOOSE_FINAL_ICON as BANK_CHOOSE_FINAL_ICON ")
				.append("from t_renewal_bank_code t1,t_renewal_bank_icon t2 ")
				.append("where t1.BANK_CODE = t2.BANK_CODE ")
				.append("and t1.forward_way = '").append(escapeSql(forwardWay)).append("'")
				.append("order by t1.bank_code");
	         
	    	TablePropertySet tablePropertySet = new TablePropertySet() {
	    		        
		 public void setTableProperty(Cursor cursor) {
		 	// The cursor columns follow the select list: 0 name, 1 code, 2 cert type, 3
		 	// province/city flag, 4 description, 5 to 7 the three icon blobs.
		 	while (cursor.moveToNext()) {
		 	   // 设置bankName
		 		bankNameList.add(cursor.getString(0));
		 	   // 设置bankCode
	            bankCodeList.add(cursor.getString(1));
	            // 设置certiStatus
	            certiStatusList.add(cursor.getString(2));
	            // 设置cityFlag
	            cityFlagList.add(cursor.getString(3));
	            // 设置bankDesc
	            bankDescList.add(cursor.getString(4));
	            // 设置bankIcon
	            byte[] bankIconBytes =  cursor.getBlob(5);
	            // The blob is decoded into a Bitmap and wrapped in a Drawable for display. A NULL
	            // blob makes getBlob return null, and reading its length then throws.
	            Bitmap bankIconBM = NBSBitmapFactoryInstrumentation.decodeByteArray(bankIconBytes, 0, bankIconBytes.length);
	            Drawable bankIconDrawable = new BitmapDrawable(bankIconBM);
	            bankIconList.add(bankIconDrawable);
	            // 设置bankIconChoosed
	            byte[] bankChooseIcon = cursor.getBlob(6);
	            // The selected-state icon is decoded the same way and stored at the same index.
	            Bitmap bankChoosedIconBM = NBSBitmapFactoryInstrumentation.decodeByteArray(bankChooseIcon, 0, bankChooseIcon.length);
	            Drawable bankChoosedIconDrawable = new BitmapDrawable(bankChoosedIconBM);
	            bankIconChoosedList.add(bankChoosedIconDrawable);
	            
	            byte[] bankFinalIcon = cursor.getBlob(7);
	            // The final-choice icon is decoded the same way and stored at the same index.
	            Bitmap bankFinalIconBM = NBSBitmapFactoryInstrumentation.decodeByteArray(bankFinalIcon, 0, bankFinalIcon.length);
	            Drawable bankFinalIconDrawable = new BitmapDrawable(bankFinalIconBM);
	            bankIconFinalList.add(bankFinalIconDrawable);
	         } 
		 	}
	    	};
		DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
		
		// The keys are set after the query, so an unknown channel still yields eight empty lists.
		result.put("bankNameList", bankNameList);
		result.put("bankCodeList", bankCodeList);
		result.put("certiStatusList", certiStatusList);
		result.put("cityFlagList", cityFlagList);
		result.put("bankDescList", bankDescList);
		result.put("bankIconList", bankIconList);
		result.put("bankIconChoosedList", bankIconChoosedList);
		result.put("bankIconFinalList", bankIconFinalList);
		return result;
	}
	    
	    
	    
    /**
     * 保存银行渠道列表信息
     * 
     * @param payBankChannelList
     * @return
     */
    public static boolean saveBankChannelList(List<PayBankChannel> payBankChannelList) {
		// 清空渠道表
		String deleteSql = "delete from T_RENEWAL_BANK_CHANNEL";
		// The old rows are deleted before the insert starts. If the insert then fails, the table
		// is left empty rather than holding the old rows.
		DatabaseHelper.execSQLByTransaction(deleteSql);
		  StringBuilder sql = new StringBuilder();
	      sql.append("insert into T_RENEWAL_BANK_CHANNEL(PARTNER_DESC,PAY_PARTNER,FORWARD_WAY,SHOW_ORDER)");
		  sql.append(" values (?,?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		// Every channel becomes one row of four strings in the order of the insert's column list.
		for (Iterator iterator = payBankChannelList.iterator(); iterator.hasNext();) {
			PayBankChannel payBankChannel = (PayBankChannel) iterator.next();
			List<String> value = new ArrayList<String>();
			value.add("" + payBankChannel.getPartnerDesc());
			value.add("" + payBankChannel.getPayPartner());
			value.add("" + payBankChannel.getForwardWay());
			
			// SHOW_ORDER is derived from the forward way: e.g. XQAPP0001_4 gets "2" and
			// XQAPP0001_2 gets "4". A way not listed gets an empty string, and a null forward way
			// throws NullPointerException at equals.
			String forwardWay = payBankChannel.getForwardWay();
			String showOrder = "";
			if (forwardWay.equals("XQAPP0001")) {
				showOrder = "1";
			} else if (forwardWay.equals("XQAPP0001_4")) {
				showOrder = "2";
			} else if (forwardWay.equals("XQAPP0001_1")) {
				showOrder = "3";
			} else if (forwardWay.equals("XQAPP0001_2")) {
				showOrder = "4";
			} else if (forwardWay.equals("XQAPP0001_3")) {
				showOrder = "5";
			}
			
			value.add("" + showOrder);
			
			values.add(value);
		}

		// Returns whatever sqliteBatchInsert reports for the whole batch.
		return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
	}
    
    
    /**
     * 保存银行的对应关系
     * 
     * @param payBankMeslList
     * @return
     */
    public static boolean saveBankMesList(List<PayBankMes> payBankMeslList) {
		// 清空银行对应关系表
		String deleteSql = "delete from T_RENEWAL_BANK_MES";
		// The table is cleared before inserting, so the list passed in becomes the complete new
		// content.
		DatabaseHelper.execSQLByTransaction(deleteSql);
		  StringBuilder sql = new StringBuilder();
	      sql.append("insert into T_RENEWAL_BANK_MES(BANK_NAME,CORE_BANK_CODE,BANK_CODE)");//插入核心银行代码信息表
		  sql.append(" values (?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		// Each bean becomes one row; a null field is stored as the text null because of the "" +
		// concatenation.
		for (Iterator iterator = payBankMeslList.iterator(); iterator.hasNext();) {
			PayBankMes payBankMes = (PayBankMes) iterator.next();
			List<String> value = new ArrayList<String>();
			value.add("" + payBankMes.getBankName());
			value.add("" + payBankMes.getCoreBankCode());
			value.add("" + payBankMes.getBankCode());
			values.add(value);
		}
		return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
	}
    

    /**
     * 保存银行代码列表信息
     * 
     * @param payBankCodelList
     * @return
     */
    public static boolean saveBankCodeList(List<PayBankCode> payBankCodelList) {
		// 清空银行代码表
		String deleteSql = "delete from T_RENEWAL_BANK_CODE";
		// Clears every bank/channel row, the data that the bank queries above depend on.
		DatabaseHelper.execSQLByTransaction(deleteSql);
		  StringBuilder sql = new StringBuilder();
	      sql.append("insert into T_RENEWAL_BANK_CODE(CERTITYPE,PARTNERID,BANK_NAME,MAX_AMOUNT,");
	      sql.append("BANK_DESC,PROVINCECITY,FORWARD_WAY,BANK_CODE,PARTNERNAME,DATEMAXAMOUNT,");
	      sql.append("CERTICODE,ACCTYPE,TYPENAME,CHANNELNAME)");
		  sql.append(" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		for (Iterator iterator = payBankCodelList.iterator(); iterator.hasNext();) {
			PayBankCode payBankCode = (PayBankCode) iterator.next();
			List<String> value = new ArrayList<String>();
			value.add("" + payBankCode.getCERTITYPE());
			value.add("" + payBankCode.getPARTNERID());
			value.add("" + payBankCode.getBANKNAME());
			value.add("" + payBankCode.getMAXAMOUNT());
			// BANK_DESC is built rather than copied. For bank name X, single limit 5000 and daily
			// limit 20000 it reads 备注:X支持借记卡付款,单笔额度5000元,单日额度20000元。 Without a daily limit it ends
			// with 。 and without a single limit that clause is left out.
			String str = "备注:" + payBankCode.getBANKNAME() + "支持借记卡付款";
			if(!EmptyUtil.isEmpty(payBankCode.getMAXAMOUNT())){
				str += ",单笔额度" + payBankCode.getMAXAMOUNT() + "元";
			}
			if(!EmptyUtil.isEmpty(payBankCode.getDATEMAXAMOUNT())){
				str += ",单日额度" + payBankCode.getDATEMAXAMOUNT() + "元。";
			}else{
				str += "。";
			}
			// The built text is added fifth, matching BANK_DESC in the column list.
			value.add(str);
			value.add("" + payBankCode.getPROVINCECITY());
			// The FORWARD_WAY column is filled from getSYSCODE, so the forward_way values used by
			// the queries above come from that field.
			value.add("" + payBankCode.getSYSCODE());
			value.add("" + payBankCode.getBANKCODE());
			value.add("" + payBankCode.getPARTNERNAME());
			value.add("" + payBankCode.getDATEMAXAMOUNT());
			value.add("" + payBankCode.getCERTICODE());
			value.add("" + payBankCode.getACCTYPE());
			value.add("" + payBankCode.getTYPENAME());
			value.add("" + payBankCode.getCHANNELNAME());
			values.add(value);
		}
		return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
	}

	/**
     * 保存地区码列表信息
     * 
     * @param areaCodeBOList
     * @return
     */
    public static boolean saveAreaCodeList(List<AreaCodeBO> areaCodeBOList) {
    	// Stays false when the list is empty, even though the table has already been cleared.
    	boolean result = false;
		// 清空地区码表
		String deleteSql = "delete from T_RENEWAL_AREACODE";
		// The delete runs before the empty check, so an empty or null list leaves the area table
		// empty.
		DatabaseHelper.execSQLByTransaction(deleteSql);
		
		if (!EmptyUtil.isEmpty(areaCodeBOList)) {
			// 处理一下数据信息
			if (areaCodeBOList != null) {
				// Null parent codes are set to "0" on the caller's own objects, so the change is
				// visible after this returns. Top-level rows can then be reached with parent_code
				// = '0'.
				for (int i = 0; i < areaCodeBOList.size(); i++) {
					if (areaCodeBOList.get(i).getParentCode() == null) {
						areaCodeBOList.get(i).setParentCode("0");// 上级码可以置为空，因此统一把为空的默认置为0
					}
				}
			}
			  StringBuilder sql = new StringBuilder();
		      sql.append("insert into T_RENEWAL_AREACODE(AREA_CODE,AREA_NAME,GRADE,PARENT_CODE,UPDATE_TIME,FLAG)");
			  sql.append(" values (?,?,?,?,?,?)"); 
			List<List<String>> values = new ArrayList<List<String>>();
			for (Iterator iterator = areaCodeBOList.iterator(); iterator.hasNext();) {
				AreaCodeBO areaCodeBO = (AreaCodeBO) iterator.next();
				List<String> value = new ArrayList<String>();
				value.add("" + areaCodeBO.getAreaCode());
				value.add("" + areaCodeBO.getAreaName());
				value.add("" + areaCodeBO.getGrade());
				// After the loop above, this is never null, so the text null is not stored for the
				// parent code.
				value.add("" + areaCodeBO.getParentCode());
				value.add("" + areaCodeBO.getUpdateTime());
				value.add("" + areaCodeBO.getFlag());
				values.add(value);
			}
	  // Inserts all rows in one batch and returns its result.
	  result = DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
		}
		return result;
	}
    
    
	/**
     * 保存客服列表信息
     * 
     * @param serviceAgentBOList
     * @return
     */
    public static boolean saveServiceAgentBOList(List<ServiceAgentBO> serviceAgentBOList) {
    	// False unless a non-empty list was inserted; the delete below runs either way.
    	boolean result = false;
		// 清空客服表
		String deleteSql = "delete from T_RENEWAL_SERVICE_AGENT";
		DatabaseHelper.execSQLByTransaction(deleteSql);
		  StringBuilder sql = new StringBuilder();
	      sql.append("insert into T_RENEWAL_SERVICE_AGENT(MONITOR_ID,MONITOR_NAME,MONITOR_CODE)");
		  sql.append(" values (?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		// An empty list skips the insert but leaves the agent table cleared.
		if (!EmptyUtil.isEmpty(serviceAgentBOList)) {
			for (Iterator iterator = serviceAgentBOList.iterator(); iterator.hasNext();) {
				ServiceAgentBO serviceAgentBO = (ServiceAgentBO) iterator.next();
				List<String> value = new ArrayList<String>();
				value.add("" + serviceAgentBO.getMonitorId());
				value.add("" + serviceAgentBO.getMonitorName());
				value.add("" + serviceAgentBO.getMonitorCode());
				values.add(value);
			}
			result = DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
		}
		return result;
	}
    
    public static List queryServiceAgentsInfo(){
    	final List list = new ArrayList();
    	StringBuilder sql = new StringBuilder();
    	sql.append("select MONITOR_ID,MONITOR_NAME,MONITOR_CODE from T_RENEWAL_SERVICE_AGENT");
    	TablePropertySet tablePropertySet = new TablePropertySet() {
			@Override
			public void setTableProperty(Cursor c) {
				// MONITOR_ID is read as text and turned into a long by Tools.toLong, matching the
				// bean's setter.
				while (c.moveToNext()) {
					ServiceAgentBO serviceAgentBO = new ServiceAgentBO();
					serviceAgentBO.setMonitorId(Tools.toLong((c.getString(0))));
					serviceAgentBO.setMonitorName(c.getString(1));
					serviceAgentBO.setMonitorCode(c.getString(2));
		             list.add(serviceAgentBO);
		                }
					}
			};
			DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
			
	        return list;
    }
    
    
	/**
     * 保存机构信息
     * 
     * @param orgInfoList
     * @return
     */
    public static boolean saveOrgInfoList(List<OrgInfo> orgInfoList) {
    	// False unless rows were inserted; the table is cleared in every case.
    	boolean result = false;
		// 清空机构表
		String deleteSql = "delete from T_RENEWAL_ORGINFO";
		// Every org query above reads T_RENEWAL_ORGINFO, so they see nothing until the insert
		// below completes.
		DatabaseHelper.execSQLByTransaction(deleteSql);
	StringBuilder sql = new StringBuilder();
     sql.append("insert into T_RENEWAL_ORGINFO(ORG_ID,ORG_CODE,ORG_NAME,ORG_LEVEL,PARENT_ID,PARENT_CODE)");
     sql.append(" values (?,?,?,?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		if (!EmptyUtil.isEmpty(orgInfoList)) {
			for (Iterator iterator = orgInfoList.iterator(); iterator.hasNext();) {
				OrgInfo orgInfo = (OrgInfo) iterator.next();
				List<String> value = new ArrayList<String>();
				value.add("" + orgInfo.getOrgId());
				value.add("" + orgInfo.getOrgCode());
				value.add("" + orgInfo.getOrgName());
				value.add("" + orgInfo.getOrgLevel());
				value.add("" + orgInfo.getParentId());
				value.add("" + orgInfo.getParentCode());
				values.add(value);
			}
			result = DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
		}
		return result;
	}
    /**
     * Shares T_RENEWAL_PAY_HIS with saveEndoPaymentHisList; calling either one deletes what the
     * other stored.
     */
    public static boolean savePaymentHisList(List<RenewApplyBO> paymentHisList) {
		// 清空历史表
		String deleteSql = "delete from T_RENEWAL_PAY_HIS";
		DatabaseHelper.execSQLByTransaction(deleteSql);
		StringBuilder sql = new StringBuilder();
		sql.append("insert into T_RENEWAL_PAY_HIS(applyId,operateUser,issueBankName,fcd,");
		sql.append("forwardWay,amount,status,accNum,trsDate,procDesc,transNo,transStatus)");
		sql.append(" values (?,?,?,?,?,?,?,?,?,?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		// Each bean becomes twelve strings in the order of the insert's column list.
		for (Iterator iterator = paymentHisList.iterator(); iterator.hasNext();) {
			RenewApplyBO renewApplyBO = (RenewApplyBO) iterator.next();
			List<String> value = new ArrayList<String>();
			value.add("" + renewApplyBO.getApplyId());
			value.add("" + renewApplyBO.getOperateUser());
			value.add("" + renewApplyBO.getIssueBankName());
			// Dates are stored as yyyy-MM-dd text, so any time of day is lost; queryPaymentHisList
			// parses the same pattern back.
			value.add("" + DateUtils.dateToString(renewApplyBO.getFcd(), "yyyy-MM-dd"));
			value.add("" + renewApplyBO.getForwardWay());
			// The amount is stored as its string form; a null amount becomes the text null, which
			// BigDecimal cannot parse when read back.
			value.add("" + renewApplyBO.getAmount());
			value.add("" + renewApplyBO.getStatus());
			value.add("" + renewApplyBO.getAccNum());
			value.add("" + DateUtils.dateToString(renewApplyBO.getTrsDate(), "yyyy-MM-dd"));
			value.add("" + renewApplyBO.getProcDesc());
			value.add("" + renewApplyBO.getTransNo());
			value.add("" + renewApplyBO.getTransStatus());
			values.add(value);
		}
		return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
	}
    
    
    public static boolean saveEndoPaymentHisList(List<EndoApplyBO> paymentHisList) {
		// 清空历史表
		String deleteSql = "delete from T_RENEWAL_PAY_HIS";
		// Clears the same table as savePaymentHisList, so only the most recent of the two saves is
		// kept.
		DatabaseHelper.execSQLByTransaction(deleteSql);
		StringBuilder sql = new StringBuilder();
		sql.append("insert into T_RENEWAL_PAY_HIS(applyId,operateUser,issueBankName,fcd,");
		sql.append("forwardWay,amount,status,accNum,trsDate,procDesc,transNo,transStatus)");
		sql.append(" values (?,?,?,?,?,?,?,?,?,?,?,?)"); 
		List<List<String>> values = new ArrayList<List<String>>();
		for (Iterator iterator = paymentHisList.iterator(); iterator.hasNext();) {
			EndoApplyBO endoApplyBO = (EndoApplyBO) iterator.next();
			List<String> value = new ArrayList<String>();
			// Same field order and formatting as the renewal version, so both history readers can
			// parse either set of rows.
			value.add("" + endoApplyBO.getApplyId());
			value.add("" + endoApplyBO.getOperateUser());
			value.add("" + endoApplyBO.getIssueBankName());
			value.add("" + DateUtils.dateToString(endoApplyBO.getFcd(), "yyyy-MM-dd"));
			value.add("" + endoApplyBO.getForwardWay());
			value.add("" + endoApplyBO.getAmount());
			value.add("" + endoApplyBO.getStatus());
			value.add("" + endoApplyBO.getAccNum());
			value.add("" + DateUtils.dateToString(endoApplyBO.getTrsDate(), "yyyy-MM-dd"));
			value.add("" + endoApplyBO.getProcDesc());
			value.add("" + endoApplyBO.getTransNo());
			value.add("" + endoApplyBO.getTransStatus());
			values.add(value);
		}
		return DatabaseHelper.sqliteBatchInsert(sql.toString(), values);
	}
    
    

public static List queryPaymentHisList(String queryTimList) {
	final List resultList = new ArrayList();
	// limit 0,N returns at most N rows from offset 0, e.g. "10" gives the first ten. The argument
	// is placed into the SQL as given, without escapeSql.
	String sql = "select * from T_RENEWAL_PAY_HIS "+" limit 0," + queryTimList;

	TablePropertySet tablePropertySet = new TablePropertySet() {
		@Override
		public void setTableProperty(Cursor c) {
			while (c.moveToNext()) {
				RenewApplyBO renewApplyBO = new RenewApplyBO();
				// Columns are read by position from select *, which assumes the table's first
				// twelve columns follow the order used by the insert in savePaymentHisList.
				renewApplyBO.setApplyId(c.getLong(0));
				renewApplyBO.setOperateUser(c.getString(1));
				renewApplyBO.setIssueBankName(c.getString(2));
				// The dates are parsed with the same yyyy-MM-dd pattern they were written with.
				renewApplyBO.setFcd(DateUtils.StringToDate(c.getString(3), "yyyy-MM-dd"));
				renewApplyBO.setForwardWay(c.getString(4));
				// new BigDecimal throws NumberFormatException if the stored amount text is not a
				// number, such as null.
				renewApplyBO.setAmount(new BigDecimal(c.getString(5)));
				renewApplyBO.setStatus(c.getString(6));
				renewApplyBO.setAccNum(c.getString(7));
				renewApplyBO.setTrsDate(DateUtils.StringToDate(c.getString(8), "yyyy-MM-dd"));
				renewApplyBO.setProcDesc(c.getString(9));
				renewApplyBO.setTransNo(c.getString(10));
				renewApplyBO.setTransStatus(c.getString(11));
				resultList.add(renewApplyBO);
			}
		}
	};
	DatabaseHelper.getDataTableBySql("" + sql, tablePropertySet);
	return resultList;
}

public static List queryEndoPaymentHisList(String queryTimList) {
	final List resultList = new ArrayList();
	// Reads the same table and limit as queryPaymentHisList but builds EndoApplyBO beans.
	String sql = "select * from T_RENEWAL_PAY_HIS "+" limit 0," + queryTimList;

	TablePropertySet tablePropertySet = new TablePropertySet() {
		@Override
		public void setTableProperty(Cursor c) {
			while (c.moveToNext()) {
				EndoApplyBO endoApplyBO = new EndoApplyBO();
				// The positional reads match the column order that saveEndoPaymentHisList inserts.
				endoApplyBO.setApplyId(c.getLong(0));
				endoApplyBO.setOperateUser(c.getString(1));
				endoApplyBO.setIssueBankName(c.getString(2));
				endoApplyBO.setFcd(DateUtils.StringToDate(c.getString(3), "yyyy-MM-dd"));
				endoApplyBO.setForwardWay(c.getString(4));
				// Amount text is parsed as in the renewal reader, with the same failure on
				// non-numeric text.
				endoApplyBO.setAmount(new BigDecimal(c.getString(5)));
				endoApplyBO.setStatus(c.getString(6));
				endoApplyBO.setAccNum(c.getString(7));
				endoApplyBO.setTrsDate(DateUtils.StringToDate(c.getString(8), "yyyy-MM-dd"));
				endoApplyBO.setProcDesc(c.getString(9));
				endoApplyBO.setTransNo(c.getString(10));
				endoApplyBO.setTransStatus(c.getString(11));
				resultList.add(endoApplyBO);
			}
		}
	};
	DatabaseHelper.getDataTableBySql("" + sql, tablePropertySet);
	return resultList;
}

	public static List queryBankChannel() {
		StringBuilder sql = new StringBuilder();
		final List<PayBankChannel> resultList = new ArrayList<PayBankChannel>();
		// Keeps only channels that have at least one bank code row, with DISTINCT so each forward
		// way appears once even if many banks use it.
		sql.append("select ").append(
				"distinct t1.FORWARD_WAY ").append(
				"from T_RENEWAL_BANK_CHANNEL t1 ").append(
				",T_RENEWAL_BANK_CODE t2 ").append(
				"where t1.FORWARD_WAY = t2.FORWARD_WAY");
		TablePropertySet tablePropertySet = new TablePropertySet() {
			@Override
			public void setTableProperty(Cursor c) {
				while (c.moveToNext()) {
					// Only forwardWay is set on each bean; its other fields are left at their
					// defaults.
					PayBankChannel payBankChannel = new PayBankChannel();
					payBankChannel.setForwardWay(c.getString(0));
					resultList.add(payBankChannel);
				}
			}
		};
		DatabaseHelper.getDataTableBySql(sql.toString(), tablePropertySet);
		return resultList;
	}
	
	
	public static String queryEndoCompayName(String orginId) {
		StringBuilder sql = new StringBuilder();
		// Returns the company name for one organ id as the single value that getSimpleData yields.
		sql.append("select company_name from t_endo_orginfo where organ_id = '").append(escapeSql(orginId)).append("'");
		return DatabaseHelper.getSimpleData(sql.toString());
	}
	
	
	public static String queryEndoChangeStatusDesc(String chargeStatus) {
		StringBuilder sql = new StringBuilder();
		// Maps a change-status code to its description text through t_endo_change_status.
		sql.append("select status_desc from t_endo_change_status where change_status ='").append(escapeSql(chargeStatus)).append("'");
		return DatabaseHelper.getSimpleData(sql.toString());
	}
	
	
	public static String queryEndoChannelDesc(String bizChannel) {
		StringBuilder sql = new StringBuilder();
		// Maps a business-channel code to its description text through t_endo_biz_channel.
		sql.append("select channel_desc from t_endo_biz_channel where biz_channel = '").append(escapeSql(bizChannel)).append("'");
		return DatabaseHelper.getSimpleData(sql.toString());
	}
	
}
