package com.velrara.yyb.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 带 fragment 页面的 activity 的基类（HeroListActivity、HeroDetailActivity）。
 */
public class BaseFragmentActivity extends FragmentActivity {
}
