/*
 * Sends GET or POST requests through FinalHttp and turns each response into exactly one
 * doNetCallBack call on the listener. The body must first look like JSON (isValide). Its "code"
 * field then picks the outcome: 200 passes the "data" field as the result, any other code passes
 * the "info" field as the message, and an unreadable code gives JSON_ERRO. Transport failures give
 * NET_ERRO. When the listener is null, the response is read by nobody.
 */
package com.velrara.yyb.net;

import android.text.TextUtils;

import com.velrara.yyb.util.ILYLog;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求类封装
 * 
 */
public class HttpUtils {

	public static final String TAG = "HttpUtils";

	/**
	 * post 方式访问网络接口
	 * 
	 * @param url
	 *            请求URL
	 * @param map
	 *            上送参数
	 * @param httpListener
	 *            请求结束后回调接口
	 */
	public static void post(final String url, final Map<String, String> map, final HttpListener httpListener) {

		// The map becomes the form parameters of the POST body.
		AjaxParams params = new AjaxParams(map);
		FinalHttp finalHttp = new FinalHttp();
		ILYLog.i(TAG, "URL:" + url);
		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				if (httpListener != null) {
					// A body such as "ok" fails the bracket check and reports DATA_ERRO without
					// being parsed.
					if (!isValide(t)) {
						httpListener.doNetCallBack(HttpListener.DATA_ERRO, "不是json格式数据!", null);
						return;
					}
					// getErrno returns JSON_ERRO (998) when the body is not an object or has no
					// int "code", so a server that really sends 998 lands in the same branch.
					int errno = getErrno(t);
					if (errno == HttpListener.JSON_ERRO) {
						httpListener.doNetCallBack(HttpListener.JSON_ERRO, "返回json格式数据错误!", null);
					} else if (errno != 200) {
						// The message is null when the "info" key is missing, because
						// getJSONString swallows the exception.
						httpListener.doNetCallBack(errno, getJSONString(t, "info"), null);
					} else {
						// For {"code":200,"data":"x"} the listener gets result "x"; any key
						// missing here also yields null.
						httpListener.doNetCallBack(errno, "请求数据成功！", getJSONString(t, "data"));
					}

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (httpListener != null) {
					// FinalHttp's errorNo and strMsg are dropped; the listener only ever sees
					// NET_ERRO.
					httpListener.doNetCallBack(HttpListener.NET_ERRO, "请求数据错误！", null);
				}
			}

		});

	}

	/**
	 * Get 方式访问网络接口
	 * 
	 * @param url
	 *            请求URL
	 * @param httpListener
	 *            请求结束后回调接口
	 */    
    public static void get(String url, final HttpListener httpListener) {

        FinalHttp finalHttp = new FinalHttp();

        finalHttp.get(url, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                if (httpListener != null) {
                    if (!isValide(t)) {
                        httpListener.doNetCallBack(HttpListener.DATA_ERRO, "不是json格式数据!", null);
                        return;
                    }
                    int errno = getErrno(t);
                    if (errno == HttpListener.JSON_ERRO) {
                        httpListener.doNetCallBack(HttpListener.JSON_ERRO, "返回json格式数据错误!", null);
                    } else if (errno != 200) {
                        httpListener.doNetCallBack(errno, getJSONString(t, "info"), null);
                    } else {
                        httpListener.doNetCallBack(errno, "请求数据成功！", getJSONString(t, "data"));
                    }

                }
            }

            @Override
            public void onLoading(long count, long current) {
                // Progress is not passed on to the listener's onLoading.
                super.onLoading(count, current);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (httpListener != null) {
                    httpListener.doNetCallBack(HttpListener.NET_ERRO, "请求数据错误！", null);
                }
            }

        });
    }

	/**
	 * 解析返回字符串
	 * 
	 * @param data
	 *            返回字符串
	 * @param key
	 *            key
	 * @return 对应Key的值
	 */
	private static String getJSONString(String data, String key) {

		// Stays null on any JSONException, including a body that is an array or lacks the key.
		String info = null;
		try {
			JSONObject jObject = new JSONObject(data);
			info = jObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 获取errno值
	 * 
	 * @param data
	 *            返回字符串
	 * @return 对应errno值
	 */
	private static int getErrno(String data) {
		int errno;
		try {
			JSONObject jObject = new JSONObject(data);
			// The status is read from the "code" field.
			errno = jObject.getInt("code");
		} catch (JSONException e) {
			errno = HttpListener.JSON_ERRO;
			e.printStackTrace();
		}
		return errno;
	}

	/**
	 * 判断Json数据是否时json数据
	 * 
	 * @param data
	 *            待判断字符串
	 * @return true：是json格式
	 */
	public static boolean isValide(String data) {

		// 首尾空白不影响json格式
		data = data == null ? null : data.trim();
		// Only the first and last characters are checked after trimming, so "{x}" passes and the
		// real parse happens later; null or blank input returns false.
		if (!TextUtils.isEmpty(data)
				&& ((data.startsWith("[") && data.endsWith("]")) || (data.startsWith("{") && data.endsWith("}")))) {

			return true;
		}
		return false;
	}

}
