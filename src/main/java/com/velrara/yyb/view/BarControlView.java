/*
 * Wraps the shared header bar of a screen. It finds the back text, back image, title, control
 * text, right image and left container by fixed ids in an Activity or an inflated View, and then
 * shows or hides them for one of five layouts. Callers build it, call initBannerView to apply the
 * layout, and then use setTitle, the back methods and the image setters to fill in the parts and
 * wire them up.
 */
package com.velrara.yyb.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrara.yyb.R;

/**
 * 公共头信息控制类
 */
public class BarControlView extends Activity implements View.OnClickListener{
	public static final int BANNEER_DEFAULT =1;//默认的右边图标功能
	public static final int BANNER_RIGHT_NONE =2;//无功能
	public static final int BANNER_RIGHT_TXT =3;//功能为文字
	public static final int BANNER_RIGHT_CHANGE_IMG =4;//功能为图片
	
	/**
	 * Stored by setRightTex and returned by getRightTex; no view in this class displays it.
	 */
	private String rightTex;//右边文字
	/**
	 * Last id passed to setRightImgRes, kept even when it is 0 and the image was left unchanged.
	 */
	private int rightImgRes; //右边图片ID
	
	private TextView tvBannerBack;
	private ImageView ivBarBack;
	private TextView tvTitle;
	private TextView tvBannerControl;
	private LinearLayout llLeftBar;
	
	/**
	 *  浮动按钮
	 */
	private ImageView ivBannerRightFun;
	
	/**
	 * Layout applied by initBannerView. Both constructors overwrite this default with their
	 * argument, so a null argument makes the switch in initBannerView throw.
	 */
	private EnumBannerView enumBannerView=EnumBannerView.ITI;
	
	public interface IOnClickCallback{
		public void onClick();
	}
	
	/**
	 * 界面框架
	 * @param act
	 * @param enumBanner 布局
	 */
	public BarControlView(Activity act,EnumBannerView enumBanner){
		// findViewById returns null when the activity's content has no view with that id, and any
		// later call on that field then throws.
		this.tvBannerBack=(TextView) act.findViewById(R.id.tv_banner_back);
		this.ivBarBack=(ImageView) act.findViewById(R.id.iv_bar_back);
		this.tvTitle=(TextView) act.findViewById(R.id.tv_title);
		this.tvBannerControl=(TextView) act.findViewById(R.id.iv_banner_control);
		this.ivBannerRightFun=(ImageView) act.findViewById(R.id.iv_banner_right_fun);
		this.llLeftBar=(LinearLayout) act.findViewById(R.id.ll_left_bar);
		this.enumBannerView=enumBanner;
	}
	
