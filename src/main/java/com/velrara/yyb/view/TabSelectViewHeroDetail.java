/*
 * Builds a horizontal row of text tabs with an indicator view under each, placed on the
 * popup_main_background color, and keeps exactly one tab selected. createTabMenu inflates one
 * child per MenuItemHead, keeps its label and indicator in a SelectMenuHold inside
 * selectMenuHoldList, and starts with the first tab selected. A tap reads the child's tag and
 * passes it to menuChoice, which colors the selected indicator and makes the others transparent,
 * and then hands the tag to IMenuItemOnClick. The context must be an Activity, because init casts
 * it.
 */
package com.velrara.yyb.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrara.yyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的菜单View
 * 
 *
 */
public class TabSelectViewHeroDetail extends LinearLayout {

	/**
	 * Listener told of each tap after the tabs have been repainted; it may stay null.
	 */
	private IMenuItemOnClick mIMenuItemOnClick;
	
	private Context mContext;
	
	private int displayWidth;
	
	private int displayHeight;
	
	private List<MenuItemHead> tabMenuTxtList;
	
	/**
	 * 选择时候的颜色
	 */
	private int selectedColor = this.getResources().getColor(R.color.menu_selected_color);
	
	/**
	 * 初始颜色
	 */
	private int defaultColor = this.getResources().getColor(R.color.menu_default_color);
	
	/**
	 * 选择时候的颜色
	 */
	private int selectedTxtColor = this.getResources().getColor(R.color.menu_txt_selected_color);
	
	/**
	 * 初始颜色
	 */
	private int defaultTxtColor = this.getResources().getColor(R.color.menu_default_color);
	
	/**
	 * Holds one entry per created tab, in creation order; the list index is the position
	 * menuChoice matches against.
	 */
	private List<SelectMenuHold> selectMenuHoldList = new ArrayList<SelectMenuHold>();
	
	public TabSelectViewHeroDetail(Context context) {
		super(context);
		init(context);
	}
	
	public TabSelectViewHeroDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Throws ClassCastException unless the context is an Activity.
		displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽
		displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();// 屏幕高
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * 设置文字颜色
	 * @param defaultTxtColor
	 * @param selectTxtColor
	 */
	public void setTxtColor(int defaultTxtColor, int selectTxtColor) {
		// Takes effect on the next changeMenuStatus call; labels already painted keep their color
		// until the next menuChoice.
		this.defaultTxtColor = defaultTxtColor;
		this.selectedTxtColor = selectTxtColor;
	}
	
	/**
	 * 设置选中的按钮的背景色
	 * @param defaultColor
	 * @param selectedColor
	 */
	public void setSelectBackgound(int defaultColor, int selectedColor) {
		// Only selectedColor affects the indicators here, because unselected indicators are
		// painted transparent.
		this.defaultColor = defaultColor;
		this.selectedColor = selectedColor;
	}
	
