/*
 * Stand-in for the afinal library's AjaxParams (net.tsz.afinal.http.AjaxParams), which no
 * registry serves: the request parameters FinalHttp.post sends as an
 * application/x-www-form-urlencoded (UTF-8) body. Only the members the app uses.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public AjaxParams() {
	}

	public AjaxParams(Map<String, String> source) {
		params.putAll(source);
	}

	/**
	 * A null key or value is kept and makes `toFormBody` throw; afinal's `put` drops such pairs.
	 */
	public void put(String key, String value) {
		params.put(key, value);
	}

	/** 按 key1=value1&key2=value2 编码（UTF-8），供 FinalHttp.post 作请求体 */
	public String toFormBody() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
			sb.append('=');
			sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
