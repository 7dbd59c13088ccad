/*
 * Stand-in for the afinal library's AjaxCallBack (net.tsz.afinal.http.AjaxCallBack), which no
 * registry serves. Only the callbacks the app overrides; each does nothing itself. FinalHttp calls
 * onStart first, then onSuccess, or both onFailure variants (see onFailure(Throwable, String)).
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** 请求开始（发出请求时，在调用线程上） */
	public void onStart() {
	}

	/** 进度：count 为总长度，current 为已读长度（此替身的 FinalHttp 不报告进度，从不调用） */
	public void onLoading(long count, long current) {
	}

	/** 2xx 应答：正文字符串，或下载写好的文件 */
	public void onSuccess(T t) {
	}

	/**
	 * 失败：errorNo 为 HTTP 状态码，网络/读写错误时为 0
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}

	/**
	 * Many callers put their failure handling (closing the progress dialog, showing the retry)
	 * in this two-argument form, so FinalHttp calls it on every failure, right after
	 * onFailure(Throwable, int, String).
	 */
	public void onFailure(Throwable t, String strMsg) {
	}
}
