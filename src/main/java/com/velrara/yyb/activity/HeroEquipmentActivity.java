/*
 * Presents a menu of equipment categories and opens the equipment list screen for the one that is
 * tapped. EquipmentItemClick maps the tapped view's id to a category title from string resources
 * and a numeric type from 1 to 9, and passes both to the list screen as Intent extras. initWidget
 * sets up the title bar with a back arrow.
 */
package com.velrara.yyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velrara.yyb.R;
import com.velrara.yyb.view.BarControlView;

/**
 * 装备资料
 * 1.EquipmentItemClick 点击进入 装备列表页面
 */
public class HeroEquipmentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hero_equipment);
		initWidget();
	}

	/**
	 * 跳转到装备类型列表
	 * @param v
	 */
	public void EquipmentItemClick(View v){
		Intent startIntent = new Intent(HeroEquipmentActivity.this,HeroEquipmentListActivity.class);	
		// These are the defaults used when the tapped view's id matches no case: the literal title
		// and type 1. Type 1 is also the list screen's own fallback when no type is passed.
		String equipmentTypeName = "装备类型";
		int equipmentType = 1;
		// For example, tapping the crit item yields its string-resource title and type 5, which
		// the list screen later appends to its request URL as "&type=5".
		switch (v.getId()) {
		case R.id.activity_equipment_item_physical_damage:			//物理攻击
			equipmentTypeName = getResources().getString(R.string.title_physical_damage);
			equipmentType = 1;
			break;
		case R.id.activity_equipment_item_spell_damage:				//法术攻击
			equipmentTypeName = getResources().getString(R.string.title_spell_damage);
			equipmentType = 2;
			break;
		case R.id.activity_equipment_item_physical_defense:			//物理防御
			equipmentTypeName = getResources().getString(R.string.title_physical_defense);
			equipmentType = 3;
			break;
		case R.id.activity_equipment_item_spell_defense:			//法术防御
			equipmentTypeName = getResources().getString(R.string.title_spell_defense);
			equipmentType = 4;
			break;		
		case R.id.activity_equipment_item_crit:						//暴击
			equipmentTypeName = getResources().getString(R.string.title_crit);
			equipmentType = 5;
			break;	
		case R.id.activity_equipment_item_movement_speed:			//移动速度
			equipmentTypeName = getResources().getString(R.string.title_movement_speed);
			equipmentType = 6;
			break;
		case R.id.activity_equipment_item_attack_speed:				//攻击速度
			equipmentTypeName = getResources().getString(R.string.title_attack_speed);
			equipmentType = 7;
			break;
		case R.id.activity_equipment_item_vampire:					//吸血
			equipmentTypeName = getResources().getString(R.string.title_vampire);
			equipmentType = 8;
			break;
		case R.id.activity_equipment_item_life_back:				//生命恢复
			equipmentTypeName = getResources().getString(R.string.title_life_back);
			equipmentType = 9;
			break;
		}		
		// The keys "equipmentTypeName" and "equipmentType" must match the names
		// HeroEquipmentListActivity reads back for its title and its request.
		startIntent.putExtra("equipmentTypeName",equipmentTypeName);
		startIntent.putExtra("equipmentType", equipmentType);		
		startActivity(startIntent);
	}
	
	@Override
	protected void initWidget() {
		BarControlView mBcView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow); // 返回箭头
		mBcView.setTitle("装备资料");
		mBcView.initBannerView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		mBcView.back(HeroEquipmentActivity.this);
	}
}
