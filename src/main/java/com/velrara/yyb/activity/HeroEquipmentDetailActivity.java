/*
 * Shows one piece of equipment. It reads an equipment id from the launching Intent, requests that
 * item's details from the equipment-detail endpoint, and fills in the name, prices, attributes and
 * picture when the reply is handled. The item's component parts and the items it can be combined
 * into go into two grids, each inside its own section that is hidden when its list is null or
 * empty. Tapping a cell in either grid opens a new detail screen for that item and closes the
 * current one.
 */
package com.velrara.yyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.EquipmentGVAdapter;
import com.velrara.yyb.entity.Equipment;
import com.velrara.yyb.entity.EquipmentDetailJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ImageViewUtil;
import com.velrara.yyb.view.BarControlView;

import java.util.List;

/**
 * 功能：
 * 1.initWidget()初始化相关的控件
 * 2.initLoadNetData(url)　请求网络：url中带有装备id
 * 3.onSuccess 处理数据,demandAdapter = new EquipmentGVAdapter(getBaseContext(), relEquipmentDemandList);
 * 需要  gvDemand.setAdapter(demandAdapter);//设置适配器
 * 
 */
public class HeroEquipmentDetailActivity extends BaseActivity implements INetCallback {

	private ImageView ivEquipHead;//装备图片
	private TextView tvEquipName;//装备名称
	private TextView tvDemandPrice;//合成价
	private TextView tvTotalPrice;//总成价
	private TextView tvSalePrice;//售价
	private TextView tvEquipAttr;//装备属性
	private GridView gvDemand;//所需装备列表
	private EquipmentGVAdapter demandAdapter;  //所需装备适配器
			
	private GridView gvMayCompound;//可合成装备列表
	private EquipmentGVAdapter mayCompoundAdapter;//可合成装备适配器
	
