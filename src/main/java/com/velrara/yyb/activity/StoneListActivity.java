/*
 * Lets the user pick one stone for a single slot of a stone matrix. onCreate requests the stone
 * list for the color in the "stoneType" extra through the base class, with this activity as the
 * callback. onSuccess(String) parses the response, keeps it in stoneJson and fills the grid with
 * the platinum level. The five level tabs swap the grid between levels by reassigning stoneType
 * and the adapter together. A tap on a grid cell writes that cell's image into
 * StoneMatrixView.stoneMatrixList at stoneIndex, appends the stone's attribute to
 * HeroStoneActivity.stoneAttrList, and closes the activity.
 */
package com.velrara.yyb.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.deadapter.StoneChooseAdapter;
import com.velrara.yyb.entity.Stone;
import com.velrara.yyb.entity.StoneAttr;
import com.velrara.yyb.entity.StoneForJson;
import com.velrara.yyb.entity.StoneJson;
import com.velrara.yyb.entity.StoneTypeJson;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.net.NetConfig;
import com.velrara.yyb.util.GsonUtil;
import com.velrara.yyb.util.ILYLog;
import com.velrara.yyb.view.BarControlView;
import com.velrara.yyb.view.StoneMatrixView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class StoneListActivity extends BaseActivity implements INetCallback {

    private final static String TAG = "StoneListActivity";

    private GridView gvStoneList;
    private List<Stone> allStoneList = new ArrayList<Stone>();
    private TextView tvStoneAttr;

    public static Bitmap stoneBitmapInMatrix;
    /**
     * The stone matrix slot that a pick fills, taken from the "stoneIndex" extra with a default of
     * 1.
     */
    private int stoneIndex;
    /**
     * The level whose stones the grid shows right now. It is null until data arrives or a tab
     * switches level.
     */
    private StoneTypeJson stoneType;
    /**
     * The five tab layouts in the order platinum, gold, silver, bronze, iron. The array index is
     * the tab index used by the click switch and by displayStoneLevelTrangle, so reordering this
     * array means reordering the triangle ids and the switch cases too.
     */
    private int[] llStoneLevelIds = {R.id.ll_platinum, R.id.ll_gold, R.id.ll_silver, R.id.ll_bronze, R.id.ll_iron};
    /**
     * Triangle markers, matched to llStoneLevelIds by index.
     */
    private int[] llStoneLevelTrangleIds = {R.id.iv_platinum_trangle, R.id.iv_gold_trangle, R.id.iv_silver_trangle, R.id.iv_bronze_trangle, R.id.iv_iron_trangle};
    private RelativeLayout[] llStoneLevels = new RelativeLayout[llStoneLevelIds.length];
    private ImageView[] ivStoneLevelTrangles = new ImageView[llStoneLevelTrangleIds.length];

    /**
     * The whole parsed response, kept so that tab clicks can change level without a new request.
     * It is null until onSuccess stores it.
     */
    private StoneJson stoneJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.stone_choose);
        gvStoneList = (GridView) findViewById(R.id.gv_stone_type);
        tvStoneAttr = (TextView) findViewById(R.id.tv_stone_attr);
        // Listeners are wired before the request starts. A tap before the data arrives only moves
        // the triangle, because of the null guard in the click handler, and the data then brings
        // it back to platinum.
        initWidget();

        // For example, a color of 3 appends "&color=3" to the stone list URL below.
        int stoneColor = getIntent().getIntExtra("stoneType", 1);
        stoneIndex = getIntent().getIntExtra("stoneIndex", 1);

        String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.stoneList);
        url += "&color=" + stoneColor;

        // This activity is registered as the callback before initLoadNetData is called.
        setiNetCallback(this);
        initLoadNetData(url);
        initBar();
    }

    @Override
    protected void initWidget() {
        for (int i = 0; i < llStoneLevelIds.length; i++) {
            // A final copy, so each listener keeps its own tab number instead of the loop
            // variable.
            final int index = i;
            int llStoneLevelId = llStoneLevelIds[i];
            int llStoneLevelTrangleId = llStoneLevelTrangleIds[i];
            llStoneLevels[i] = (RelativeLayout) findViewById(llStoneLevelId);
            ivStoneLevelTrangles[i] = (ImageView) findViewById(llStoneLevelTrangleId);
            llStoneLevels[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The triangle moves first, even when the guard below returns.
                    displayStoneLevelTrangle(index);

                    // Only the platinum list is checked, so a missing or empty platinum level
                    // blocks switching to any level.
                    if (stoneJson == null || stoneJson.getPlatinum() == null || stoneJson.getPlatinum().getList() == null || stoneJson.getPlatinum().getList().size() == 0) {
                        return;
                    }
                    // With five ids the loop gives indexes 0 to 4, and each has its own case. For
                    // example, the third tab (index 2) selects silver.
                    stoneType = stoneJson.getPlatinum();
                    switch (index) {
                        case 0:
                            stoneType = stoneJson.getPlatinum();
                            break;
                        case 1:
                            stoneType = stoneJson.getGold();
                            break;
                        case 2:
                            stoneType = stoneJson.getSilver();
                            break;
                        case 3:
                            stoneType = stoneJson.getBronze();
                            break;
                        case 4:
                            stoneType = stoneJson.getBlackIron();
                            break;
                        default:
                            break;
                    }
                    // stoneType and the grid's adapter are always changed together, so a grid
                    // position indexes stoneType's list. A level the response left out shows an
                    // empty grid.
                    List<Stone> levelStoneList = stoneType == null ? new ArrayList<Stone>() : stoneType.getList();
                    StoneChooseAdapter scAdapter = new StoneChooseAdapter(StoneListActivity.this.getBaseContext(),
                            levelStoneList);
                    gvStoneList.setAdapter(scAdapter);
                }
            });
        }
        // The platinum triangle is shown before any data has arrived.
        displayStoneLevelTrangle(0);
        gvStoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The picture is taken from the tapped cell's drawing cache, which is enabled only
                // while the bitmap is created.
                ImageView ivStonePic = (ImageView) view
                        .findViewById(R.id.iv_stone_pic);
                ivStonePic.setDrawingCacheEnabled(true);
                Bitmap stoneBitmap = Bitmap.createBitmap(ivStonePic
                        .getDrawingCache());
                ivStonePic.setDrawingCacheEnabled(false);
                // stoneIndex must be a valid index into stoneMatrixList. The cell is marked
                // selected and given the tapped stone's bitmap.
                StoneMatrixView.stoneMatrixList.get(stoneIndex)
                        .setSelect(true);
                StoneMatrixView.stoneMatrixList.get(stoneIndex)
                        .setStoneBitamp(stoneBitmap);

                // A grid cell exists only after stoneType was set along with the adapter, so
                // stoneType is non-null here and position indexes its list.
                Stone stone = stoneType.getList().get(
                        position);
                StoneAttr stoneAttr = new StoneAttr();
                stoneAttr.setKey(stone.getAttrKey());
                stoneAttr.setValue(stone.getAttrVal());
                stoneAttr.setSelect(true);
                stoneAttr.setIndex(stoneIndex);
                // The attribute is appended, and any earlier entry with the same index stays in
                // the list.
                HeroStoneActivity.stoneAttrList.add(stoneAttr);
                // Closing returns to the previous screen with the shared matrix and attribute
                // lists already updated.
                StoneListActivity.this.finish();
            }
        });
    }

    /**
     * Shows only the triangle at position and hides the others. A position outside 0 to 4 hides
     * all of them.
     */
    private void displayStoneLevelTrangle(int position) {
        for (int i = 0; i < ivStoneLevelTrangles.length; i++) {
            if (i == position) {
                ivStoneLevelTrangles[i].setVisibility(View.VISIBLE);
                continue;
            }
            ivStoneLevelTrangles[i].setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the title bar with a left-arrow icon and an empty banner click handler, then passes
     * this activity to back.
     */
    private void initBar() {
        BarControlView mBcView = new BarControlView(this,
                BarControlView.EnumBannerView.IT);
        mBcView.setIvBarBack(R.drawable.larrow);
        mBcView.setTitle("圣石选择");
        mBcView.initBannerView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBcView.back(this);
    }

    private void initStone() {
        int stoneColor = getIntent().getIntExtra("stoneType", 1);
        stoneIndex = getIntent().getIntExtra("stoneIndex", 1);

        String url = NetConfig.getInstance().getURL(NetConfig.ILYAPI.stoneList);
        url += "&color=" + stoneColor;
        ILYLog.d(TAG, "URL:" + url);
        @SuppressWarnings("deprecation")
        FinalHttp fh = new FinalHttp();
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onLoading(long count, long current) {

            }

            @Override
            public void onSuccess(String t) {
                netLodingProgressDialog.dismiss();
                try {
                    StoneForJson stoneForJson = GsonUtil.strToJson(t, StoneForJson.class);
                    if (stoneForJson == null || stoneForJson.getCode() != 200) {
                        Toast.makeText(StoneListActivity.this.getBaseContext(), "获取装备详情数据失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    stoneJson = stoneForJson.getData().getStoneList();
                    StoneTypeJson stoneTypeJson = stoneJson.getPlatinum();
                    List<Stone> stonePlatinumList = stoneTypeJson.getList();
                    stoneType = stoneTypeJson;
                    StoneChooseAdapter scAdapter = new StoneChooseAdapter(StoneListActivity.this.getBaseContext(),
                            stonePlatinumList);
                    gvStoneList.setAdapter(scAdapter);
                    displayStoneLevelTrangle(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StoneListActivity.this.getBaseContext(), "获取装备详情数据失败", Toast.LENGTH_SHORT).show();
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

        gvStoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ImageView ivStonePic = (ImageView) view
                        .findViewById(R.id.iv_stone_pic);
                ivStonePic.setDrawingCacheEnabled(true);
                Bitmap stoneBitmap = Bitmap.createBitmap(ivStonePic
                        .getDrawingCache());
                ivStonePic.setDrawingCacheEnabled(false);
                StoneMatrixView.stoneMatrixList.get(stoneIndex)
                        .setSelect(true);
                StoneMatrixView.stoneMatrixList.get(stoneIndex)
                        .setStoneBitamp(stoneBitmap);

                Stone stone = stoneType.getList().get(
                        position);
                StoneAttr stoneAttr = new StoneAttr();
                stoneAttr.setKey(stone.getAttrKey());
                stoneAttr.setValue(stone.getAttrVal());
                stoneAttr.setSelect(true);
                stoneAttr.setIndex(stoneIndex);
                HeroStoneActivity.stoneAttrList.add(stoneAttr);
                StoneListActivity.this.finish();
            }
        });
    }

    private byte[] getDefaultIcon(ImageView iconView) {
        byte[] compressData = null;
        Bitmap bmp;

        iconView.setDrawingCacheEnabled(true);
        bmp = Bitmap.createBitmap(iconView.getDrawingCache());
        iconView.setDrawingCacheEnabled(false);
        if (bmp != null) {
            compressData = getByteByBitmap(bmp);
        }

        return compressData;
    }

    private byte[] getByteByBitmap(Bitmap bmp) {
        byte[] compressData = null;

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        compressData = outStream.toByteArray();
        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressData;
    }

    private void allStone() {
        for (int i = 0; i < 30; i++) {
            Stone stone = new Stone();
            stone.setName("铂金御纹圣银石" + i);
            allStoneList.add(stone);
        }
        StoneChooseAdapter scAdapter = new StoneChooseAdapter(this, allStoneList);
        gvStoneList.setAdapter(scAdapter);
    }

    /**
     * Left empty, so progress reports change nothing on screen.
     */
    @Override
    public void onLoading(long count, long current) {

    }

    /**
     * Left empty, so a response delivered through this overload leaves the grid unchanged.
     */
    @Override
    public void onSuccess(String t, int currentRequestId) {

    }

    /**
     * Needs code 200 plus non-null data, stone list and platinum entry. A missing part throws, the
     * exception is printed with the failure toast, and the grid stays as it was. The platinum list
     * shown gets its triangle, whichever tab was tapped before.
     */
    @Override
    public void onSuccess(String t) {
        try {
            StoneForJson stoneForJson = GsonUtil.strToJson(t, StoneForJson.class);
            if (stoneForJson == null || stoneForJson.getCode() != 200) {
                Toast.makeText(getBaseContext(), "获取装备详情数据失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored before the platinum lookup, so a missing platinum entry still leaves
            // stoneJson set, and the tab guard then stops level switches.
            stoneJson = stoneForJson.getData().getStoneList();
            StoneTypeJson stoneTypeJson = stoneJson.getPlatinum();
            List<Stone> stonePlatinumList = stoneTypeJson.getList();
            // stoneType is set together with the grid adapter, keeping grid positions in step with
            // this level's list.
            stoneType = stoneTypeJson;
            StoneChooseAdapter scAdapter = new StoneChooseAdapter(getBaseContext(), stonePlatinumList);
            gvStoneList.setAdapter(scAdapter);
            displayStoneLevelTrangle(0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "获取装备详情数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty, so starting a request shows nothing extra here.
     */
    @Override
    public void onNetStart() {

    }

    /**
     * Left empty, so a failed request gives the user no message from this activity.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {

    }

    /**
     * Left empty, like the two-argument failure callback.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

    }
}
