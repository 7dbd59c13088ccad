/*
 * Callback that HeroSearchAdapter calls when a row's button is clicked.
 */
package com.velrara.yyb.deadapter;

/**
 * 功能：按钮点击的监听
 *
 */
public interface BtnOnClick {
	void searchBtn(int position, String btnTxt);
}
