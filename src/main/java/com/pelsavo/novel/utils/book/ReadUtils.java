/*
 * Independent static helpers for the reading screen. They cache chapters around the current
 * position on a background thread, size the ad area from screen metrics (height in pixels, width
 * in dp), and count down how many more times a bottom popup may show, kept in AppReadFiled. They
 * also compute the first-line indent, build and read the read-record map, and clear lists.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.utils.other.UIUtils;

import com.renlemex.util.QqjScreenUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 阅读处理工具
 */
public class ReadUtils {

    public static boolean isdownbook = false;

    //保存章节内容
    public static void cacheChapter(final Context context, CollBookBean collBookBean,
                                    final boolean isdown, final int currentChapter, final List<BookChapterBean> catelogList) {
        // A new thread sleeps 1 s before caching so the caller is not blocked.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    // The size check keeps currentChapter + 5 inside the list, so subList cannot
                    // throw. At chapter 0 the window is chapters 0–4; at chapter 10 it is 9–14,
                    // which is the previous chapter plus five from the current one.
                    if (collBookBean.getBookType() != 2 && isdown && catelogList.size() > currentChapter + 5) {
                        if (currentChapter == 0) {
                            BookChapterSaveUtils.getInstance().saveCathBook(currentChapter, context,
                                    catelogList.subList(currentChapter, currentChapter + 5), collBookBean.get_id());
                        } else {
                            BookChapterSaveUtils.getInstance().saveCathBook(currentChapter, context,
                                    catelogList.subList(currentChapter - 1, currentChapter + 5), collBookBean.get_id());
                        }
                    }
                } catch (Exception e) {
                    // An interrupt during the sleep or a failure while saving is only printed.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 计算广告高度
     *
     * @return
     */
    public static int computeAdHeight() {
        float displayMetricsWidth = UIUtils.getInstance(MyApplication.getInstance()).displayMetricsWidth;
        float displayMetricsHeight = UIUtils.getInstance(MyApplication.getInstance()).getFullActivityHeight(MyApplication.getInstance());
        SmLog.info("displayMetrics = " + displayMetricsWidth + "x" + displayMetricsHeight);
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(MyApplication.getInstance().WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int mBottom = 0,
                padding = ScreenUtils.dpToPx(16), //间隔高度
                titleHeight = (int) (displayMetricsWidth / 6);//顶部栏的高度
        mBottom = QqjScreenUtils.dpToPx(MyApplication.getInstance(), 40);//底部底部栏的高度
        int bottomHeight = titleHeight + mBottom;
        bottomHeight += QqjScreenUtils.dpToPx(MyApplication.getInstance(), 40);
        // With width 1080 and 40dp = 120 px, 16dp = 48 px: bottomHeight = 180 + 120 + 120 = 420,
        // and height_item = 420 + 96 = 516.
        int height_item = (int) (bottomHeight + padding * 2);
        int topHeight = titleHeight + mBottom;
        // In these reward states height_item is replaced, not increased: topHeight = 300 + 80dp
        // (240 px) = 540, so height_item = 636.
        if (AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.IMMEDIATELY_STATE || AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.UNCLAIMED_STATE) {
            topHeight += ScreenUtils.dpToPx(80);
            height_item = (int) (topHeight + padding * 2);//内容
        }


        int height = (int) (displayMetricsHeight - height_item);
        // On screens taller than twice their width, such as 1080×2340, another 64dp is removed.
        if (displayMetricsWidth * 2 < displayMetricsHeight) {
            height -= ScreenUtils.dpToPx(64);
        }
        return height;
    }

    /**
     * 计算广告宽
     *
     * @return
     */
    public static int computeAdWidth() {
        float displayMetricsWidth = UIUtils.getInstance(MyApplication.getInstance()).displayMetricsWidth;
        // The plain display height is used here, while computeAdHeight uses the full activity
        // height.
        float displayMetricsHeight = UIUtils.getInstance(MyApplication.getInstance()).displayMetricsHeight;
        SmLog.info("displayMetrics = " + displayMetricsWidth + "x" + displayMetricsHeight);
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(MyApplication.getInstance().WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int titleHeight = (int) (displayMetricsWidth / 6);//顶部栏的高度
        // Adds 72dp converted with the display's own density; at density 3 that gives 180 + 216 =
        // 396.
        titleHeight += (int) (72 * displayMetrics.density);//底部栏的高度
        int remainingHeight = (int) (displayMetricsHeight - titleHeight);//剩余的高度
        // With a height of 2340 the remaining height is 1944, and 9/16 of it in integer arithmetic
        // is 1093 px.
        int content = remainingHeight * 9 / 16;
        // The margin is 16dp with a navigation bar and 32dp without; a remaining height of 1600 or
        // more adds another 32. The result is in dp, not pixels.
        int marginDp = UIUtils.checkDeviceHasNavigationBar(MyApplication.getInstance()) ? 16 : 32;
        if (remainingHeight >= 1600) {
            marginDp += 32;
        }
        int dp_content = (int) ScreenUtils.pxToDp(content) - marginDp;
        return dp_content;
    }

    /**
     * 底部弹窗的显示次数控制
     *
     * @return
     */
    public static boolean isShowPopbuttom(Context context) {
        int dialog = AppReadFiled.getInstance().getInt(context, "rebucount");
        // -1 is treated as "nothing stored" and seeds the counter with 7.
        if (dialog == -1) {
            dialog = 7;
            AppReadFiled.getInstance().saveInt(context, "rebucount", dialog);
        }
        // Starting from 7, the method returns true six times as the stored value goes from 7 down
        // to 1, then false on every later call.
        if (dialog > 1) {
            dialog--;
            AppReadFiled.getInstance().saveInt(context, "rebucount", dialog);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 首行缩进实现方式
     *
     * @param width     控件宽度
     * @param textPaint 文字paint
     * @return
     */
    public static int getStartWith(int width, TextPaint textPaint) {
        try {
            float leftover;

            // len counts how many text-size-wide characters fit. For width 1000 and size 48, len
            // is 20 and leftover is 40, so the indent is 10; a size of 0 makes len
            // Integer.MAX_VALUE and the result width / 4.
            int len = (int) (width / (textPaint.getTextSize()));
            leftover = width - textPaint.getTextSize() * len;
            return (int) (leftover / (4.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取指定书籍的阅读记录
     *
     * @return
     */
    public static HashMap<String, String> getReadMap(PageLoader pageLoader) {
        HashMap<String, String> map = new HashMap<>();
        if (pageLoader != null) {
            try {
                map.put("book_id", pageLoader.getBookId());
                // The chapter position is 0-based and stored 1-based, so position 4 becomes "5".
                map.put("chapter_num", (pageLoader.getChapterPos() + 1) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Returns 0 for a null map, an empty key, a missing or empty value, or a value that is not an
     * integer.
     */
    public static int getInt(HashMap<String, String> map, String key) {
        try {
            if (map != null && !TextUtils.isEmpty(key)) {
                String result = map.get(key);
                if (!TextUtils.isEmpty(result)) {
                    return Integer.parseInt(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setArrayListNull(List list) {
        if (list != null) {
            // Empties the list in place; the caller's reference stays the same.
            list.clear();
        }
    }
}
