/*
 * Timer task that fills in missing file sizes for app versions. run first collects the absolute
 * path of the package file for each version whose file_size is null. It then reads each file's
 * length and writes the sizes in a single batch update. The two steps use separate connections and
 * share only the returned map.
 */
package com.evletix.intserv.mservice.instep.version.job;

import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.runtime.db.DBUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class FileSizeTimerTask extends TimerTask {
	private static Logger log = Logger.getLogger(FileSizeTimerTask.class);
	@Override
	public void run() {
		Map<String, String> fileSizeNullMap = this.queryFileSizeNull();
		this.updateFileSize(fileSizeNullMap);
	}

	/**
	 * 查询file_size是null的版本
	 * @return
	 */
	public Map<String, String> queryFileSizeNull(){
		Map<String, String> nullMap = new HashMap<String, String>();
		log.info("mobile FileSizeTimerTask start ...");
		Connection conn 	= null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The root comes from property FILE_PATH_ROOT and appDownload/ is appended directly,
			// so the root must end with a path separator.
			String uploadPath = Property.getProperty(0, "FILE_PATH_ROOT")+"appDownload/";
			conn = DBUtil.getConnection();
			//查询所有fileSize为空的apk,拼装出文件绝对路径
			String sql = "select t1.app_name,t1.store_path,t.version_id,t.app_type,t.release_code,t.release_time,t.release_notes,t.release_type,t.is_active,t.plist_uri,t.file_size "
				+ "from eis_mobi_version t ,eis_mobi_app_type t1 where t.app_type = t1.app_type and t.file_size is null";
			log.debug(sql);
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			while (rs.next()) {
				String versionId = rs.getString("version_id");
				String appName = rs.getString("app_name");
				String storePath = rs.getString("store_path");
				String releaseCode = rs.getString("release_code");
				String appType = rs.getString("app_type");
				// A non-numeric app_type throws here and the catch below ends the loop, but
				// versions already added stay in the returned map.
				int appTypeNo = Integer.parseInt(appType);
				String fileFullName; 
				//安卓《app》
				if(appTypeNo >= 7 && appTypeNo <= 11){
					fileFullName = uploadPath+storePath + appName + "." + releaseCode + ".apk";
				} else {//苹果《app》
					fileFullName = uploadPath+storePath + appName + "." + releaseCode + ".ipa";
				}
				//封装<versionId,文件绝对路径>
				nullMap.put(versionId, fileFullName);
			}
		} catch (Exception e){
			log.error("mobile queryFileSizeIsNull error");
		}finally {
			DBUtil.close(rs, ps, conn);
		}
		return nullMap;
	}

	/**
	 * 解析文件大小，更新file_size
	 * @param fileSizeNullMap
	 */
	public void updateFileSize(Map<String, String> fileSizeNullMap){
		if(fileSizeNullMap == null || fileSizeNullMap.size() <= 0) return;
		log.info("mobile updateFileSize start ...");
		Connection conn  = null;
		PreparedStatement ps = null;
		try {
			conn = DBUtil.getConnection();
			String sql = "update eis_mobi_version set file_size=? where version_id=?";
			ps = conn.prepareStatement(sql);
			if(fileSizeNullMap.size() > 0){
				Set<Map.Entry<String, String>> entrySet = fileSizeNullMap.entrySet();  
				Iterator<Map.Entry<String, String>> it = entrySet.iterator();
				while(it.hasNext()) {  
					Map.Entry<String, String> entry = it.next();
					String versionId = entry.getKey();
					String fileName = entry.getValue();
					File file = new File(fileName);
					// Size is stored in units of 1000 bytes, truncated: 2,500,000 bytes becomes
					// 2500 and 999 becomes 0. A missing file reports length 0, so its row gets 0
					// and is no longer picked up as null.
					long fileSize = file.length()/1000;
					ps.setLong(1, fileSize);
					ps.setString(2, versionId);
					ps.addBatch();
				}
			}
			log.info("mobile updateFileSize sql:"+sql); 
			ps.executeBatch(); 
		}  catch (Exception e){
			log.error("mobile updateFileSize Error!!"+e.getMessage());
		} finally {
			DBUtil.close(null, ps, conn);
		}
	}
}
