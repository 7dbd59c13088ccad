/*
 * Shows the game-info hub as four tappable tiles, each of which opens its own activity.
 * onCreateView inflates the layout and finds the hero, equipment and stone tiles, and routes all
 * three through this fragment's single onClick, which switches on the clicked view's id. The skin
 * tile gets its own anonymous listener instead. The fragment holds no data of its own, and every
 * screen it opens is started with an explicit Intent that carries no extras.
 */
package com.velrara.yyb.main.paper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.activity.HeroEquipmentActivity;
import com.velrara.yyb.activity.HeroListActivity;
import com.velrara.yyb.activity.HeroStoneActivity;
import com.velrara.yyb.activity.ShowHeroPicActivity;

/**
 * 游戏资料库
 * 
 */
@SuppressLint("NewApi")
public class GameInfoLibFragment extends BaseFragment implements
		View.OnClickListener {

	private LinearLayout llEquipment;
	private LinearLayout llHero;
	private LinearLayout llStone;
	private RelativeLayout reHeroPic;

	/**
	 * 实例化对象
	 */
	public static GameInfoLibFragment newInstance() {
		// No arguments Bundle is set, so nothing has to be restored when the system recreates the
		// fragment.
		GameInfoLibFragment mGameInfoLibFragment = new GameInfoLibFragment();
		return mGameInfoLibFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself. Passing container still lets the layout's root element take its layout params
		// from it.
		View view = inflater.inflate(R.layout.fragment_game_info_lib, container,
				false);
		// *****************************
		// 英雄
		// *****************************
		llHero = (LinearLayout) view.findViewById(R.id.ll_hero);
		// Registers the fragment itself, so a tap lands in onClick below and is matched against
		// R.id.ll_hero.
		llHero.setOnClickListener(this);
		// *****************************
		// 装备
		// *****************************
		llEquipment = (LinearLayout) view.findViewById(R.id.ll_equipment);
		llEquipment.setOnClickListener(this);
		// *****************************
		// 符石
		// *****************************
		llStone = (LinearLayout) view.findViewById(R.id.ll_stone);
		llStone.setOnClickListener(this);
		// *****************************
		// 皮肤
		// *****************************

		reHeroPic = (RelativeLayout) view.findViewById(R.id.rl_hero_pic);
		// The skin tile is handled here directly rather than in the switch, so its id needs no
		// case in onClick.
		reHeroPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent startIntent = new Intent(getActivity(),
						ShowHeroPicActivity.class);
				getActivity().startActivity(startIntent);
			}
		});
		return view;
	}

	/**
	 * 第一次进入数据加载
	 */
	@Override
	public void enterLoad() {
	}

	@Override
	public void onClick(View v) {
		// Picks the target activity by the tapped view's id. For example, a tap on ll_stone starts
		// HeroStoneActivity. Ids with no case fall to default and do nothing.
		switch (v.getId()) {

		// *****************************
		// 英雄库
		// *****************************
		case R.id.ll_hero:
			Intent startIntent = new Intent(getActivity(), HeroListActivity.class);
			getActivity().startActivity(startIntent);
			break;
		// *****************************
		// 装备库
		// *****************************
		case R.id.ll_equipment:
			Intent startIntent1 = new Intent(getActivity(),
					HeroEquipmentActivity.class);
			getActivity().startActivity(startIntent1);
			break;
		// *****************************
		// 符石
		// *****************************
		case R.id.ll_stone:
			Intent startIntent2 = new Intent(getActivity(),
					HeroStoneActivity.class);
			getActivity().startActivity(startIntent2);
			break;
		default:
			break;
		}

	}
}
