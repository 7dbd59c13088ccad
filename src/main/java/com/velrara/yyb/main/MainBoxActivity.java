/*
 * Main screen with four pages (news, video, strategy, info library) held in a CustomViewPager and
 * switched from a four-item bottom tab bar. onCreate looks up the pager and header bar, fills the
 * pager through initFragment, then builds the tabs in menu(), whose click listener uses one
 * position for the pager page, the title text from SysConfig.MenuBarMap and the header bar's
 * visibility. The activity registers itself with the shared ActivityManager, and onKeyDown turns a
 * second back press within two seconds into a call to that manager's exit(). rightFilter builds a
 * right-aligned search popup on each tap of the header's right icon.
 */
package com.velrara.yyb.main;

import static com.velrara.yyb.view.TabSelectBottomView.bottomMenuBarResDefault;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrara.yyb.R;
import com.velrara.yyb.activity.BaseFragment;
import com.velrara.yyb.main.paper.GameInfoLibFragment;
import com.velrara.yyb.main.paper.NewsFragment;
import com.velrara.yyb.main.paper.StrategyStyleFragement;
import com.velrara.yyb.main.paper.StrategyVideoFragment;
import com.velrara.yyb.manager.ActivityManager;
import com.velrara.yyb.util.SysConfig;
import com.velrara.yyb.view.CustomViewPager;
import com.velrara.yyb.view.ScreenUtils;
import com.velrara.yyb.view.TabSelectBottomView;
import com.velrara.yyb.view.TabSelectBottomView.MenuItemHead;

import java.util.ArrayList;
import java.util.List;

public class MainBoxActivity extends FragmentActivity {

    private static final String TAG = MainBoxActivity.class.getSimpleName();

    /**
     * Shared singleton: this activity adds itself in onCreate, and onKeyDown calls its exit() on a
     * confirmed double back press.
     */
    private ActivityManager manager = ActivityManager.getInstance();

    private LinearLayout llBarNav;

    private TabSelectBottomView mTabSelectView;

    /**
     * List order fixes the pager index of each page and must match the tab order built in menu(),
     * since a click position selects both the page and the title.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

    private CustomViewPager vpShowPage;

    private MainFragmentAdapter mAdapter;

    private View rootView;

    // 退出时的时间
    private long exitTime = 0;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or the lookups return null.
        this.setContentView(R.layout.layout_main);

        manager.addActivity(this);


        // Both views are looked up before initFragment and menu because the adapter is attached to
        // vpShowPage and the tab listener captures both views.
        vpShowPage = (CustomViewPager) findViewById(R.id.view_pager);

        llBarNav = (LinearLayout) findViewById(R.id.ll_header_banner);

        // Runs before menu() so the pager already has its adapter when a tab click calls
        // setCurrentItem.
        initFragment();

        initWidget();

        this.menu();

    }

    private void initWidget() {
    }

    /**
     * Builds the four tabs and wires their clicks; vpShowPage and llBarNav must already be set.
     */
    private void menu() {

        mTabSelectView = (TabSelectBottomView) findViewById(R.id.include_btm_tools);

        // MenuItemHead is an inner class of TabSelectBottomView, so each item is created through
        // the mTabSelectView instance; icons come from bottomMenuBarResDefault indexes 0 to 3.
        MenuItemHead menuNews = mTabSelectView.new MenuItemHead(SysConfig.MenuBar.NEWS.getValue(), "咨询",
                bottomMenuBarResDefault[0]);

        MenuItemHead menuVideo = mTabSelectView.new MenuItemHead(SysConfig.MenuBar.VIDEO.getValue(), "视频",
                bottomMenuBarResDefault[1]);

        MenuItemHead menuStrategy = mTabSelectView.new MenuItemHead(SysConfig.MenuBar.STRATEGY.getValue(), "攻略",
                bottomMenuBarResDefault[2]);

        MenuItemHead menuHeroInfo = mTabSelectView.new MenuItemHead(SysConfig.MenuBar.INOF_STOCK.getValue(), "资料库",
                bottomMenuBarResDefault[3]);

        // Items are added in the same order as fragmentList in initFragment, which keeps a tab's
        // position aligned with its page and its MenuBarMap title.
        List<MenuItemHead> tabMenuSelect = new ArrayList<MenuItemHead>();
        tabMenuSelect.add(menuNews);
        tabMenuSelect.add(menuVideo);
        tabMenuSelect.add(menuStrategy);
        tabMenuSelect.add(menuHeroInfo);

        mTabSelectView.createTabMenu(tabMenuSelect);

        // Declared final so the anonymous click listener below can capture it.
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Starts on title entry 0 to match the first tab and page.
        tvTitle.setText(SysConfig.MenuBarMap.get(0));

        // Hidden at start, matching case 0 in the listener below.
        llBarNav.setVisibility(View.GONE);

        // 底部菜单 item 设置
        mTabSelectView.setmIMenuItemOnClick(new TabSelectBottomView.IMenuItemOnClick() {

            @Override
            public void menuItemOnClick(int position) {
                // 根据点击的选项来，切换相应的 fragment
                vpShowPage.setCurrentItem(position);

                tvTitle.setText(SysConfig.MenuBarMap.get(position));

                // Only positions 2 and 3 show the header bar; 0 and 1 hide it and any other value
                // leaves it unchanged. Example: a click at position 2 moves to page 2, sets
                // MenuBarMap.get(2) as the title and shows the bar.
                switch (position) {
                case 0:
                    llBarNav.setVisibility(View.GONE);

                    break;
                case 1:
                    llBarNav.setVisibility(View.GONE);
                    break;
                case 2:
                    llBarNav.setVisibility(View.VISIBLE);


                    break;
                case 3:
                    llBarNav.setVisibility(View.VISIBLE);

                    break;

                default:
                    break;
                }

            }
        });
    }

