/*
 * Shows a one-time overlay guide from com.binioter.guideview that highlights a target view and
 * attaches a caller-supplied view to it, and records each shown guide's key in shared preferences
 * so it is never shown again. Callers take the shared instance from getInstance, may chain the
 * anchor, fit position, graph style and alpha setters, then call showGuideView. The builder reads
 * graph style and alpha while the guide is built, and SimpleComponent reads anchor and fit
 * position whenever the library asks for them. dismiss releases the guide and clears the shared
 * instance, so the next getInstance starts again from the default values.
 */
package com.renlemex.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Keep;

import com.binioter.guideview.GuideBuilder;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;

/**
 * @Description: 蒙层引导辅助类<br>
 * 基于：com.binioter.guideview
 */
public class GuideViewHelper {

	/**
	 * Preferences file that holds one boolean per guide key, true once that guide has been shown.
	 */
	public static final String GUIDE_VIEW_SAVE_FILE_NAME="guide_view_save_file_name";

	public static GuideViewHelper helper;

	/**
	 * Creates the shared instance lazily, on the first call or again after dismiss has set it to
	 * null.
	 */
	public static GuideViewHelper getInstance(){
		if (helper == null){
			helper  = new GuideViewHelper();
		}
		return helper;
	}

	public Guide guide;

	/**
	 * Default settings handed to the library for each new guide.
	 */
	public int anchor = 2;
	public int fitPosition = 48;
	public int graphStyle = 1;
	public int alpha = 0x96;

	public GuideViewHelper setAnchor(int anchor){
		this.anchor = anchor;
		return helper;
	}
	public GuideViewHelper setFitPosition(int fitPosition){
		this.fitPosition = fitPosition;
		return helper;
	}
	public GuideViewHelper setGraphStyle(int graphStyle){
		this.graphStyle = graphStyle;
		return helper;
	}
	public GuideViewHelper setAlpha(int alpha){
		this.alpha = alpha;
		return helper;
	}

	/**
	 * Returns at once when the key is already recorded. Otherwise the key is saved before the
	 * guide is built, so a later failure while showing still counts as shown.
	 */
	public GuideViewHelper showGuideView(final Activity activity, final String fileName,
										 final View tagView, final View userView, final GuiViewCallBack guiViewCallBack){
		if (isShow(activity,fileName)){
			return helper;
		}
		savePosition(activity,fileName);
		GuideBuilder builder = new GuideBuilder();
		builder.setTargetView(tagView);
		builder.setAlpha(alpha);
		builder.setOffsetX(20);
		builder.setOffsetY(10);
		builder.setGraphStyle(graphStyle);
		builder.setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {
				guiViewCallBack.onShown();
			}

			@Override
			public void onDismiss() {
				guiViewCallBack.onDismiss();
			}
		});
		builder.addComponent(new SimpleComponent(userView,guiViewCallBack));
		// The guide is kept in a field so that dismiss and isShow() can reach it later.
		guide = builder.build();
		guide.show(activity);
		return helper;
	}


	/**
	 * click fires when the user view is tapped; onShown and onDismiss are forwarded from the
	 * guide's visibility listener.
	 */
	public interface GuiViewCallBack{
		void click();
		void onDismiss();
		void onShown();
	}

	/**
	 * 取消当前指引对话框
	 */
	public void dismiss() {
		// Does nothing when no guide is held. Otherwise it hides and releases the guide and clears
		// the shared instance, so the next getInstance returns a helper with default settings.
		if (guide != null) {
			guide.hide();
			guide.release();
			guide = null;
			if (helper != null){
				helper = null;
			}
		}
	}

	/**
	 * Reports whether a guide object is currently held, unlike the two-argument isShow, which
	 * checks the saved flag.
	 */
	public boolean isShow(){
		if (guide == null){
			return false;
		}else {
			return true;
		}
	}

	/**
	 * Inner rather than static, so getAnchor and getFitPosition return the outer helper's current
	 * values.
	 */
	public class SimpleComponent implements Component {

		public View view;
		public GuiViewCallBack guiViewCallBack;

		public SimpleComponent(View view,GuiViewCallBack guiViewCallBack) {
			this.view =  view;
			this.guiViewCallBack = guiViewCallBack;
		}

		@Override
		public View getView(LayoutInflater inflater) {
			// The click listener is set again on each getView call and forwards to click only when
			// a callback was given.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(guiViewCallBack != null){
						guiViewCallBack.click();
					}
				}
			});
			return view;
		}


		@Override
		public int getAnchor() {
			return anchor;
		}

		@Override
		public int getFitPosition() {
			return fitPosition;
		}

		@Override
		public int getXOffset() {
			return 0;
		}

		@Override
		public int getYOffset() {
			return 10;
		}
	}

	//判断是否需要显示引导(true:已经显示过了 false:未显示过)
	public boolean isShow(Context context, String position){
		// Returns false for a key that was never saved, which means the guide still has to be
		// shown.
		return SharedPreferencesUtils.getInstance().getBoolean(context,GUIDE_VIEW_SAVE_FILE_NAME,position,false);
	}

	private void savePosition(Context context, String position){
		SharedPreferencesUtils.getInstance().saveBoolean(context,GUIDE_VIEW_SAVE_FILE_NAME,position,true);
	}

	@Keep
	public static class POSITION{
		public static final String TAB_BOTTOM = "tab_bottom";
		public static final String TAB_TOP_HOME = "tab_top_home";
		public static final String TAB_BOOK_HOME = "tab_book_home";
		public static final String TAB_BOOK_HOME2= "tab_book_home2";
		public static final String LISTEN_BOOK ="listen_book";
	}

}
