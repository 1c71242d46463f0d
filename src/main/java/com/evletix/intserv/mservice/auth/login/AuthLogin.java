/*
 * Static helpers used around login for account lock, first-login and password-age checks, and for
 * hashing a new password. Each check loads the user, and where needed the password config for a
 * plantId, through UserAccessClient and compares against Sysdate.now(). The two password-age
 * checks add the configured number of months to the last change time and count whole days left
 * with betweenDays. A result of zero or less means expired, and one to three means the password is
 * due soon.
 */
package com.evletix.intserv.mservice.auth.login;

import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.PasswordConfig;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.db.Sysdate;
import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.DoubleMsgDigest;
import com.evletix.intserv.basic.util.security.MsgDigest;
import com.evletix.intserv.basic.util.security.MsgSalt;
import com.evletix.intserv.basic.util.security.Signature;

import java.util.Calendar;
import java.util.Date;

public class AuthLogin {

	private static Log log = LogFactory.getLog(AuthLogin.class);

	/**
	 * 登陆时判断指定系统的是否用户身份已经超过锁定有效期，如果已经过则恢复用户状态为不锁定。
	 * 
	 * @param username
	 *            用户名
	 * @param plantId
	 *            系统编码
	 */
	public static void userClearLock(String username, String plantId)
			throws Exception {
		// Nothing happens unless both the user and the config exist; the config is not read
		// further here.
		PasswordConfig psc = UserAccessClient.getPwdConfigModel(plantId);
		ISUser isUser = UserAccessClient.getUserModel(username);
		if (isUser != null && psc != null) {
			// Only locks with isLocked "1" and lockedType "2" are timed; other lock types are left
			// untouched.
			if ("1".equals(isUser.getIsLocked())
					&& "2".equals(isUser.getLockedType())) {
				java.util.Calendar calender = java.util.Calendar.getInstance();
				calender.clear();
				calender.setTime(new java.util.Date(isUser.getLockedTime()
						.getTime()));
				// The lock lasts 30 minutes: a user locked at 10:00 is cleared by any call at or
				// after 10:30.
				calender.add(java.util.Calendar.MINUTE, 30);
				
				
				long limitTime = calender.getTime().getTime();
				long sysTime = Sysdate.now().getTime();
				if (sysTime >= limitTime) {
					// 该用户的锁定状态已经过了有效期,需要重新把状态改变回来
					// 修改该用户的锁定时间为空、锁定类型为空、锁定状态为0
					UserAccessClient.updateUser("locked_time", null, isUser
							.getUserId());
					UserAccessClient.updateUser("locked_type", null, isUser
							.getUserId());
					UserAccessClient.updateUser("is_locked", "0", isUser
							.getUserId());
				}
			}
		}
	}
	
