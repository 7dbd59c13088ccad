/*
 * Callback set for one network request's lifecycle: start, progress, failure with or without an
 * error number, and success.
 */
package com.velrara.yyb.net;

public interface INetCallback {
	
	public void onNetStart();

	public void onFailure(Throwable t, String strMsg);
	
	public void onFailure(Throwable t, int errorNo, String strMsg);

	public void onLoading(long count, long current);
	
	public void onSuccess(String t,int result);

	public void onSuccess(String t);
	
}
