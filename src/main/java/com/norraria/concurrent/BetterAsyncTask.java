package com.norraria.concurrent;

import android.os.AsyncTask;

/**
 * AsyncTask whose background work is a BetterAsyncTaskCallable. An exception thrown by the
 * callable does not escape the worker thread: it is kept and can be read with getError() once
 * the task has finished.
 */
public abstract class BetterAsyncTask<ParameterT, ProgressT, ReturnT> extends
		AsyncTask<ParameterT, ProgressT, ReturnT> {

	private BetterAsyncTaskCallable<ParameterT, ProgressT, ReturnT> callable;

	private Exception error;

	public void setCallable(BetterAsyncTaskCallable<ParameterT, ProgressT, ReturnT> callable) {
		this.callable = callable;
	}

	public Exception getError() {
		return error;
	}

	@Override
	protected ReturnT doInBackground(ParameterT... params) {
		try {
			return callable.call(this);
		} catch (Exception e) {
			error = e;
			return null;
		}
	}
}
