/*
 * Lists the equipment of one category in a grid and opens the detail screen for a tapped item.
 * onCreate reads the category type from the Intent (default 1), appends it to the equipment
 * endpoint URL, and starts the request with the activity itself as callback. onSuccess(String)
 * stores the parsed reply in equipmentJso and shows its data through an EquipmentAdapter. The
 * click listener reads that same stored list, so grid positions map directly onto the reply's
 * items.
 */
package com.velrara.yyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.EquipmentAdapter;
import com.velrara.yyb.entity.Equipment;
import com.velrara.yyb.entity.EquipmentJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.view.BarControlView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 功能:装备列表页面
 * 1.initLoadNetData(url); 加载网络数据
 * 2.onSuccess 设置数据 gvEquipmentList.setAdapter(eAdaper);//设置适配器
 */
public class HeroEquipmentListActivity extends BaseActivity implements INetCallback{

	private GridView gvEquipmentList;//装备列表
	private EquipmentJson equipmentJso;//装备Json对象
	/**标题栏*/
	private BarControlView mBarControlView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate(savedInstanceState, R.layout.act_equipment_list);
		gvEquipmentList = (GridView)findViewById(R.id.gv_equipment_list);
		
		/**
		 * 每个gridView条目被点击事件,跳转到详情页面的监听器 
		 */
		gvEquipmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent startIntent = new Intent(HeroEquipmentListActivity.this,HeroEquipmentDetailActivity.class);				
				// Id 1 is sent when no reply with data has been stored yet. Otherwise the tapped
				// position indexes into the list that was handed to the adapter, and the item's id
				// is parsed to an int before it is put in the extra.
				int equipmentId = 1;
				if(equipmentJso != null && equipmentJso.getData() != null && equipmentJso.getData().size() != 0){
					List<Equipment> equipmentList = equipmentJso.getData();
					Equipment equipment = equipmentList.get(position);
					equipmentId = Integer.valueOf(equipment.getId());
				}
				// The detail screen accepts the id as an int extra under "equipmentId" and uses it
				// in its own request.
				startIntent.putExtra("equipmentId", equipmentId);	
				startActivity(startIntent);
			}
		});
	
		initTitleBar();
		
		//请求服务器网络
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.equ);
		//获得装备资料页面传过来的装备类型
		int equipmentType = getIntent().getIntExtra("equipmentType",1);
		url += "&type=" + equipmentType;
		this.setiNetCallback(this);
		initLoadNetData(url);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// 自定义栏目
		mBarControlView = new BarControlView(this,
				BarControlView.EnumBannerView.IT);
		// The title comes from the category screen's extra; when the activity is opened without
		// that extra, the value passed to setTitle is null.
		String equipmentTypeName = getIntent().getStringExtra("equipmentTypeName");
		mBarControlView.setTitle(equipmentTypeName);
		mBarControlView.initBannerView(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		mBarControlView.back(HeroEquipmentListActivity.this);// 重写返回方法
	}
	
	/**
	 * 根据网络数据设置装备
	 */
	private void equipmentNetData() {
		String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.equ);
		//获得装备资料页面传过来的装备类型
		int equipmentType = getIntent().getIntExtra("equipmentType",1);
		url += "&type=" + equipmentType;
		FinalHttp fh = new FinalHttp();
		fh.get(url, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				netLodingProgressDialog.dismiss();
				try {
					equipmentJso = GsonUtil.strToJson(t,EquipmentJson.class);
					if(equipmentJso != null && equipmentJso.getCode() == 200){					
						EquipmentAdapter eAdaper = new EquipmentAdapter(getApplicationContext(), equipmentJso.getData());
						gvEquipmentList.setAdapter(eAdaper);
					}else{
						Toast.makeText(getBaseContext(), "获取装备数据失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {				
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
				netLodingProgressDialog.show();
			}
			
			public void onFailure(Throwable t, String strMsg) {
				netLodingProgressDialog.dismiss();
			}
		});
	
	}
	
	/**
	 * 模拟装备数据
	 */
	private void equipment(){
		List<Equipment> equipmentList = new ArrayList<Equipment>();
		for(int i=0;i<9; ++i){
			Equipment equipment = new Equipment();
			equipment.setName("装备"+i);		
			equipmentList.add(equipment);
		}
		EquipmentAdapter eAdaper = new EquipmentAdapter(getApplicationContext(), equipmentList);
		gvEquipmentList.setAdapter(eAdaper);
	}

	@Override
	protected void initWidget() {
		
	}

	@Override
	public void onLoading(long count, long current) {
		
	}

	@Override
	public void onSuccess(String t, int currentRequestId) {
		
	}

	@Override
	public void onSuccess(String t) {
		try {
			// The parsed reply is kept in a field rather than a local variable, because the click
			// listener reads it later to find the tapped item's id.
			equipmentJso = GsonUtil.strToJson(t,EquipmentJson.class);
			if(equipmentJso != null && equipmentJso.getCode() == 200){					
				EquipmentAdapter eAdaper = new EquipmentAdapter(getApplicationContext(), equipmentJso.getData());
				gvEquipmentList.setAdapter(eAdaper);
			}else{
				Toast.makeText(getBaseContext(), "获取装备数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {				
			e.printStackTrace();
		}
	}

	@Override
	public void onNetStart() {
		
	}

	/**
	 * Failures are ignored here, so a failed request leaves the grid empty without any message.
	 */
	@Override
	public void onFailure(Throwable t, String strMsg) {
		
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		
	}
}
