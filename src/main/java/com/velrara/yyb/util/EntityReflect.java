/*
 * Turns an object's own declared fields into a query string such as "name=a&age=3". Only String,
 * Integer/int and Long/long fields are written, and null values are skipped. Inherited fields are
 * not read, because getDeclaredFields covers the class itself only.
 */
package com.velrara.yyb.util;

import java.lang.reflect.Field;

/**
 * 反射读取字段并拼接键值字符串
 * 
 *
 */
public class EntityReflect {
	/**
	 * 反射读取字段并拼接键值字符串
	 * @param obj 需要拼接的实体类对象
	 * @return 键值拼接字符串
	 */
	public String reflect(Object obj) {
		StringBuffer reflectSb = new StringBuffer();

		if (obj == null) {
			return reflectSb.toString();
		} else {
		
			Field[] fields = obj.getClass().getDeclaredFields();
			
			for (int j = 0; j < fields.length; j++) {
				// Lets private fields be read.
				fields[j].setAccessible(true);
				String valueStr = null;
				Integer valueInt = null;
				Long valueLong = null;

				try {
					// Type names are compared as strings; primitive fields report "int" and
					// "long".
					if (fields[j].getType().getName().equals(String.class.getName())) {
						valueStr = (String) fields[j].get(obj);
					}
					if (fields[j].getType().getName().equals(Integer.class.getName())
							|| fields[j].getType().getName().equals("int")) {
						// Field.get boxes a primitive int into an Integer, so the cast holds.
						valueInt = (Integer) fields[j].get(obj);
					}
					if (fields[j].getType().getName().equals(Long.class.getName()) || fields[j].getType().getName().equals("long")) {
						valueLong = (Long) fields[j].get(obj);
					}
					
					/*拼接对应字符串*/
					String key = fields[j].getName();
					// At most one of the three values is non-null, so each field adds one pair at
					// most; the other two calls append empty strings.
					reflectSb.append(getRequestFormart(valueStr,key));
					reflectSb.append(getRequestFormart(valueInt,key));
					reflectSb.append(getRequestFormart(valueLong,key));
					
				} catch (Exception e) {
					// A field that fails is skipped, and the remaining fields are still appended.
					e.printStackTrace();

				}
			}
			// 去掉末尾多余的 "&"
			if (reflectSb.length() > 0) {
				reflectSb.deleteCharAt(reflectSb.length()-1);
			}
			return reflectSb.toString();
		}

	}
	/**
	 * 拼接对应字符串
	 * @param value 字符串值
	 * @param key对应的key
	 * @return
	 */
	private String getRequestFormart(Object value,String key) {

		StringBuffer reflectSb = new StringBuffer();
		// 为需要传递的值添加键名
		if (value != null) {
			reflectSb.append(key);
			reflectSb.append("=");
			reflectSb.append(value);
			reflectSb.append("&");
		}
		return reflectSb.toString();

	}

}
