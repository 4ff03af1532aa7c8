/*
 * Gives screens one shared entry point to PlayService once the service has registered itself with
 * setPlayService. Most methods forward to the service when it is attached. Otherwise they do
 * nothing or return a fallback: the ListenTaskHelper time, the current clock, chapter 0, an empty
 * book id or false. gotoVideo and finishVideo pause playback around another screen and resume it
 * only if it had been playing, which isRePlay tracks. The chosen voice id is stored through
 * AppReadFiled whether or not a service is attached.
 */
package com.pelsavo.novel.utils.listen;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.service.PlayService;

import java.util.ArrayList;

/**
 * @desc 帮助类
 */
public class PlayAppHelper {
    public PlayService playService;
    public static PlayAppHelper playAppHelper;
    public boolean isRePlay = false;
    /**
     * Created on the first call and reused after that.
     */
    public static PlayAppHelper get() {
        if (playAppHelper == null) {
            playAppHelper = new PlayAppHelper();
        }
        return playAppHelper;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }

    /**
     * 更新播放信息
     */
    public void updatePlayInfo(final CollBookBean bookInfoBean, final ArrayList<BookChapterBean> chapters) {
        if (playService != null) {
            playService.openBook(bookInfoBean, chapters);
        }
    }

    /**
     * 设置活动任务时间
     */
    public void setActivityTaskTime(int activityTimeValue) {
        if (playService != null) {
            playService.setActivityTimeValue(activityTimeValue);
        }
    }

    /**
     * 设置是否显示锁定弹窗
     */
    public void setIsShowLockDialog(boolean isShowLockDialog) {
        if (playService != null) {
            playService.setStopRequested(isShowLockDialog);
        }
    }

    /**
     * 重置计时
     */
    public void resetTimeCount() {
        if (playService != null) {
            playService.resetCounters();
        }
    }

    //播放
    public void playPause() {
        if (playService != null) {
            playService.togglePlayPause();
        }
    }

    //下一首
    public void next() {
        if (playService != null) {
            playService.playNext();
        }
    }

    //上一首
    public void prev() {
        if (playService != null) {
            playService.playPrevious();
        }
    }

    //改变播放位置
    public void changePlayForPosition(int pos) {
        if (playService != null) {
            playService.selectChapter(pos);
        }
    }

    /**
     * 设置听书页面的状态
     */
    public void setListenPageState(int pageState) {
        if (playService != null) {
            playService.setTimerMode(pageState);
        }
    }

    /**
     * 获取当前听书时间
     */
    public int getListenTime() {
        if (playService != null) {
            return playService.getTotalTaskTime();
        } else {
            // Without a service, this falls back to the time held by ListenTaskHelper.
            return ListenTaskHelper.getInstance().getTaskTime();
        }
    }

    public long getInTime() {
        if (playService != null) {
            return playService.getStartTimestamp();
        }
        // Without a service, the current time is returned, so an elapsed time measured from it
        // starts at zero.
        return System.currentTimeMillis();
    }

    public void setTaskTime(int time) {
        if (playService != null) {
            playService.setTaskLimit(time);
        }
    }

    public void setLockListenTime(int time) {
        if (playService != null) {
            playService.setListenLimit(time);
        }
    }

    public void saveListenTask() {
        if (playService != null) {
            playService.saveTaskTimeAndReset();
        }
    }

    /**
     * 获取当前播放正在获取第几章
     */
    public int getPlayPosition() {
        if (playService != null) {
            return playService.getCurrentChapter();
        }
        return 0;
    }

    /**
     * 根据音色更换语音
     */
    public void changeTimbre() {
        if (playService != null) {
            playService.reloadChapter();
        }
    }

    /**
     * 设置红包限制
     */
    public void setListenRedBagTak(int time) {
        if (playService != null) {
            playService.setRedBagLimit(time);
        }
    }

    /**
     * 设置倍速时间
     */
    public void setSpeedTime(int speed) {
        if (playService != null) {
            playService.setSpeedLimit(speed);
        }
    }

    /**
     * 保存音色
     */
    public void saveVoiceId(Context context, String id) {
        // Stored under the key "timbreid", which getVoiceId reads back.
        AppReadFiled.getInstance().saveString(context, "timbreid", id);
    }

    public String getVoiceId(Context context) {
        return AppReadFiled.getInstance().getString(context, "timbreid");
    }

    /**
     * 获取听的图书id
     */
    public String getPlayBookId() {
        // Returns an empty string when there is no service or no open book.
        if (playService == null || playService.getCollBookValue() == null) {
            return "";
        } else {
            return playService.getCollBookValue().get_id();
        }
    }

    public void finishVideo(){
        // Resumes only if gotoVideo paused playback, and isRePlay is cleared first, so a second
        // call does nothing.
        if(isRePlay){
            isRePlay = false;
            if(playService!=null){
                playService.togglePlayPause();
            }
        }
    }


    public void gotoVideo() {
        // For example, if audio is playing, isRePlay becomes true and playback pauses, and
        // finishVideo later toggles it back on. If it is already paused, isRePlay stays false and
        // finishVideo leaves it paused.
        isRePlay = false;
        if(playService!=null && playService.isPlaying()){
            isRePlay = true;
            playService.togglePlayPause();
        }
    }

    /**
     * 设置播放监听
     */
    public void setOnPlayEventListener(OnPlayerEventListener mListener) {
        // Has no effect when called before setPlayService, so the listener is not kept for a
        // service that attaches later.
        if (playService != null) {
            playService.setPlayerListener(mListener);
        }
    }

    public PlayService getPlayService() {
        return playService;
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        if (playService != null) {
            return  playService.isPlaying();
        }
        return  false;
    }
}
