/*
 * Shows a hero's skills: a grid of skill icons and, for the selected skill, its detail, use and
 * combo text plus a list of attributes. enterLoad requests heroDetail with type 2 through the base
 * class, and onSuccess parses the reply into skillList, builds the parallel picList of icon items
 * with the first one selected, and shows the first skill. Tapping an icon moves the selection in
 * picList and shows the skill at the same index of skillList, so the two lists must keep the same
 * order and length.
 */
package com.velrara.yyb.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroDetailActivity;
import com.velrara.yyb.deadapter.SkillItemAdapter;
import com.velrara.yyb.deadapter.SkillItemAttrAdapter;
import com.velrara.yyb.entity.Skill;
import com.velrara.yyb.entity.SkillAttrItem;
import com.velrara.yyb.entity.SkillAttribute;
import com.velrara.yyb.entity.SkillItem;
import com.velrara.yyb.entity.SkillJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄技能信息Fragment
 * 
 * @TODO 初始化控件，获取数据等方法
 * 
 */
public class HeroDetailSkillFragment extends BaseFragment implements INetCallback{
	private static final String TAG = "HeroDetailSkillFragment";// 输出Log用
	private GridView gvSkillPic;// 技能图片
	private TextView tvSkillDetail;// 技能详情
	private TextView tvChooseSkill;// 当前选中的技能
	private TextView tvSkillUse;// 技能使用建议
	private TextView tvSkillCombat;// 技能连招建议
	private ListView lvSkillAttr;// 技能属性
	/**
	 * Icon items, one per skill in skillList at the same index; created once and refilled in place
	 * by clear and add.
	 */
	private List<SkillItem> picList = new ArrayList<SkillItem>();
	private SkillItemAttrAdapter skillItemAttrAdapter;
	/**
	 * Rebuilt as a new list by each initWidgetData call and null until the first one.
	 */
	private List<SkillAttrItem> skillAttrItemList;
	/**
	 * Set from the reply; a tapped grid position is used as an index into it.
	 */
	private List<Skill> skillList;
	
	public static HeroDetailSkillFragment newInstance() {
		HeroDetailSkillFragment mHeroDetailSkillFragment = new HeroDetailSkillFragment();
		return mHeroDetailSkillFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// The base overload is given the skill layout; rootView, used below, is inherited from
		// BaseFragment.
		onCreateView(R.layout.fragment_hero_detail_skill, inflater, container,
				savedInstanceState);// 这个方法在父类里面
		gvSkillPic = (GridView) rootView.findViewById(R.id.gv_skill_pic);
		tvSkillDetail = (TextView) rootView.findViewById(R.id.tv_skill_detail);
		tvChooseSkill = (TextView) rootView.findViewById(R.id.tv_choose_skill);
		tvSkillUse = (TextView) rootView.findViewById(R.id.tv_skill_use);
		tvSkillCombat = (TextView) rootView.findViewById(R.id.tv_skill_combat);
		lvSkillAttr = (ListView) rootView.findViewById(R.id.lv_skill_attr);
		
		lvSkillAttr.setVisibility(View.GONE);
		// The attribute list starts hidden with this initial adapter; initWidgetData later
		// replaces it with one holding the parsed attributes and shows it.
		skillItemAttrAdapter = new SkillItemAttrAdapter(getActivity(),skillAttrItemList);
	
		lvSkillAttr.setAdapter(skillItemAttrAdapter);
	
		return rootView;

	}

	
	/*
	 * 初始化数据
	 */
	private void initWidgetData(Skill mSkill) {
		// A new list per call, so attributes of the previously shown skill are not carried over.
		skillAttrItemList = new ArrayList<SkillAttrItem>();
		
		if (mSkill != null) {
			//赋值详情
			tvSkillDetail.setText(mSkill.getDetail()==null? "" : mSkill.getDetail());
			//技能名称加类型
			String title = mSkill.getName();
			// Example: name "Blink" and type "Q" give the title "Blink(Q)".
			title += "(" + mSkill.getType() + ")";
			tvChooseSkill.setText(title);
			//赋值技能使用建议
			tvSkillUse.setText(mSkill.getUse() == null ? "" : mSkill.getUse());
			//组合连招
			tvSkillCombat.setText(mSkill.getCombat() == null ? "" : mSkill.getCombat());
			//解析属性列表
			List<SkillAttribute> skillAttributeList = mSkill.getAttribute();
			// A null or empty attribute list still gets an adapter over the new empty list below,
			// so the previous skill's attributes disappear.
			if (skillAttributeList != null && skillAttributeList.size() != 0) {
				for (SkillAttribute skillAttribute : skillAttributeList) {
					//实例化对象
					SkillAttrItem skillAttrItem = skillAttribute.getSkillAttrItem();
					//添加进队列
					skillAttrItemList.add(skillAttrItem);
				}
			}
			// A new adapter is set each time instead of updating the old one, and the list is made
			// visible only once a skill has been shown.
			skillItemAttrAdapter = new SkillItemAttrAdapter(getActivity(),skillAttrItemList);
			lvSkillAttr.setAdapter(skillItemAttrAdapter);
			lvSkillAttr.setVisibility(View.VISIBLE);
			
	
		}

	}
	
