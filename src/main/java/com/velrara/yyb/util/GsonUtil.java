/*
 * Wraps Gson to parse JSON into objects and to serialise objects back, returning null or ""
 * instead of throwing.
 */
package com.velrara.yyb.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson转换工具类，支持任意参数的json转换
 */

public class GsonUtil {
	private static final String TAG = "GsonUtil";

	@SuppressWarnings("unchecked")
	public static <T> T strToJson(String jsonContent, Class<?> clazz) {
		T mT = null;
		// Null or empty input returns null without calling Gson.
		if (jsonContent != null && !jsonContent.equals("")) {
			Gson mGson = new Gson();
			try {
				// Unchecked cast: if T does not match clazz, the ClassCastException surfaces at
				// the caller's assignment.
				mT = (T) mGson.fromJson(jsonContent, clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mT;
	}
	
	/**
	* 假如被解析的JSON串中有泛型，则需要指定Type类型
	* fromJson(jsonStr, new TypeToken<Result<Article>>(){}.getType());//指定类型
	* @param <T>
	*/
	public static <T> T strToJson(String jsonContent, Type mType) {
		T mT = null;
		Gson mGson = new Gson();
		try {
			// Unlike the Class overload, there is no empty-string check here.
			mT = mGson.fromJson(jsonContent, mType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mT;
	}
	
	public static String entityToJson(Object entity) {
		// Stays "" if serialisation throws; the result is logged either way.
		String json = "";
		try {
			Gson mGson = new Gson();
			json = mGson.toJson(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ILYLog.i(TAG, "entity is json:" + json);
		return json;
	}

}
