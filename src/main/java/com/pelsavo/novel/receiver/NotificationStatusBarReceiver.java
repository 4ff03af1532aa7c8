/*
 * Turns a notification button press into a play-service command for the book that is currently
 * loaded. The button is identified by the intent's "extra" string, and the matching action name
 * plus the current book's id are passed to PlayService.startForBook. If there is no action, no
 * play service or no current book, the press is dropped.
 */
package com.pelsavo.novel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

/**
 * 事件接收
 */
public class NotificationStatusBarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every condition is checked before the book is read on the next line, so a press that
        // arrives before playback has a book does nothing. An unknown "extra" value also falls
        // through every branch without effect.
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && PlayAppHelper.get().getPlayService() != null && PlayAppHelper.get().getPlayService().getCollBookValue() != null) {
            CollBookBean bean = PlayAppHelper.get().getPlayService().getCollBookValue();
            String extra = intent.getStringExtra("extra");
            if (TextUtils.equals(extra, "TYPE_NEXT")) {
                PlayService.startForBook(context, "TYPE_NEXT", bean.get_id());
            } else if (TextUtils.equals(extra, "TYPE_START_PAUSE")) {
                if(PlayAppHelper.get().getPlayService()!=null) {
                    PlayAppHelper.get().getPlayService().isPlaying();
                    PlayService.startForBook(context, "TYPE_START_PAUSE", bean.get_id());
                }
            } else if (TextUtils.equals(extra, "TYPE_PRE")) {
                PlayService.startForBook(context, "TYPE_PRE", bean.get_id());
            }
        }
    }
}
