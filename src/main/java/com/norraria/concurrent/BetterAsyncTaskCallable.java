/*
 * Work unit that receives its owning task and returns a result or throws.
 */
package com.norraria.concurrent;

public abstract interface BetterAsyncTaskCallable<ParameterT, ProgressT, ReturnT> {
	public abstract ReturnT call(
			BetterAsyncTask<ParameterT, ProgressT, ReturnT> task)
			throws Exception;
}