	/**
	 * Tests the same timed lock condition as userClearLock without checking expiry, so calling
	 * userClearLock first gives an up-to-date answer.
	 */
	public static boolean userLock(String username)
			throws Exception {
		ISUser isUser = UserAccessClient.getUserModel(username);
		if (isUser != null ) {
			if ("1".equals(isUser.getIsLocked()) && "2".equals(isUser.getLockedType())) {
				return true;
				
			}
		}
		return false;
	}
	
	
	public static boolean userFirstLogin(String username)
	throws Exception {
		ISUser isUser = UserAccessClient.getUserModel(username);
		// True only when the first-login flag, converted to a String, equals "1".
		String flag = Tools.toString(isUser.getIsFirstLogin());
		if("1".equals(flag)){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * 判断用户密码是否已经超过修改日期，需要修改。
	 * 
	 * @param username
	 *            用户名
	 * @param plantId
	 *            系统编码
	 */
	public static boolean userPwdDateUnPass(String username, String plantId)
			throws Exception {
		boolean result = false;
		ISUser isUser = UserAccessClient.getUserModel(username);
		PasswordConfig psc = UserAccessClient.getPwdConfigModel(plantId);
		if (isUser != null && psc != null) {
			// With no change interval configured, the password never expires here and false is
			// returned.
			if (psc.getChangeTime() != null) {
				java.util.Calendar calender = java.util.Calendar.getInstance();
				calender.clear();
				calender.setTime(new java.util.Date(isUser.getPwdChange()
						.getTime()));
				// Months are added by Calendar, so a change on the 31st plus one month lands on
				// the last day of a shorter month.
				calender.add(java.util.Calendar.MONTH, Tools.toInteger(psc
						.getChangeTime()));// 添加月数

				java.util.Calendar today = java.util.Calendar
						.getInstance();
				today.clear();
				today.setTime(new java.util.Date(Sysdate.now().getTime()));

				int effDay = betweenDays(today, calender);// 有效日
				// Zero means the deadline is today; a deadline in an earlier year makes
				// betweenDays return -1, which also counts as expired.
				if (effDay <= 0) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * 判断用户密码是否将要在3天以内修改，需要修改。
	 * 
	 * @param username
	 *            用户名
	 * @param plantId
	 *            系统编码
	 */
	public static boolean userPwdDateUnPass3Day(String username, String plantId)
			throws Exception {
		boolean result = false;
		ISUser isUser = UserAccessClient.getUserModel(username);
		PasswordConfig psc = UserAccessClient.getPwdConfigModel(plantId);
		if (isUser != null && psc != null) {
			if (psc.getChangeTime() != null) {
				java.util.Calendar calender = java.util.Calendar.getInstance();
				calender.clear();
				calender.setTime(new java.util.Date(isUser.getPwdChange()
						.getTime()));
				calender.add(java.util.Calendar.MONTH, Tools.toInteger(psc
						.getChangeTime()));// 添加月数

				java.util.Calendar today = java.util.Calendar
						.getInstance();
				today.clear();
				today.setTime(new java.util.Date(Sysdate.now().getTime()));

				int effDay = betweenDays(today, calender);// 有效日
				// Warns only for 1 to 3 days left, so it never overlaps with userPwdDateUnPass,
				// which covers 0 and below.
				if ((effDay <= 3) && (effDay > 0)) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * @Description: 保存用户新密码时，密码加密
	 * @param userName
	 * @param password
	 * @return String
	 * @throws Exception
	 */
	public static String changePassword(String userName, String password)
			throws Exception {
		String pwd = null;
		ISUser isUser = UserAccessClient.getUserModel(userName);
		// Hashing depends on the stored encryption flag "1" and on the user category; otherwise
		// the password is returned as given.
		if (isUser != null && "1".equals(isUser.getEncryption())) {
			// Category "101" uses double MD5 only with a raw staff id that is neither null nor the
			// text "null"; without one it falls through to plain MD5.
			if ("101".equals(isUser.getUserCate())
					&& isUser.getRawStaffId() != null
					&& !"null".equals(isUser.getRawStaffId())) {
				pwd = DoubleMsgDigest.DoubleMD5encrypt(password);
			} else if ("104".equals(isUser.getUserCate())) {
				pwd = Signature.digest("SHA", password.getBytes());
			} else if ("107".equals(isUser.getUserCate())) {
				pwd = MsgSalt.encryptWithMD5Salt(password);
			} else {
				pwd = MsgDigest.MD5encrypt(password);
			}
		} else {
			pwd = password;
		}
		return pwd;
	}

	/**
	 * 计算两个日期之间相隔的天数
	 * 
	 * @param begindate
	 *            日期1
	 * @param enddate
	 *            日期2
	 * @return
	 */
	public static int betweenDays(Calendar begindate, Calendar enddate) {

		// -1 is kept when begindate is in a later year than enddate.
		int betweendays = -1;
		// In the same year the result is the plain day-of-year difference, negative when enddate
		// is earlier: day 40 to day 30 gives -10.
		if (begindate.get(Calendar.YEAR) == enddate.get(Calendar.YEAR)) {
			betweendays = enddate.get(Calendar.DAY_OF_YEAR)
					- begindate.get(Calendar.DAY_OF_YEAR);
		} else if (begindate.getTimeInMillis() < enddate.getTimeInMillis()) {
			// Days left in the first year plus days into the last: starting at day 360 of a
			// 365-day year and ending at day 5 gives 365-360+5 = 10.
			betweendays = begindate.getActualMaximum(Calendar.DAY_OF_YEAR)
					- begindate.get(Calendar.DAY_OF_YEAR)
					+ enddate.get(Calendar.DAY_OF_YEAR);
			for (int i = begindate.get(Calendar.YEAR) + 1; i < enddate
					.get(Calendar.YEAR); i++) {
				// Each full year in between adds its own length, 365 or 366, read from a calendar
				// set to that year.
				Calendar c = Calendar.getInstance();
				c.set(Calendar.YEAR, i);
				betweendays += c.getActualMaximum(Calendar.DAY_OF_YEAR);
			}
		}
		return betweendays;

	}

}