	private ImageViewUtil mImageViewUtil;	//图片显示类
	private Equipment equipment; //装备实体对象
	private LinearLayout llDemandCompound;//所需装备
	private LinearLayout llMayCompound;//可合成装备
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is set up after initWidget, so it is built after the detail request has
		// already been started.
		onCreate(savedInstanceState, R.layout.act_equipment_detail);
		initWidget();
		initTitleBar();
		
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// 自定义栏目
		BarControlView mBcView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		mBcView.setIvBarBack(R.drawable.larrow); // 返回箭头
		mBcView.setTitle("装备详情");
		mBcView.initBannerView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mBcView.back(HeroEquipmentDetailActivity.this);// 重写返回方法
	}

	@Override
	protected void initWidget() {
		/**装备头像*/
		ivEquipHead = (ImageView) findViewById(R.id.activity_equip_detail_head_ic);
		/**装备名称*/
		tvEquipName = (TextView) findViewById(R.id.activity_equip_detail_equip_name);
		/**装备合成价*/
		tvDemandPrice = (TextView) findViewById(R.id.activity_equip_detail_equip_money);
		/**装备总成价*/
		tvTotalPrice = (TextView) findViewById(R.id.activity_equip_detail_equip_total_money);
		/**装备售价*/
		tvSalePrice = (TextView) findViewById(R.id.activity_equip_detail_equip_sale_money);
		/**装备属性*/
		tvEquipAttr = (TextView) findViewById(R.id.activity_equip_detail_equip_attr_content);
		/**所需装备列表*/
		gvDemand = (GridView) findViewById(R.id.gv_equipment_demand);
		/**可合成列表*/
		gvMayCompound = (GridView) findViewById(R.id.gv_equipment_may_compound);
		
		try {
			gvDemand.setOnItemClickListener(new OnGVItemClick());
			gvMayCompound.setOnItemClickListener(new OnGVItemClick());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mImageViewUtil = new ImageViewUtil(this); //图片显示类对象
		
		llDemandCompound = (LinearLayout)findViewById(R.id.ll_equip_detail_synthetic_demand);
		llMayCompound = (LinearLayout) findViewById(R.id.ll_equip_detail_synthetic_may_compound);
	
		//请求装备详情数据
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.equDetail);
		//获得Intent传过来的装备id,可能是字符串或整数
		String equipmentStr = getIntent().getStringExtra("equipmentId");
		// The id may arrive as either a String or an int extra. A non-empty string such as "12" is
		// parsed to 12. When the string is absent or empty, the id stays -1 and the int extra is
		// read instead, falling back to 1 when none is present.
		int equipmentId = -1;
		if ( equipmentStr != null && !equipmentStr.equals("")) {
			equipmentId = Integer.valueOf(equipmentStr);
		}
		if (equipmentId == -1) {
			equipmentId = getIntent().getIntExtra("equipmentId", 1);
		}
		// For example, id 12 gives the endpoint URL followed by "&id=12".
		url += "&id=" + equipmentId;
		// The activity registers itself as the network callback before initLoadNetData starts the
		// request.
		this.setiNetCallback(this);
		initLoadNetData(url);
	}

	@Override
	public void onLoading(long count, long current) {

	}

	/**
	 * 进入不同的装备详情页面
	 */
	class OnGVItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View arg1, int postion, long arg3) {	
			// The tapped grid is identified by comparing its adapter by reference with the two
			// adapter fields. A tap on a grid whose adapter matches neither returns without doing
			// anything.
			Adapter adapter = adapterView.getAdapter();
			 
			 int equipmentId;
			 if ( adapter == demandAdapter) {	
				 equipmentId = Integer.valueOf(demandAdapter.getItem(postion).getId());
			 }else if( adapter == mayCompoundAdapter){
				 equipmentId = Integer.valueOf(mayCompoundAdapter.getItem(postion).getId());
			 }else{
				 return ;
			 }
			 
			 Intent startIntent = new Intent(HeroEquipmentDetailActivity.this,HeroEquipmentDetailActivity.class);	
			 startIntent.putExtra("equipmentId", equipmentId);
			 startActivity(startIntent);
			 // Finishing here makes the new detail screen replace the current one, so moving
			 // between related items does not stack detail screens.
			 finish();
		}
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			EquipmentDetailJson equipmentDetailJson = GsonUtil.strToJson(t,EquipmentDetailJson.class);
			// Only a parsed reply with code 200 fills the screen; a null parse or any other code
			// shows a toast. A 200 reply whose data is null changes nothing and shows no toast.
			if(equipmentDetailJson!=null && equipmentDetailJson.getCode() == 200){
				equipment = equipmentDetailJson.getData();
				if (equipment!=null) {
					tvEquipName.setText(equipment.getName());
					tvDemandPrice.setText("合成价:"+equipment.getMoney());
					tvTotalPrice.setText("总价:" + equipment.getTotalPrice());
					tvSalePrice.setText("售价:" + equipment.getSalePrice());
					tvEquipAttr.setText(equipment.getAttr());
				
					mImageViewUtil.displayImg(ivEquipHead, equipment.getPic()+"");
					
					List<Equipment.RelEquipment> relEquipmentDemandList = equipment.getPartItem();
					// A null or empty component list hides the whole section, so no empty grid is
					// shown. Otherwise the adapter field is assigned before it is set on the grid,
					// which lets OnGVItemClick match it.
					if(relEquipmentDemandList==null || relEquipmentDemandList.size()==0){
						llDemandCompound.setVisibility(View.GONE);
					}else{
						demandAdapter = new EquipmentGVAdapter(getBaseContext(), relEquipmentDemandList);
						gvDemand.setAdapter(demandAdapter);
						llDemandCompound.setVisibility(View.VISIBLE);
					}
					
					List<Equipment.RelEquipment> relEquipmentMayCompoundList = equipment.getCubeItem();
					if(relEquipmentMayCompoundList == null || relEquipmentMayCompoundList.size() == 0){
						llMayCompound.setVisibility(View.GONE);
					}else{
						mayCompoundAdapter = new EquipmentGVAdapter(getBaseContext(), relEquipmentMayCompoundList);
						gvMayCompound.setAdapter(mayCompoundAdapter);
						llMayCompound.setVisibility(View.VISIBLE);
					}
				}
			}else{
				Toast.makeText(getBaseContext(), "获取装备详情数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String t, int currentRequestId) {

	}

	@Override
	public void onNetStart() {

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {

	}
	
	
}
