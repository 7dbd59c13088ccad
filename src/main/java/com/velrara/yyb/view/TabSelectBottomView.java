/*
 * Builds a horizontal bottom bar of tabs, each with an icon and a label, from a list of
 * MenuItemHead entries, and keeps exactly one tab marked as selected. createTabMenu inflates one
 * child per entry, keeps that child's label and icon in a SelectMenuHold inside
 * selectMenuHoldList, and starts with the first tab selected. A tap reads the child's tag and
 * passes it to menuChoice, which repaints every holder with either the hover icon or the normal
 * icon from the static arrays, and then hands the tag to the registered IMenuItemOnClick. The
 * context must be an Activity, because init casts it to read the display size.
 */
package com.velrara.yyb.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrara.yyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部带有Icoin的View
 * 
 *
 */
public class TabSelectBottomView extends LinearLayout {

	/**
	 * Listener told of each tap after the tabs have been repainted; while it is null, taps only
	 * change the selection.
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
	private int defaultTxtColor = this.getResources().getColor(R.color.menu_txt_default_color);
	
	/**
	 * Holds one entry per created tab, in creation order; menuChoice compares each entry's list
	 * index with the chosen position.
	 */
	private List<SelectMenuHold> selectMenuHoldList = new ArrayList<SelectMenuHold>();
	
	/**
	 * Indexed by tab position, parallel to bottomMenuBarResSelect; with four entries, only
	 * positions 0 to 3 have icons.
	 */
	public static int[] bottomMenuBarResDefault = {R.drawable.zixun, R.drawable.shipin,
		R.drawable.gonglue, R.drawable.faxian};
	
	public static int[] bottomMenuBarResSelect = {R.drawable.zixun_hover, R.drawable.shipin_hover,
		 R.drawable.gonglue_hover,R.drawable.faxian_hover};
	
	public TabSelectBottomView(Context context) {
		super(context);
		init(context);
	}
	
	public TabSelectBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Throws ClassCastException unless the view is created with an Activity context.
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
		// New colors take effect only when changeMenuStatus next runs, for example on the next
		// menuChoice; tabs already painted keep their old text color until then.
		this.defaultTxtColor = defaultTxtColor;
		this.selectedTxtColor = selectTxtColor;
	}
	
	/**
	 * 设置选中的按钮的背景色
	 * @param defaultColor
	 * @param selectedColor
	 */
	public void setSelectBackgound(int defaultColor, int selectedColor) {
		this.defaultColor = defaultColor;
		this.selectedColor = selectedColor;
	}
	
	/**
	 * 创建菜单
	 * 
	 * @param tabMenuTxtList
	 */
	public void createTabMenu(List<MenuItemHead> tabMenuTxtList) {
		this.tabMenuTxtList = tabMenuTxtList;
		// The list is stored even when it is null or empty, in which case the bar is left with no
		// children.
		if (mContext == null || tabMenuTxtList == null || tabMenuTxtList.size() == 0)
			return;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < tabMenuTxtList.size(); i++) {
			final MenuItemHead menuItemHead = tabMenuTxtList.get(i);
			// Passing this view as parent with false gives the child layout params from this view
			// without attaching it; addView at the end of the loop attaches it.
			final LinearLayout llSigleMenu = (LinearLayout) inflater.inflate(R.layout.tab_menu_bottom, this, false);
			final TextView tvMenu = (TextView) llSigleMenu
					.findViewById(R.id.tv_tab_item);
			tvMenu.setText(menuItemHead.getTitle());
			
			final ImageView mIVMenu = (ImageView) llSigleMenu.findViewById(R.id.iv_bottom_bar);
			// The item's own icon stays only until changeMenuStatus below replaces it with the
			// icon for this position from the static arrays.
			mIVMenu.setImageResource(menuItemHead.getResId());
			// The tag is the item's tag, not its index, yet menuChoice treats it as an index: an
			// item tagged 2 highlights the third tab wherever it sits.
			llSigleMenu.setTag(menuItemHead.getTag());

			// 初始化
			SelectMenuHold mSelectMenuHold = new SelectMenuHold();
			mSelectMenuHold.setTvMenu(tvMenu);
			mSelectMenuHold.setvSelectView(mIVMenu);
			mSelectMenuHold.setTag(i);
			// Only the first tab starts selected.
			if (i == 0) {
				mSelectMenuHold.setSelect(true);
			} else {
				mSelectMenuHold.setSelect(false);
			}
			// 初始化
			mSelectMenuHold.changeMenuStatus(i);
			// Holders are only ever appended, so calling createTabMenu a second time adds a second
			// set of children and holders after the first.
			selectMenuHoldList.add(mSelectMenuHold);

			llSigleMenu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = 0;
					Object obj = v.getTag();
					try {
						// If the view has no tag, toString throws; the exception is printed and
						// tag stays 0, so the first tab is selected.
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
		// Every holder is repainted: the one at choicePosition becomes selected and all others are
		// cleared, so a value such as -1 leaves no tab selected.
		for (int j = 0; j < selectMenuHoldList.size(); j++) {
			SelectMenuHold mSelectMenuHold = selectMenuHoldList.get(j);
			if (choicePosition == j) {
				mSelectMenuHold.setSelect(true);
			} else {
				mSelectMenuHold.setSelect(false);
			}
			mSelectMenuHold.changeMenuStatus(j);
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
		
		private int resId;

		/**
		 * This is an inner, non-static class, so callers must create it through a view instance,
		 * for example bar.new MenuItemHead(0, title, icon).
		 */
		public MenuItemHead(int tag, String title, int resId) {
			this.tag = tag;
			this.title = title;
			this.setResId(resId);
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

		public int getResId() {
			return resId;
		}

		public void setResId(int resId) {
			this.resId = resId;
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

		private ImageView vSelectView;

		private boolean isSelect;
		
		private int tag;

		public TextView getTvMenu() {
			return tvMenu;
		}

		public void setTvMenu(TextView tvMenu) {
			this.tvMenu = tvMenu;
		}

		public ImageView getvSelectView() {
			return vSelectView;
		}

		public void setvSelectView(ImageView vSelectView) {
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
		 * 选中图标以及字体选中变色
		 */
		public void changeMenuStatus(int position) {
			// position indexes both static arrays, so a fifth tab (position 4) throws
			// ArrayIndexOutOfBoundsException when it is painted.
			if (isSelect) {
				this.vSelectView.setImageResource(bottomMenuBarResSelect[position]);
				this.tvMenu.setTextColor(selectedTxtColor);
			} else {
				this.vSelectView.setImageResource(bottomMenuBarResDefault[position]);
				this.tvMenu.setTextColor(defaultTxtColor);
			}
		}
	}
	
	/**
	 * Receives the tapped tab's tag, which is the same value menuChoice uses as a position.
	 */
	public interface IMenuItemOnClick {
		void menuItemOnClick(int position);
	}

}
