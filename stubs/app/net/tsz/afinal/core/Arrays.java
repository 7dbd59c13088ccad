/*
 * Stand-in for the afinal library's net.tsz.afinal.core.Arrays, which no registry serves. The app
 * only calls asList, which hands on to java.util.Arrays.asList (a fixed-size list over the array).
 */
package net.tsz.afinal.core;

import java.util.List;

public class Arrays {

	@SafeVarargs
	public static <T> List<T> asList(T... array) {
		return java.util.Arrays.asList(array);
	}
}
