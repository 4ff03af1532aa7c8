/*
 * Keeps one lazily created instance holding the popup settings from setBean. It chooses between
 * two RecommendDialogs by comparing BookTimeSaveUtils.getTime() with readTime × 60. Before that
 * point showOutWebDialog opens linkUrl1. From that point on, showWebRewardDialog opens linkUrl2
 * once and clears the bean, so both methods then do nothing until setBean is called again.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;

import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.customview.dialog.RecommendDialog;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

/***
 * 链接弹窗控制
 */
public class ReadWebPopupHelper {

    public AdvertisementName.ActPopup bean;
    public static ReadWebPopupHelper helper;

    public static ReadWebPopupHelper getInstance() {
        if (helper == null) {
            helper = new ReadWebPopupHelper();
        }
        return helper;
    }

    public void setBean(AdvertisementName.ActPopup bean) {
        this.bean = bean;
    }

    public boolean showOutWebDialog(Context context) {
        // Stops once refuseNum reaches 3; a readTime of 0 or less disables both dialogs.
        if (bean != null && bean.refuseNum < 3) {
            int showTime = bean.readTime;
            if (showTime > 0) {
                long nowReadTime = BookTimeSaveUtils.getInstance().getTime();
                // With readTime 5 the threshold is 300: a time of 120 shows this dialog, and 300
                // or more falls to showWebRewardDialog.
                if (nowReadTime < showTime * 60) {
                    RecommendDialog dialog = new RecommendDialog(context, bean.linkUrl1);
                    dialog.show();
                    return true;
                }
            }
        }
        return false;
    }

    public void showWebRewardDialog(Context context) {
        if (bean != null) {
            int showTime = bean.readTime;
            if (showTime > 0) {
                long nowReadTime = BookTimeSaveUtils.getInstance().getTime();
                if (nowReadTime >= showTime * 60) {
                    RecommendDialog dialog = new RecommendDialog(context, bean.linkUrl2);
                    dialog.show();
                    // Clearing the bean makes the reward dialog one-shot.
                    bean = null;
                }
            }
        }
    }
}
