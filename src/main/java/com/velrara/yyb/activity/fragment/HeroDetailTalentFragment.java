/*
 * Shows the talent tab as a plain layout with no data binding, and its enterLoad does nothing.
 */
package com.velrara.yyb.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;

public class HeroDetailTalentFragment extends BaseFragment {
	public static HeroDetailTalentFragment newInstance(){
		HeroDetailTalentFragment mHeroDetailTalentFragment = new HeroDetailTalentFragment();
		return mHeroDetailTalentFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// This class never assigns rootView itself, so the view it returns is whatever this
		// BaseFragment overload stores there.
		onCreateView(R.layout.fragment_hero_detail_talent, inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void enterLoad() {
	}


}