	/**
	 * Builds a new adapter over picList and attaches the click listener; the adapter is final so
	 * the listener can refresh it.
	 */
	private void initSkillType() {
		final SkillItemAdapter mSkillItemAdapter = new SkillItemAdapter(
				getActivity(), picList);
		gvSkillPic.setAdapter(mSkillItemAdapter);
		gvSkillPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int position,
					long arg3) {
				try {
					// setSelect(position, picList) returns the list with the selection at
					// position; its items are copied back into picList rather than replacing the
					// field, so picList stays the same list object that was handed to the adapter.
					SkillItem si = picList.get(position);
					List<SkillItem> skillItemList = si.setSelect(position,
							picList);
					picList.clear();
					picList.addAll(skillItemList);
					mSkillItemAdapter.notifyDataSetChanged();
					//赋值技能区
					Skill newSkill = skillList.get(position);
					initWidgetData(newSkill);
				} catch (Exception e) {
					e.printStackTrace();
				}
				

			}
		});
	}

	@Override
	public void enterLoad() {
		setiNetCallback(this);
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.heroDetail);
		String id = String.valueOf(HeroDetailActivity.heroMainId);
		// Example: heroMainId 7 gives "&id=7&type=2" appended to the heroDetail URL.
		url += "&id=" + id + "&type=" + 2;
		
		initLoadNetData(url);
	}

	

	@Override
	public void onLoading(long count, long current) {
	
		
	}

	
	@Override
	public void onFailure(Throwable t, String strMsg) {
			
		
	}

	
	@Override
	public void onSuccess(String t) {
		SkillJson skillJson;
		try {
			skillJson = GsonUtil.strToJson(t, SkillJson.class);
			// A null parse result or a code other than 200 shows the toast; a null or empty skill
			// list leaves the screen unchanged.
			if (skillJson != null && skillJson.getCode() == 200) {
				skillList = skillJson.getData();
				
				if (skillList != null && skillList.size() != 0) {
					//清空列表
					picList.clear();
					// Only the first item starts selected, e.g. four skills give selections true,
					// false, false, false.
					for (int i=0;i<skillList.size();i++) {
						Skill skill = skillList.get(i);
						SkillItem si = new SkillItem();
						if (i == 0) {
							si.setSelect(true);
						}else{
							si.setSelect(false);
						}
						si.setPicUrl(skill.getIcon());
						//添加对象
						picList.add(si);
						// Called on each pass, so after the last pass the grid holds an adapter
						// over the full picList with the listener attached.
						initSkillType();
					}
					// The first skill fills the detail area, matching the preselected first icon.
					initWidgetData(skillList.get(0));
				}
				
			} else {
				Toast.makeText(getActivity(), "获取技能详情失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	@Override
	public void onNetStart() {
		
	}


	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		
	}


	@Override
	public void onSuccess(String t, int currentRequestId) {
		
	}
}