	/**
	 * 界面框架-使用于ListView的LayOut
	 * @param view
	 * @param enumBanner 布局
	 */
	public BarControlView(View view,EnumBannerView enumBanner){
		// Same lookups scoped to one view, so a layout inflated for a list row can carry its own
		// header.
		this.tvBannerBack=(TextView) view.findViewById(R.id.tv_banner_back);
		this.ivBarBack=(ImageView) view.findViewById(R.id.iv_bar_back);
		this.tvTitle=(TextView) view.findViewById(R.id.tv_title);
		this.tvBannerControl=(TextView) view.findViewById(R.id.iv_banner_control);
		this.ivBannerRightFun=(ImageView) view.findViewById(R.id.iv_banner_right_fun);
		this.llLeftBar=(LinearLayout) view.findViewById(R.id.ll_left_bar);
		this.enumBannerView=enumBanner;
	}
	
	
	/**
	 * Each case sets the visibility of all five views, so calling again with another layout leaves
	 * none of the old visibility behind; llLeftBar is never touched. Only ITI gives the right
	 * image a click listener. TI shows the right image without one, and the other layouts hide it.
	 * Example: TTT shows the back text, title and control text, and hides both images.
	 */
	public void initBannerView(View.OnClickListener mOnClickListener){
		switch (enumBannerView) {
		case ITI:
			this.tvBannerBack.setVisibility(View.GONE);
			this.ivBarBack.setVisibility(View.VISIBLE);
			this.tvTitle.setVisibility(View.VISIBLE);
			this.tvBannerControl.setVisibility(View.GONE);
			this.ivBannerRightFun.setVisibility(View.VISIBLE);
			this.ivBannerRightFun.setOnClickListener(mOnClickListener);
			break;
		case T:
			this.tvBannerBack.setVisibility(View.GONE);
			this.ivBarBack.setVisibility(View.GONE);
			this.tvTitle.setVisibility(View.VISIBLE);
			this.tvBannerControl.setVisibility(View.GONE);
			this.ivBannerRightFun.setVisibility(View.GONE);
			break;
		case IT:
			this.tvBannerBack.setVisibility(View.GONE);
			this.ivBarBack.setVisibility(View.VISIBLE);
			this.tvTitle.setVisibility(View.VISIBLE);
			this.tvBannerControl.setVisibility(View.GONE);
			this.ivBannerRightFun.setVisibility(View.GONE);
			break;
		case TI:
			this.tvBannerBack.setVisibility(View.GONE);
			this.ivBarBack.setVisibility(View.GONE);
			this.tvTitle.setVisibility(View.VISIBLE);
			this.tvBannerControl.setVisibility(View.GONE);
			this.ivBannerRightFun.setVisibility(View.VISIBLE);
			break;
		case TTT:
			this.tvBannerBack.setVisibility(View.VISIBLE);
			this.ivBarBack.setVisibility(View.GONE);
			this.tvTitle.setVisibility(View.VISIBLE);
			this.tvBannerControl.setVisibility(View.VISIBLE);
			this.ivBannerRightFun.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	

	/**
	 * 设置标题显示
	 * @param title
	 */
	public void setTitle(String title){
		// A null title leaves the current text in place.
		if(tvTitle!=null&&title!=null){
			tvTitle.setText(title);
		}
	}
	
	/**
	 * Hiding uses INVISIBLE rather than GONE, so the right image keeps its space in the layout.
	 */
	public void setVisiable(boolean show){
		if(show){
			ivBannerRightFun.setVisibility(View.VISIBLE);
		}else{
			ivBannerRightFun.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 点击返回文字关闭界面
	 * @param mActivity
	 */
	public void backText(final Activity mActivity){
		// With a null activity no listener is set; otherwise a tap on the back text finishes that
		// activity.
		if(mActivity!=null){
			this.tvBannerBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.finish();
				}
			});
		}
	}

	/**
	 * 点击返回图片关闭界面
	 * @param mActivity
	 */
	public void backImg(final Activity mActivity){
		// Same as backText, but bound to the back image.
		if(mActivity!=null){
			this.ivBarBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.finish();
				}
			});
		}
	}
	
	
	/**
	 * 设置返回键
	 * @param mActivity
	 */
	public void back(final Activity mActivity){
		// Binds the finish to the whole left container rather than to one of the views inside it.
		if(mActivity!=null){
			llLeftBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.finish();
				}
			});
		}
	}
	
	/**
	 * Banner控件
	 */
	public enum EnumBannerView{
		/**
		 * 分别为-图片-文字-图片 
		 * -文字
		 * -图片-文字
		 * -文字-图标
		 * -文字-文字-文字
		 */
		ITI,T,IT,TI,TTT
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	public String getRightTex() {
		return rightTex;
	}

	public void setRightTex(String rightTex) {
		this.rightTex = rightTex;
	}

	public int getRightImgRes() {
		return rightImgRes;
	}

	public void setRightImgRes(int rightImgRes) {
		// 0 means no image: the view keeps its current picture, but 0 is still stored and returned
		// by getRightImgRes.
		if(rightImgRes!=0){
			this.ivBannerRightFun.setImageResource(rightImgRes);
		}
		this.rightImgRes = rightImgRes;
	}
	
	public void setIvBarBack(int imgRes){
		// An id of 0 leaves the current back image in place.
		if(imgRes!=0){
			this.ivBarBack.setImageResource(imgRes);
		}
	}
	
	
}