    /**
     * The argument goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE. Each tap builds a fresh PopupWindow and its content.
     */
    private void rightFilter(int isRightFilter) {
        final ImageView ivRightFilter = (ImageView) findViewById(R.id.iv_banner_right_fun);
        ivRightFilter.setImageResource(R.drawable.view);
        ivRightFilter.setVisibility(isRightFilter);
        ivRightFilter.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // 获取搜索的气泡
                final PopupWindow popupWindow = new PopupWindow(ivRightFilter, ScreenUtils
                        .getScreenWidth(getBaseContext()) * 1,
                        ScreenUtils.getWithoutStatusBarHeight(MainBoxActivity.this.getBaseContext()));
                // Focusable plus outside touchable lets the popup receive ACTION_OUTSIDE touches,
                // which the interceptor below turns into a dismiss.
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // PopupWindow dismiss when touch outside
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean result = false;
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                            result = true;
                        }
                        // Returns false for every other touch so the popup's own views still
                        // handle it.
                        return result;
                    }
                });

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                LayoutInflater from = LayoutInflater.from(MainBoxActivity.this.getBaseContext());
                // Inflated with a null parent; its size comes from the layoutParams given when it
                // is added to the container.
                View convertView = from.inflate(R.layout.strategy_search, null);
                RelativeLayout rlHeroSearch = (RelativeLayout) convertView.findViewById(R.id.rl_hero_search);
                rlHeroSearch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Toast.makeText(MainBoxActivity.this.getBaseContext(), "Title ", Toast.LENGTH_SHORT).show();

                    }
                });

                // When you want the popup appear in the right of the screen:
                RelativeLayout container = new RelativeLayout(MainBoxActivity.this.getBaseContext());
                // The content fills 80% of the screen width and the full height below the status
                // bar.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtils
                        .getScreenWidth(MainBoxActivity.this.getBaseContext()) * 0.8),
                        ScreenUtils.getWithoutStatusBarHeight(MainBoxActivity.this.getBaseContext()));
                int totalWidth = ScreenUtils.getScreenWidth(MainBoxActivity.this.getBaseContext());

                int trueWidth = (int) (ScreenUtils.getScreenWidth(MainBoxActivity.this.getBaseContext()) * 0.8);

                // Pushes the content to the right edge. Example: on a 1080 px wide screen
                // trueWidth is 864, so leftMargin is 216 and the left 216 px show only the tinted
                // container.
                layoutParams.leftMargin = totalWidth - trueWidth;
                container.addView(convertView, layoutParams);
                container.setBackgroundColor(MainBoxActivity.this.getBaseContext().getResources()
                        .getColor(R.color.popup_main_background));
                // Taps on the container area that the content does not cover close the popup.
                container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                popupWindow.setContentView(container);
                // The y offset places the popup just below the status bar, fitting the height
                // taken from getWithoutStatusBarHeight.
                popupWindow.showAtLocation(ivRightFilter, Gravity.NO_GRAVITY, 0, getStatusBarHeight());
            }
        });

    }

    /**
     * 获取顶部菜单栏的高度
     * 
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system "status_bar_height" dimension by name; getIdentifier returns 0 when
        // it is absent, and result then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initFragment() {
        // The list must be set on the adapter before setAdapter so the pager sees all four pages
        // when it first lays out.
        mAdapter = new MainFragmentAdapter(getSupportFragmentManager());

        NewsFragment newsFragment = NewsFragment.newInstance();

        StrategyVideoFragment strategyVideoFragment = StrategyVideoFragment.newInstance();

        StrategyStyleFragement strategyStyleFragement = StrategyStyleFragement.newInstance();

        GameInfoLibFragment gameInfoLibFragment = GameInfoLibFragment.newInstance();

        fragmentList.add(newsFragment);
        fragmentList.add(strategyVideoFragment);
        fragmentList.add(strategyStyleFragement);
        fragmentList.add(gameInfoLibFragment);

        mAdapter.setBaseFragmentList(fragmentList);
        vpShowPage.setAdapter(mAdapter);

    }

    /**
     * Only a back key ACTION_DOWN is handled. Because exitTime starts at 0, the first press always
     * shows the toast. Example: a press at 10000 ms records 10000; a press at 11500 ms (1500 ms
     * later) calls manager.exit(), while one at 12500 ms (2500 ms later) shows the toast again and
     * restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 双击返回键 退出应用
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) { // 如果两次按下的时间差大于2秒,则不退出
                Toast.makeText(getApplicationContext(), "再按一次返回退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis(); // 将系统当前的时间赋值给exitTime
            } else {
                manager.exit();

            }
            // The event is consumed in both branches, so the default back behaviour never runs for
            // this key.
            return true; // 拦截 返回键
        }
        return super.onKeyDown(keyCode, event);
    }
}
