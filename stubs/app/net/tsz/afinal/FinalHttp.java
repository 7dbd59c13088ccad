/*
 * Stand-in for the afinal library's FinalHttp (net.tsz.afinal.FinalHttp), which no registry
 * serves. Only what the app calls: configTimeout, get, post and download. Each request runs over
 * java.net.HttpURLConnection on a small pool of background threads. The callback's onStart runs
 * at call time on the calling (main) thread; the outcome is delivered on the main thread: a 2xx
 * answer goes to onSuccess (the body as UTF-8 text, or the written File), any other status to
 * onFailure with that status as errorNo, an I/O error to onFailure with errorNo 0.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {

	/** 未调用 configTimeout 时的连接/读取超时（毫秒） */
	static final int DEFAULT_TIMEOUT = 30 * 1000;

	/** 后台请求线程（守护线程，不拦住进程退出），FinalBitmap 也用它 */
	static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "afinal-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	private int timeout = DEFAULT_TIMEOUT;

	/** 连接与读取超时（毫秒） */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, AjaxCallBack<String> callBack) {
		send(url, null, null, callBack);
	}

	/** params 以 application/x-www-form-urlencoded（UTF-8）作请求体 */
	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send(url, params, null, callBack);
	}

	/** 把应答正文写到 target 文件，成功时 onSuccess 得到该文件 */
	public void download(String url, String target, AjaxCallBack<File> callBack) {
		send(url, null, target, callBack);
	}

	private <T> void send(final String url, final AjaxParams params, final String target,
			final AjaxCallBack<T> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		final int timeout = this.timeout;
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = connect(url, params, timeout);
					final int status = conn.getResponseCode();
					if (status / 100 != 2) {
						String msg = conn.getResponseMessage();
						failure(handler, callBack, new IOException("HTTP " + status + " " + msg), status, msg);
						return;
					}
					InputStream in = conn.getInputStream();
					final Object result;
					if (target == null) {
						result = new String(readAll(in), "UTF-8");
					} else {
						result = writeTo(in, new File(target));
					}
					handler.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							callBack.onSuccess((T) result);
						}
					});
				} catch (Exception e) {
					failure(handler, callBack, e, 0, String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private static void failure(Handler handler, final AjaxCallBack<?> callBack, final Throwable t,
			final int errorNo, final String strMsg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
				callBack.onFailure(t, strMsg);
			}
		});
	}

	/** 打开连接；params 不为 null 时以 POST 发出表单 */
	static HttpURLConnection connect(String url, AjaxParams params, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		if (params != null) {
			byte[] body = params.toFormBody().getBytes("UTF-8");
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
		}
		return conn;
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}

	private static File writeTo(InputStream in, File file) throws IOException {
		byte[] body = readAll(in);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return file;
	}
}
