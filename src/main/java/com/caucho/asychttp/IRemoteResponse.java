package com.caucho.asychttp;

/**
 * 远程接口调用的回调：成功、失败、结束，以及是否由调用方自行处理成功应答
 */
public interface IRemoteResponse {

	/**
	 * 接口成功应答
	 * @param what 请求标识
	 * @param obj 应答对象
	 */
	public void onResponsSuccess(int what, Object obj);

	/**
	 * true 时成功应答直接交给onResponsSuccess，不做统一的错误提示
	 */
	public Boolean customManageResponsSuccess();

	/**
	 * 接口失败
	 * @param what 请求标识
	 * @param msg 失败信息
	 */
	public void onResponsFailed(int what, String msg);

	/**
	 * 接口调用结束(成功或失败之后)
	 * @param what 请求标识
	 */
	public void onResponsFinished(int what);
}
