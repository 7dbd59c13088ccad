/*
 * Supplies ViewPager pages from a list of BaseFragment objects, taken by index in list order.
 */
package com.velrara.yyb.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velrara.yyb.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 fragment 适配器：页面就是 setBaseFragmentList 给出的列表，按列表顺序排列。
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * The list starts empty, so getCount returns 0 until setBaseFragmentList is called.
	 */
	private List<BaseFragment> baseFragmentList = new ArrayList<BaseFragment>();

	public MainFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setBaseFragmentList(List<BaseFragment> baseFragmentList) {
		// Keeps the caller's list itself, not a copy. After that list changes, the ViewPager has
		// to be told through notifyDataSetChanged.
		this.baseFragmentList = baseFragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return baseFragmentList.get(position);
	}

	@Override
	public int getCount() {
		return baseFragmentList.size();
	}
}
