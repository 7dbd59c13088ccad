/*
 * Shows a hero's summary tab by reading the HeroSummary held by the hosting HeroDetailActivity
 * once, right after the layout is inflated. Three text views get null-guarded strings, and six
 * numeric attributes become a six-entry list drawn by HeroSkillView. If the host is another
 * activity or its summary is still null at that moment, the views keep their layout defaults. A
 * later change to the summary is not picked up, because nothing reads it again.
 */
package com.velrara.yyb.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.entity.HeroSkill;
import com.velrara.yyb.entity.HeroSummary;
import com.velrara.yyb.view.heroskillview.HeroSkillView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：英雄介绍
 */
public class HeroDetailSummaryFragment extends BaseFragment {
	/**
	 * Chart view filled by showHeroSkill and redrawn after each new list.
	 */
	private HeroSkillView mHSView;
	private TextView tvOpera,tvTeamType,tvHeroBG;
	public static HeroDetailSummaryFragment newInstance(){
		HeroDetailSummaryFragment mHeroDetailSummaryFragment = new HeroDetailSummaryFragment();
		return mHeroDetailSummaryFragment;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so container layout params are not applied; the view goes
		// into rootView, which this class does not declare, and is returned below.
		rootView = inflater.inflate(R.layout.fragment_hero_detail_summary, null);
		mHSView = (HeroSkillView) rootView.findViewById(R.id.heroKillView);
		tvOpera = (TextView) rootView.findViewById(R.id.tv_opera);
		tvTeamType = (TextView) rootView.findViewById(R.id.tv_team_type);
		tvHeroBG = (TextView) rootView.findViewById(R.id.tv_hero_bg);
		// Must come after the four findViewById calls, because initWidget writes straight into
		// those fields.
		initWidget();
		return rootView;
	}
	
	/**
	 * 功能：初始化控件
	 */
	private void initWidget(){
		FragmentActivity activity = getActivity(); 
		if(activity instanceof HeroDetailActivity){
			// The summary is read directly from the activity's field, so it must be set before
			// this fragment builds its view.
			HeroSummary heroSummary = ((HeroDetailActivity)activity).heroSummary;
			if(heroSummary != null){	
				// Null text becomes an empty string, so a missing field clears the view instead of
				// passing null to setText.
				tvOpera.setText(heroSummary.getAdvise() == null ? "" : heroSummary.getAdvise());
				tvTeamType.setText(heroSummary.getTeam_desc() == null ? "" : heroSummary.getTeam_desc());
				tvHeroBG.setText(heroSummary.getBack_info() == null ? "" : heroSummary.getBack_info());
				
				// All six values are converted before anything is drawn, so any exception here
				// skips showHeroSkill and the chart is shown with all six values or none; the
				// three texts above are already set either way.
				try {
					int attack_power = Integer.valueOf(heroSummary.getAttack_power());
					int attack_distance = Integer.valueOf(heroSummary.getAttack_distance());
					int spell_resistance = Integer.valueOf(heroSummary.getSpell_resistance());
					int armor = Integer.valueOf(heroSummary.getArmor());
					int life = Integer.valueOf(heroSummary.getLife());
					int attack_speed = Integer.valueOf(heroSummary.getAttack_speed());
					
					// Argument order differs from the order of the conversions above and must
					// match showHeroSkill's parameter list, or values land on the wrong skill
					// type.
					this.showHeroSkill(life,armor,spell_resistance,attack_distance,attack_power,attack_speed);
				} catch (Exception e) {
					e.printStackTrace();
				}
						
			}
		}
	}
	
	/**
	 * 功能：显示英雄技能值
	 */
	private void showHeroSkill(int life,int armor,int spell_resistance,int attack_distance,int attack_power,int attack_speed){
		// Each attribute becomes one HeroSkill whose level is the raw value and whose type is a
		// fixed code: life 1, armor 2, spell resistance 3, attack distance 4, attack power 5,
		// attack speed 6.
		HeroSkill hs1 = new HeroSkill();
		hs1.setSkillLevel(life);
		hs1.setSkillType(1);
		
		HeroSkill hs2 = new HeroSkill();
		hs2.setSkillLevel(armor);
		hs2.setSkillType(2);
		
		HeroSkill hs3 = new HeroSkill();
		hs3.setSkillLevel(spell_resistance);
		hs3.setSkillType(3);
		
		HeroSkill hs4 = new HeroSkill();
		hs4.setSkillLevel(attack_distance);
		hs4.setSkillType(4);
		
		HeroSkill hs5 = new HeroSkill();
		hs5.setSkillLevel(attack_power);
		hs5.setSkillType(5);
		
		HeroSkill hs6 = new HeroSkill();
		hs6.setSkillLevel(attack_speed);
		hs6.setSkillType(6);

		List<HeroSkill> heroSkillList = new ArrayList<HeroSkill>();

		// Entries are added in type order 1 to 6, so list index i holds type i+1.
		heroSkillList.add(hs1);
		heroSkillList.add(hs2);
		heroSkillList.add(hs3);
		heroSkillList.add(hs4);
		heroSkillList.add(hs5);
		heroSkillList.add(hs6);
		
		mHSView.setHeroSkill(heroSkillList);
		// Asks for a redraw so the new list is shown even if the view was already drawn.
		mHSView.invalidate();
		
	}

	/**
	 * Does nothing, since all data comes from the activity when the view is created.
	 */
	@Override
	public void enterLoad() {
	}

}
