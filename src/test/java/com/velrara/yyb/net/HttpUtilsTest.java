/*
 * Checks how `HttpUtils.get` and `post` report through `HttpListener.doNetCallBack` against the
 * local content server. A JSON answer with code 200 arrives as errno 200 with the body. The
 * server's code 404 arrives with its info text and a null result. The news URL gives `DATA_ERRO`.
 * A path the server answers with HTTP 404 gives `NET_ERRO`. Each request waits on the `answered`
 * flag, which the listener sets when it records all three values.
 */
package com.velrara.yyb.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrara.yyb.TestSupport;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpUtils.get and post hand doNetCallBack the data, the server's info, or an error code. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

	private int errno;
	private String info;
	private String result;
	private boolean answered;

	/**
	 * Keeps only the latest callback's values; `onLoading` progress is ignored.
	 */
	private final HttpListener listener = new HttpListener() {
		@Override
		public void onLoading(long count, long current) {
		}

		@Override
		public void doNetCallBack(int errono, String info, String result) {
			HttpUtilsTest.this.errno = errono;
			HttpUtilsTest.this.info = info;
			HttpUtilsTest.this.result = result;
			answered = true;
		}
	};

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	private void get(String url) {
		// The flag must be cleared first; otherwise, in the second and later requests of a test,
		// `waitFor` would return at once on the previous answer.
		answered = false;
		HttpUtils.get(url, listener);
		TestSupport.waitFor(() -> answered);
	}

	@Test
	public void getHandsOnDataInfoOrError() {
		get(NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroFree));
		assertEquals(200, errno);
		assertTrue(result, result.contains("heroList"));

		get(NetConfig.getInstance().getURL(NetConfig.ILYAPI.equDetail) + "&id=999");
		assertEquals(404, errno);
		assertTrue(info.length() > 0);
		assertNull(result);

		get(NetConfig.IYLNews.newsURL);
		assertEquals(HttpListener.DATA_ERRO, errno);

		get("http://127.0.0.1:" + NetConfig.PORT + "/no-such-page");
		assertEquals(HttpListener.NET_ERRO, errno);
	}

	@Test
	public void postSendsTheFormAndHandsOnTheData() {
		Map<String, String> form = new HashMap<String, String>();
		// The server's hero/ajaxherolist route accepts only search value "2"; any other value
		// answers code 404.
		form.put("search", "2");
		form.put("sort", "price");
		answered = false;
		HttpUtils.post(NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroSearch), form, listener);
		TestSupport.waitFor(() -> answered);
		assertEquals(200, errno);
		assertTrue(result, result.contains("heroList"));
	}
}
