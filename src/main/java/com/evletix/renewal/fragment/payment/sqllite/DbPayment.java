/*
 * Stores and reads payment rows in local SQLite tables, picking one of three tables from a
 * payment-type string ("xqzf", "fxzf", or anything else). insert binds nine values taken from a
 * map keyed by the integers 0 to 8, deleteAll empties the chosen table, and quaryAll reads every
 * row and flattens its first nine columns into one list of strings. Each method picks its table on
 * its own, so callers must pass the same type string to all three to act on the same table. All
 * database access goes through DatabaseHelper, and insert opens and closes its own writable
 * handle.
 */
package com.evletix.renewal.fragment.payment.sqllite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evletix.sys.shared.sqlite.DatabaseHelper;
import com.evletix.sys.shared.sqlite.TablePropertySet;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DbPayment {
	//插入信息
	public boolean insert(Map map,String paymenttype){
		// Stays false unless execSQL returns without a SQLException; other exception types
		// propagate to the caller.
		boolean bool=false;
		try {
			String tablename="";
			// A null paymenttype throws NullPointerException here; any unknown code falls into the
			// third table.
			if(paymenttype.equals("xqzf")){
				tablename="EIS_PAYMENT_XQ_MEN";
			} else if(paymenttype.equals("fxzf")){
				tablename="EIS_PAYMENT_FX_MEN";
			}else{
				tablename="EIS_PAYMENT_XYB_MEN";
			}
			StringBuilder stringBuffer=new StringBuilder();
			stringBuffer.append("insert into "+tablename+"(xq_gApplicantName,xq_gCompanyName,xq_gCompanyId,xq_gInsuId,phone,CCNo,isxybsecflay,xybstatus,isadvanceredeem)");
			SQLiteDatabase db=DatabaseHelper.getWritableDatabase();
			// Keys are autoboxed Integers 0 to 8, so values stored under other key types, such as
			// the strings "0" to "8", are not found and yield null; the order must match the
			// column list above.
			Object[] args=new Object[]{map.get(0),map.get(1),map.get(2),map.get(3),map.get(4),map.get(5),map.get(6),map.get(7),map.get(8)};
			stringBuffer.append(" values (?,?,?,?,?,?,?,?,?)");
			// Row values go in as bind arguments; only the table name is spliced into the SQL
			// text.
			NBSSQLiteInstrumentation.execSQL(db,stringBuffer.toString(),args);
			db.close();
			bool=true;
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return bool;
	}
//删除全部
	public boolean deleteAll(String paymenttype){
		String tablename="";
		if(paymenttype.equals("xqzf")){
			tablename="EIS_PAYMENT_XQ_MEN";
		} else if(paymenttype.equals("fxzf")){
			tablename="EIS_PAYMENT_FX_MEN";
		}else{
			tablename="EIS_PAYMENT_XYB_MEN";
		}
		StringBuilder stringBuffer=new StringBuilder();
		stringBuffer.append("delete from "+tablename+" where ");
		// The always-true condition makes the delete remove every row; the boolean comes straight
		// from DatabaseHelper.exeSql.
		stringBuffer.append(" 1 = 1 ");
		return DatabaseHelper.exeSql(stringBuffer.toString());
	}
//	查询全部
	public List<String> quaryAll(String paymenttype){
		// Declared final so the anonymous callback below can append to it.
		final List<String> mlist=new ArrayList<String>();
		StringBuilder stringBuffer=new StringBuilder();
		String tablename="";
		if(paymenttype.equals("xqzf")){
            tablename="EIS_PAYMENT_XQ_MEN";
        } else if(paymenttype.equals("fxzf")){
            tablename="EIS_PAYMENT_FX_MEN";
        }else{
            tablename="EIS_PAYMENT_XYB_MEN";
        }
		stringBuffer.append("select");
		stringBuffer.append(" *  ");
		stringBuffer.append(" from "+tablename+" where ");
		stringBuffer.append(" 1 = 1 ");
		DatabaseHelper.getDataTableBySql(stringBuffer.toString(), new TablePropertySet(){
			@Override
			public void setTableProperty(Cursor cursor) {
				// Each row adds columns 0 to 8 in table order, so row r, column c sits at index
				// r*9+c; two rows give 18 entries with the second row starting at index 9, and an
				// empty table gives an empty list.
				while (cursor.moveToNext()) {
					mlist.add(cursor.getString(0));
					mlist.add(cursor.getString(1));
					mlist.add(cursor.getString(2));
					mlist.add(cursor.getString(3));
					mlist.add(cursor.getString(4));
					mlist.add(cursor.getString(5));
					mlist.add(cursor.getString(6));
					mlist.add(cursor.getString(7));
					mlist.add(cursor.getString(8));
				}
			}
		});
		return mlist;
	}
}
