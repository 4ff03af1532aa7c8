/*
 * Places content on the reader's last page. addLastPageView with type 1, addLastPageView2 and
 * addNoadBtn each construct a thread class from their arguments and start it at once. Any other
 * type of addLastPageView does the layout directly inside the activity's frameLayout. It does so
 * only when the page loader reports the last page.
 */
package com.pelsavo.novel.utils.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelsavo.novel.customview.book.read.ReadRecommendPageView;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageView;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.adver.AdViewUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import ext.novel.app.utils.book.LastPageViewThread;
import ext.novel.app.utils.book.NoAdButtonThread;
import ext.novel.app.utils.book.RecommendPageViewThread;

public class ReadViewUtils {

    /**
     * Type 1 skips the null and last-page checks made here and hands every argument to
     * LastPageViewThread; any other type takes the direct layout path.
     */
    public static void addLastPageView(int type, ReadActivity activity, PageLoader pageLoader, View view,PageView mPageView){

        if(type==1){
            new LastPageViewThread(activity, pageLoader, mPageView,view).start();
        }else if(activity!=null && pageLoader!=null && mPageView!=null && pageLoader.isLastPage() && activity.frameLayout!=null){
            activity.frameLayout.setVisibility(View.VISIBLE);
            AdViewUtils.removeAllViews(view);
            RelativeLayout.LayoutParams frameLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The view is 70dp shorter than the page view and 40dp narrower than the screen. On a
            // 1080px-wide screen where dpToPx(40) gives 120, the width is 960px.
            frameLp.height = mPageView.mViewHeight-ScreenUtils.dpToPx(70);
            frameLp.width = (int) (UIUtils.getInstance(activity).displayMetricsWidth-ScreenUtils.dpToPx(40));
            view.setLayoutParams(frameLp);
            activity.frameLayout.addView(view);


            // The frame gets the same reduced width, wraps its height and is centred in its parent
            // with a 30dp bottom margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = (int) (UIUtils.getInstance(activity).displayMetricsWidth-ScreenUtils.dpToPx(40));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.bottomMargin =ScreenUtils.dpToPx(30);
            activity.frameLayout.setLayoutParams(lp);


        }
    }

    public static void addLastPageView2(ReadActivity activity, PageLoader pageLoader, ReadRecommendPageView view,PageView mPageView){
        new RecommendPageViewThread(activity, pageLoader, mPageView,view).start();

    }

    public static void addNoadBtn(ReadActivity activity){
        new NoAdButtonThread(activity).start();

    }
}