	/**
	 * 创建菜单
	 * 
	 * @param tabMenuTxtList
	 */
	@SuppressLint("NewApi")
	public void createTabMenu(List<MenuItemHead> tabMenuTxtList) {
		this.tabMenuTxtList = tabMenuTxtList;
		// The list is stored even when it is null or empty, in which case no tabs are built.
		if (mContext == null || tabMenuTxtList == null || tabMenuTxtList.size() == 0)
			return;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < tabMenuTxtList.size(); i++) {
			final MenuItemHead menuItemHead = tabMenuTxtList.get(i);
			// Inflated with this view as parent but not attached, so the child gets this view's
			// layout params; addView below attaches it.
			final LinearLayout llSigleMenu = (LinearLayout) inflater.inflate(R.layout.tab_menu, this, false);
			// Every tab gets the popup background color, so a transparent indicator shows that
			// color through it.
			llSigleMenu.setBackgroundColor(mContext.getResources().getColor(R.color.popup_main_background));
			final TextView tvMenu = (TextView) llSigleMenu
					.findViewById(R.id.tv_tab_item);
			final View mSelectView = llSigleMenu.findViewById(R.id.v_pv_item);
			tvMenu.setText(menuItemHead.getTitle());
			// The tag is the item's tag, but the click handler uses it as a list index: tag 1
			// selects the second holder regardless of the item's position.
			llSigleMenu.setTag(menuItemHead.getTag());

			// 初始化
			SelectMenuHold mSelectMenuHold = new SelectMenuHold();
			mSelectMenuHold.setTvMenu(tvMenu);
			mSelectMenuHold.setvSelectView(mSelectView);
			mSelectMenuHold.setTag(i);
			// Only the first tab starts selected.
			if (i == 0) {
				mSelectMenuHold.setSelect(true);
			} else {
				mSelectMenuHold.setSelect(false);
			}
			// 初始化
			mSelectMenuHold.changeMenuStatus();
			// Nothing is cleared first, so a second createTabMenu call appends another set of tabs
			// and holders.
			selectMenuHoldList.add(mSelectMenuHold);

			llSigleMenu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = 0;
					Object obj = v.getTag();
					try {
						// If the tag is missing, toString throws; the exception is printed and tag
						// stays 0, so the first tab is selected.
						tag = Integer.valueOf(obj.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}						
					menuChoice(tag);
					if (mIMenuItemOnClick != null) {
						mIMenuItemOnClick.menuItemOnClick(tag);
					}
				}
			});
			addView(llSigleMenu);
		}
	}
	
	/**
	 * 选中
	 * 
	 * @param choicePosition
	 */
	public void menuChoice(int choicePosition) {
		// Every holder is repainted: the one matching choicePosition is highlighted and all others
		// are reset, so an out-of-range value such as -1 leaves no tab selected.
		for (int j = 0; j < selectMenuHoldList.size(); j++) {
			SelectMenuHold mSelectMenuHold = selectMenuHoldList.get(j);
			if (choicePosition == j) {
				mSelectMenuHold.setSelect(true);
			} else {
				mSelectMenuHold.setSelect(false);
			}
			mSelectMenuHold.changeMenuStatus();
		}
	}
	
	/**
	 * 菜单项
	 * 
	 * 
	 */
	public class MenuItemHead {
		private int tag;

		private String title;
		
		/**
		 * Inner, non-static class, so it must be created through a view instance, for example
		 * row.new MenuItemHead(0, title).
		 */
		public MenuItemHead(int tag, String title) {
			this.tag = tag;
			this.title = title;
		}

		public int getTag() {
			return tag;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
	
	public IMenuItemOnClick getmIMenuItemOnClick() {
		return mIMenuItemOnClick;
	}
	
	public void setmIMenuItemOnClick(IMenuItemOnClick mIMenuItemOnClick) {
		this.mIMenuItemOnClick = mIMenuItemOnClick;
	}
	
	/**
	 * 选中类
	 * 
	 * 
	 */
	class SelectMenuHold {
		private TextView tvMenu;

		private View vSelectView;

		private boolean isSelect;
		
		private int tag;

		public TextView getTvMenu() {
			return tvMenu;
		}

		public void setTvMenu(TextView tvMenu) {
			this.tvMenu = tvMenu;
		}

		public View getvSelectView() {
			return vSelectView;
		}

		public void setvSelectView(View vSelectView) {
			this.vSelectView = vSelectView;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}

		public int getTag() {
			return tag;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		/**
		 * 选中指示条以及字体选中变色
		 */
		public void changeMenuStatus() {
			if (isSelect) {
				this.vSelectView.setBackgroundColor(selectedColor);
				this.tvMenu.setTextColor(selectedTxtColor);
			} else {
				// The unselected indicator becomes transparent rather than defaultColor, so only
				// the selected tab shows a colored bar.
				this.vSelectView.setBackgroundColor(Color.TRANSPARENT);
				this.tvMenu.setTextColor(defaultTxtColor);
			}
		}
	}
	
	/**
	 * Receives the tapped tab's tag, after menuChoice has run.
	 */
	public interface IMenuItemOnClick {
		void menuItemOnClick(int position);
	}

}
