/*
 * Checks whether a user may call a mobile interface, in two independent ways. checkURI counts
 * role-granted URLs in the database. getSrcValidateMap looks in the URL set of a user cached under
 * a token. The database check also accepts the last path segment, while the cache check accepts
 * only the servlet path or the full path.
 */
package com.evletix.intserv.mservice.auth.user;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.mservice.auth.session.CacheManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Set;

/**
 * 手机接口的访问权限
 */
public class AuthorityService {

	private static Log log = LogFactory.getLog(AuthorityService.class);

	/**
	 * 用户的角色是否授权访问该接口：IS_AC_MODULE_URL 中配置了 servlet 路径、请求URI或其最后一段之一即可
	 *
	 * @param userId 用户ID
	 * @param servletPath servlet路径
	 * @param path 请求URI
	 */
	public static boolean checkURI(String userId, String servletPath, String path) throws Exception {
		// A null user is refused before any database work is done.
		if (userId == null) {
			return false;
		}
		// For "/app/api/list" the last segment is "list". A path made only of slashes splits to an
		// empty array, so the whole path is used instead.
		String[] segs = path.split("/");
		String last = segs.length == 0 ? path : segs[segs.length - 1];
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = DBUtil.getConnection();
			pst = conn.prepareStatement("select count(*) cnt from is_ac_user_role r, is_ac_role_module m, is_ac_module_url u"
					+ " where r.user_id=? and m.role_id=r.role_id and u.module_id=m.module_id and u.url in (?,?,?)");
			pst.setString(1, userId);
			pst.setString(2, servletPath);
			pst.setString(3, path);
			pst.setString(4, last);
			rs = pst.executeQuery();
			// A match through any of the user's roles counts, so one granting role is enough;
			// count(*) always returns one row.
			boolean allowed = rs.next() && rs.getInt("cnt") > 0;
			log.info("checkURI " + userId + "," + path + ":" + allowed);
			return allowed;
		} finally {
			DBUtil.close(rs, pst, conn);
		}
	}

	/**
	 * 按缓存中的在线用户校验访问权限(旧网关)
	 *
	 * @return flag为false时带 errorcode/errormsg
	 */
	public HashMap<String, String> getSrcValidateMap(String winkToken, String token, String servletPath, String path,
			String plantId) {
		HashMap<String, String> map = new HashMap<String, String>();
		CacheManager.Content content = CacheManager.getContent(token);
		Set urls = null;
		// A missing entry, an expired entry, or a value that is not an ISUserExt all leave urls
		// null and lead to the refusal below.
		if (content != null && !content.isExpired() && content.getValue() instanceof ISUserExt) {
			urls = ((ISUserExt) content.getValue()).getModuleUrlSet();
		}
		if (urls != null && (urls.contains(servletPath) || urls.contains(path))) {
			map.put("flag", "true");
		} else {
			map.put("flag", "false");
			map.put("errorcode", "30011");
			map.put("errormsg", "对不起，您没有访问权限！");
		}
		return map;
	}
}
