/*
 * Turns a numeric result code, given as a string, into a Chinese message for display, covering
 * login, account lock, password change and session results.
 */
package com.evletix.renewal.remote;

public final class RemoteErrorManager {

	public static String getError(String code) {
		String error;
		// Integer.parseInt throws NumberFormatException for null or non-numeric input, so the code
		// must be a plain decimal number. Any parsed value not listed here gets the default
		// network-error message.
		switch (Integer.parseInt(code)) {
		// A success code also passes through here, so the result is not always an error text.
		case 90001:
			error = "登陆成功！";
			break;

		case 10001:
			error = "不允许该设备登录！";
			break;

		case 20001:
			error = "当前版本不是最新，请升级APP！";
			break;
		case 20002:
			error = "版本信息不合法！";
			break;
		case 30001:
			error = "客户管理平台对用户验证请求无响应！";
			break;
		case 30002:
			error = "对不起，您没有跨站访问权限！";
			break;
		case 30003:
			error = "对不起，用户名或密码缺失。请重新登录！";
			break;
		case 30004:
			error = "对不起，您的账号已经失效，该账户被锁定,请找管理员解锁！";
			break;
		case 30005:
			error = "对不起，您的密码输错次数超过系统允许的出错次数，账号被锁定！";
			break;
		case 30006:
			error = "对不起，您需要修改初始密码后登录，请前往续期业务系统/核心系统更改密码！";
			break;
		case 30007:
			error = "对不起，您的密码已经过期，请尽快前往续期业务系统/核心系统更改密码！";
			break;
		case 30009:
			error = "对不起，用户名或密码错误。请重新登录！";
			break;
		case 30010:
			error = "对不起，您没有登录或登录信息丢失。请重新登录！";
			break;
		case 30011:
			error = "对不起，您没有访问权限！";
			break;
		case 30012:
			error = "对不起，权限验证异常！";
			break;
		case 30013:
			error = "您的密码即将过期，请尽快前往续期业务系统/核心系统更改密码！";
			break;

		case 30021:
			error = "没有此用户！";
			break;

		case 30022:
			error = "原密码输入错误！";
			break;
		case 30023:
			error = "新密码不能与原密码一样！";
			break;
		case 30024:
			error = "密码修改失败！";
			break;
		case 30025:
			error = "密码长度错误！";
			break;
		case 30026:
			error = "密码必须包含大写字母，小写字母，数字，特殊字符四项中的三项！";
			break;

		case 40001:
			error = "您的账号已在另一处登录，此处登录信息强制退出！";
			break;
		case 40002:
			error = "连接超时，请重新登录！";
			break;
		case 88888:
			error = "后台接口无应答！";
			break;

		default:
			error = "接入端网络异常！";
			break;
		}
		return error;
	}
}
