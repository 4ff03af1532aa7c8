/*
 * Plays a book's chapters as audio in a background Android service and keeps listening-time
 * counters that drive tasks, limits and reports. playChapter finds the chapter's audio in a local
 * file, a database record or a network request, and hands it to playAudio. playAudio prepares
 * IjkMediaPlayer asynchronously in state 101. preparedListener then calls startPlayback, which
 * moves to state 102 and posts the first MSG_UPDATE, and updateProgress reposts it every second.
 * Each tick advances the counters, saves them through ListenTaskHelper in batches and can stop
 * playback. collBook, chapters and chapterIndex are shared by nearly every method and must be
 * loaded before a chapter plays; changes are announced through EventBus ListenEvent codes,
 * playerListener, the notification and the media session.
 */
package com.pelsavo.novel.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.receiver.AudioBroadcastReceiver;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.listen.AudioFocusManager;
import com.pelsavo.novel.utils.listen.EventCallback;
import com.pelsavo.novel.utils.listen.ListenConstant;
import com.pelsavo.novel.utils.listen.ListenNotificationUtils;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.MediaSessionManager;
import com.pelsavo.novel.utils.listen.OnPlayerEventListener;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.listen.QuitTimer;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import ext.common.coupon.utils.CouponUtils;
import app.sign.SelrifenManager;
import app.share.ListenBookManager;
import ext.app.reader.event.book.BookDetailEvent;
import core.novel.app.event.listen.ListenEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * PlayBinder is empty, so a bound client cannot reach the service through it; onCreate registers
 * the instance with PlayAppHelper, and syncChapter reaches it from there.
 */
public class PlayService extends Service {

    /**
     * Filled from the database in onStartCommand, from BookInfoManager in loadBookData, or by
     * openBook and switchBook. Chapter, report and progress code reads its id, so it must be
     * non-null before any chapter plays.
     */
    public CollBookBean collBook;//未知，就说明没有选择书籍
    /**
     * Stays -1 until a book is loaded. playChapter wraps any value it is given: below 0 becomes
     * the last chapter, and the list size or more becomes 0.
     */
    public int chapterIndex = -1;//当前播放的章节的位置
    /**
     * Lets onStartCommand rebuild the notification from the loaded book once, on the first start
     * that finds a book.
     */
    public boolean firstStart = true;
    /**
     * A non-empty list is how onStartCommand decides a book is already open, so it can act on the
     * intent without loading data.
     */
    public ArrayList<BookChapterBean> chapters = new ArrayList<>();

    /**
     * playAudio sets this, even to null, and startPlayback will not start without it.
     * playPrevious, playNext and reloadChapter clear it before they resolve the new chapter.
     */
    public ListenAudioBean currentAudio;
    public int playState = 100;//100=停止，101=准备中，102=播放中，103=暂停
    /**
     * Optional UI callback. While it is null, ensureListener posts ListenEvent 11 before each
     * notification that would have gone to it.
     */
    public OnPlayerEventListener playerListener;

    /**
     * initPlayer creates it lazily. It is reused for every chapter through reset(), and onDestroy
     * releases it and sets it to null.
     */
    public IjkMediaPlayer mediaPlayer;
    public AudioFocusManager audioFocus;
    public MediaSessionManager mediaSession;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, which is why it
     * is a final field.
     */
    public final AudioBroadcastReceiver noisyReceiver = new AudioBroadcastReceiver();
    public boolean hasStarted = false;//是否已开始播放

    /**
     * Milliseconds read from the player once preparation ends. Each tick passes it as the total
     * length to prossCallBack and to the ListenBookManager listener.
     */
    public int duration = 0;//音频时长
    /**
     * Receives the duration and the current position on every tick while playing; null turns these
     * updates off.
     */
    public MyProssCallBack prossCallBack;

    /** Progress of the playing chapter for the floating player. */
    public interface MyProssCallBack {
        /**
         * allTime is the chapter duration and currTime the player position, both in milliseconds,
         * sent once a second from updateProgress.
         */
        void setPross(float allTime, long currTime);
    }

    public void setProssCallBack(MyProssCallBack callBack) {
        prossCallBack = callBack;
    }
    /**
     * startTime is the wall-clock time in milliseconds when the service was created. pauseTime is
     * the time of the last pause made through togglePlayPause. Both go into the listen-book
     * reports as strings.
     */
    public long startTime = 0, pauseTime = 0;
    /**
     * Checked on each tick against the stop value stored under "listener_time", and used to time
     * the 30-second report; setTickCount overwrites it.
     */
    public int tickCount = 0;//计时，每秒进行一次+
    /**
     * Restarts at 0 in setTimerMode and whenever the threshold of the current mode is passed.
     */
    public int modeTimeCount = 0;//切换模式就修改
    /**
     * The values match TIMER_MODE_TIME and TIMER_MODE_CHAPTER; any other value turns off both mode
     * events.
     */
    public int timerMode = 1;//定时模式：1=按时间，2=按章节
    /**
     * A running total passed to changeActivityTask on each tick; only setActivityTimeValue and
     * resetCounters lower it.
     */
    public int activityTime = 0;//限时活动时间
    /**
     * Ticks not yet saved through saveLockTime. While listenLimit is set, it is saved and zeroed
     * each time it reaches a multiple of 10, and onDestroy saves what is left.
     */
    public int lockTime = 0;//听书限制计时
    /**
     * 0 turns off the listen-limit check. Any other value is passed with lockTime to isCanListen
     * on each tick.
     */
    public int listenLimit = 0;//休眠时间
    /**
     * Speed-time ticks not yet saved. With no speed limit set, they are dropped on each tick.
     */
    public int speedTimeCount = 0;
    /**
     * 0 means not yet known, so each tick asks getmSpeedTime again; it is also set back to 0 once
     * the speed time runs out.
     */
    public int speedTimeLimit = 0;//加时卡时长
    /**
     * Task ticks not yet saved. The tick saves them at multiples of 5, and onDestroy and
     * saveTaskTimeAndReset save them too.
     */
    public int taskTimeCount = 0;//任务卡听书时长
    public int taskTimeLimit = 0;
    /**
     * Counts up only while showRedBag is set and redBagTimeLimit is positive, and is saved in
     * batches of 5.
     */
    public int redBagTimeCount = 0;//红包卡
    public int redBagTimeLimit = 0;
    /**
     * Restarts at 0 every third tick, after the selrifen update.
     */
    public int recommendCount = 0;//推荐弹窗计数
    /**
     * Set in setRedBagLimit from getShowRedBagTag, and cleared once the red-bag task finishes.
     */
    public boolean showRedBag = false;
    /**
     * When true, a stop caused by the listen limit skips the end-task event and ListenEvent 9.
     */
    public boolean stopRequested = false;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    // These three counters go up by one on every tick, whatever the fast-mode
                    // setting.
                    tickCount++;
                    modeTimeCount++;
                    recommendCount++;
                    /**
                     * 加速模式下每次多计时
                     * */
                    if(CouponUtils.isFastMode(MyApplication.getInstance())){
                        // In fast mode one tick counts as 30 for task, speed, lock and activity
                        // time, and as 80 for the red bag.
                        taskTimeCount = taskTimeCount + 30;
                        speedTimeCount = speedTimeCount + 30;
                        lockTime = lockTime + 30;
                        activityTime = activityTime + 30;
                        redBagTimeCount = redBagTimeCount + 80;
                    }else{
                        lockTime++;
                        taskTimeCount++;
                        speedTimeCount++;
                        activityTime++;
                        redBagTimeCount++;
                    }
                    // Every third tick the accumulated count (3) is added to the listen selrifen
                    // time, then the count restarts from zero.
                    if(recommendCount%3==0){
                        // The time is added only when a listen selrifen exists, but the counter
                        // reset and recycleDialog run on every third tick either way.
                        if(RecommendDialogHelper.getInstance().getListenSelrifen(getApplicationContext())!=null){
                            RecommendDialogHelper.getInstance().addListenSelrifenTime(getApplicationContext(),recommendCount);
                        }
                        recommendCount = 0;
                        SelrifenManager.getInstance().recycleDialog();
                    }
                    // When isCanListen refuses, the return skips updateProgress, so no next tick
                    // is queued and the loop stays stopped until startPlayback posts a new one.
                    if (listenLimit != 0) {
                        if (!ListenTaskHelper.getInstance().isCanListen(lockTime, listenLimit)) {
                            SmLog.info("======停止听书==");
                            //停止播放
                            stopPlayback();
                            if (!stopRequested) {
                                if (ListenTaskHelper.getInstance().isCanEventStop()) {
                                    EventHelper.eventListenEndTask(getApplicationContext(), getTotalTaskTime() + "");
                                }
                                ListenEvent eventMessage = new ListenEvent(9);
                                EventBus.getDefault().post(eventMessage);
                            }
                            return;
                        } else {
                            // Saves in batches. At normal speed lockTime reaches 10 and is saved
                            // and zeroed. In fast mode it grows by 30, which is always a multiple
                            // of 10, so it is saved on every tick.
                            if (lockTime % 10 == 0) {
                                ListenTaskHelper.getInstance().saveLockTime(lockTime);
                                lockTime = 0;
                            }
                        }
                    }
                    /**
                     * 计算听书加时
                     * */
                    if(speedTimeLimit==0){
                        speedTimeLimit =  ListenTaskHelper.getInstance()
                                .getmSpeedTime();
                    }
                    if (taskTimeLimit == 0) {
                        taskTimeLimit = ListenTaskHelper.getInstance()
                                .getmTaskTime();
                    }
                    if (taskTimeLimit != 0) {
                        int time = taskTimeCount + ListenTaskHelper.getInstance()
                                .getTaskTime();
                        // time is the unsaved count plus the saved total. Dividing as floats keeps
                        // the fraction before the multiply by 100. For example, a limit of 600
                        // with 290 saved and 10 unsaved gives time 300, progress 50 and lastMinute
                        // 300.
                        int lastProgress = (int) ((Float.parseFloat("" + time) / Float.parseFloat("" + taskTimeLimit)) * 100);
                        if (lastProgress >= 100) {
                            // This branch neither saves nor zeroes taskTimeCount, so
                            // finishTimeTask runs again on every tick while the total stays at or
                            // above the limit.
                            ListenTaskHelper.getInstance().finishTimeTask();
                        } else {
                            int lastMinute = taskTimeLimit - time;
                            // Saved every fifth tick at normal speed; in fast mode the count grows
                            // by 30, so it is saved on every tick.
                            if (taskTimeCount % 5 == 0) {
                                ListenTaskHelper.getInstance().saveTaskTime(taskTimeCount);
                                taskTimeCount = 0;
                            }
                            ListenTaskHelper.getInstance().onListenTaskChange(lastProgress, lastMinute);
                        }
                    }
                    if(speedTimeLimit != 0){
                        int speedTime = ListenTaskHelper.getInstance().getSpeedTime();
                        // Remaining time is the limit minus the saved and unsaved speed time. For
                        // example, a limit of 1800 with 1790 saved and 5 unsaved leaves 5, so the
                        // change callback runs. At 0 or below, the limit goes back to 0 so the
                        // next tick reloads it, and the pending count is saved.
                        int lastMinute = speedTimeLimit - speedTime - speedTimeCount;
                        SmLog.info("===========speedTime==="+speedTimeLimit+"===mSpeedTime=="+speedTime+"==speedTimeCount=="+speedTimeCount);
                        if (lastMinute > 0) {
                            if (speedTimeCount % 10 == 0) {
                                ListenTaskHelper.getInstance().saveSpeedTime(speedTimeCount);
                                speedTimeCount = 0;
                            }
                            ListenTaskHelper.getInstance().onSpeedTimeChange(lastMinute);
                        } else {
                            speedTimeLimit = 0;
                            ListenTaskHelper.getInstance().onSpeedTimeFinish();
                            ListenTaskHelper.getInstance().saveSpeedTime(speedTimeCount);
                            speedTimeCount = 0;
                        }
                    }else{
                        speedTimeCount = 0;
                    }
                    ListenTaskHelper.getInstance().changeActivityTask(activityTime);
                    /**
                     * 时间听书模式
                     * */
                    if(timerMode==TIMER_MODE_TIME){//听多久
                        // Time mode posts ListenEvent 7 once the count passes 600, that is on tick
                        // 601, then starts over. Chapter mode posts ListenEvent 8 on tick 31.
                        if(modeTimeCount>10*60){//10分钟
                            modeTimeCount = 0;
                            ListenEvent eventMessage = new ListenEvent(7);
                            EventBus.getDefault().post(eventMessage);
                        }
                    }else if(timerMode==TIMER_MODE_CHAPTER){
                        if(modeTimeCount>30){
                            modeTimeCount = 0;
                            ListenEvent eventMessage = new ListenEvent(8);
                            EventBus.getDefault().post(eventMessage);
                        }
                    }
                    /**
                     * 每30秒上报一次听书时长
                     * */
                    if((tickCount+1)%30==0)
                        AppEventHttpUtils.eventListenBook(2,startTime+"",
                            collBook.get_id(),(chapterIndex+1)+"",pauseTime+"");
                    //自身计时器，-1和-2表示未设置
                    long isSave = AppReadFiled.getInstance().getLong(getApplicationContext(),"listener_time");
                    // Any other stored value is a stop time in ticks. Once tickCount reaches it,
                    // the value is set back to -1, playback stops and, as for the listen limit,
                    // no next tick is posted.
                    if (isSave != -1 && isSave != -2) {
                        //达到时间就停止
                        if(tickCount>=isSave){
                            AppReadFiled.getInstance().saveLong(getApplicationContext(), "listener_time", -1);
                            stopPlayback();
                            return;
                        }
                    }
                    /**
                     * 更新红包任务
                     * */
                    if(showRedBag&&redBagTimeLimit>0){
                        if(ListenTaskHelper.getInstance().getRedBagTime()+redBagTimeCount>=redBagTimeLimit){
                            ListenTaskHelper.getInstance().saveRedBagTime(redBagTimeCount);
                            ListenTaskHelper.getInstance().finishRedBagTask(getApplicationContext());
                            redBagTimeLimit = 0;
                            showRedBag = false;
                        }
                        // Saves in batches of 5 ticks, the same way as task time.
                        if(redBagTimeCount%5==0) {
                            ListenTaskHelper.getInstance().saveRedBagTime(redBagTimeCount);
                            redBagTimeCount = 0;
                        }
                    }
                    // updateProgress queues the next tick, so the loop ends on any path that
                    // returns before this line.
                    updateProgress();
                    break;
                case MSG_DURATION:
                    // seekTo does nothing unless the player is playing or paused.
                    int zju = msg.arg1;
                    seekTo(zju);
                    break;
            }
        }
    };
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            //MediaPlayer是一个异步的操作，在准备好之前，不能调用start和pause
            if (isPreparing()) {//mediaplayer处于异步等待状态所以调用
                applyPlaybackSpeed();
                ListenEvent eventMessage = new ListenEvent(3);
                EventBus.getDefault().post(eventMessage);
                startPlayback();
                duration = (int) mediaPlayer.getDuration();
                ListenEvent eventMessage1 = new ListenEvent(1);
                eventMessage1.setTotalTime(duration);
                EventBus.getDefault().post(eventMessage1);
            }
        }
    };
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            long isSave = AppReadFiled.getInstance().getLong(getApplicationContext(),"listener_time");
            // A value of -2 means stop at the end of this chapter. It is reset to -1, playback
            // stops and the next chapter is not played.
            if (isSave != -2) {
                // Any other value moves on through playNext, which wraps from the last chapter
                // back to the first.
                playNext();
            } else {
                AppReadFiled.getInstance().saveLong(getApplicationContext(), "listener_time", -1);
                stopPlayback();
                postEvent("");
            }
        }
    };
    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

            if (playerListener != null) {
            }
        }
    };
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }
    };

    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }
    };
    /**
     * Allows one audio request at a time, including the wait before a retry. Every outcome of
     * requestAudio sets it back to true.
     */
    public boolean canRequest = true;
    /**
     * playChapter sets it to 1 before each new request, which allows one delayed retry when the
     * server says the audio is not ready.
     */
    public int retryCount = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new, empty binder for each bind; it gives the client nothing to call.
        return new PlayBinder();
    }

    @Override
    public void onCreate() {
        // No book is loaded yet, so the first notification uses a null book. The handler already
        // exists from the field initializer when initQuitTimer passes it on, and registering with
        // PlayAppHelper lets syncChapter find this instance.
        super.onCreate();
        startTime = System.currentTimeMillis();
        ListenNotificationUtils.get().init(this);
        ListenNotificationUtils.get().initFirst(collBook,"未知");
        initPlayer();
        initMediaSession();
        initAudioFocus();
        initEmpty();
        registerNoisyReceiver();
        initQuitTimer();
        PlayAppHelper.get().setPlayService(this);
    }

    @Override
    public void onDestroy() {
        // Unsaved counts are saved first, then the handler's queue is cleared and the handler is
        // set to null, which makes startPlayback return early. The player is reset before it is
        // released.
        super.onDestroy();
        if(listenLimit!=0){
            ListenTaskHelper.getInstance().saveLockTime(lockTime);
        }
        if(speedTimeLimit!=0){
            ListenTaskHelper.getInstance().saveSpeedTime(speedTimeCount);
        }
        ListenTaskHelper.getInstance().saveTaskTime(taskTimeCount);
        ListenTaskHelper.getInstance().stopActivityTaskTimer();
        AppReadFiled.getInstance().savBoolean(getApplicationContext(),"play_listen_book",false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ListenBookManager.getInstance().setListener(null);
        audioFocus.abandonAudioFocus();
        mediaSession.release();
        unregisterReceiver(noisyReceiver);
        ListenNotificationUtils.get().cancelAll();
        PlayAppHelper.get().setPlayService(null);
        QuitTimer.getInstance().stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents with a "bookid" extra for a book found in the database get past the early
        // returns. Once one does, START_REDELIVER_INTENT asks the system to deliver the last
        // intent again if the service is killed.
        ListenNotificationUtils.get().initFirst(collBook,"未知");
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String bookId = intent.getStringExtra("bookid");//获取当前读的书籍
        if (TextUtils.isEmpty(bookId)) {
            return super.onStartCommand(intent, flags, startId);
        }
        collBook = BookRepository.getInstance().getCollBook(bookId);//查询当前书籍的状态
        if (collBook == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        ListenBookManager.getInstance().setBookId(bookId);
        ListenBookManager.getInstance().setCoverUrl(collBook.getCover());
        if (firstStart) {
            firstStart = false;
            ListenNotificationUtils.get().initFirst(collBook,"未知");
        }
        // With chapters already loaded, the intent's action runs at once. Otherwise ListenEvent 5
        // and a loading notification go out, and loadBookData replaces both chapters and collBook
        // from BookInfoManager.
        if (chapters != null && chapters.size() > 0) {
            handleIntentAction(intent);
        } else {
            ListenEvent message = new ListenEvent(5);
            EventBus.getDefault().post(message);
            //显示通知栏加载中
            showLoadingNotification();
            loadBookData(intent);
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * A value of 0 makes the next tick load the limit from getmSpeedTime.
     */
    public void setSpeedLimit(int limit) {
        this.speedTimeLimit = limit;
    }

    /**
     * A value of 0 turns off the listen-limit stop.
     */
    public void setListenLimit(int limit) {
        this.listenLimit = limit;
    }

    public void setTickCount(int count) {
        this.tickCount = count;
    }

    /**
     * A value of 0 makes the next tick load the limit from getmTaskTime.
     */
    public void setTaskLimit(int limit) {
        this.taskTimeLimit = limit;
    }

    /**
     * False while requestAudio is in flight or waiting to retry.
     */
    public boolean canRequestAudio() {
        return canRequest;
    }

    public boolean isStopped() {
        return playState == 100;
    }

    public boolean isPaused() {
        return playState == 103;
    }

    public boolean isPlaying() {
        return playState == 102;
    }

    public boolean isPreparing() {
        return playState == 101;
    }

    public void playPrevious() {
        if (chapters == null) {
            return;
        }
        // Stopping first ends the old chapter's state. The index may drop to -1, which playChapter
        // wraps to the last chapter.
        currentAudio = null;
        stopPlayback();
        chapterIndex--;
        playChapter(chapterIndex);
    }

    public void playNext() {
        if (chapters == null) {
            return;
        }
        currentAudio = null;
        stopPlayback();
        // Past the end wraps to the start: with 10 chapters, index 9 becomes 10, which playChapter
        // turns into 0.
        chapterIndex++;
        playChapter(chapterIndex);
    }

    public void shutdown() {
        // Stops the quit timer too, then ends the service, so onDestroy saves the counters.
        stopPlayback();
        QuitTimer.getInstance().stop();
        stopSelf();
    }

    /**
     * Looks for the chapter's audio in this order: an existing local file, using or creating the
     * database record; then a database record without a file, played from its URL; then a network
     * request when neither exists.
     */
    public void playChapter(int index) {
        if (chapters == null) {
            return;
        }
        // Wrap-around: -1 becomes the last index and the list size becomes 0.
        if (index < 0) {
            index = chapters.size() - 1;
        } else if (index >= chapters.size()) {
            index = 0;
        }
        chapterIndex = index;
        if (index > chapters.size()) {
            return;
        }
        //查用对应的数据库的音频文件
        ListenAudioBean audioBean = null;
        try {
            // If the lookup throws, audioBean stays null, and the chapter is handled as if it had
            // no record.
            audioBean = BookRepository.getInstance().getListenAudioBean(
                    buildAudioId(chapters.get(chapterIndex)));
        }catch (Exception e){
            e.printStackTrace();
        }
        ListenEvent message = new ListenEvent(5);
        EventBus.getDefault().post(message);
        //显示通知栏加载中
        showLoadingNotification();
        String path = FileUtils.getAudioPath(collBook.get_id(),buildAudioId(chapters.get(chapterIndex)));
        File mFile = new File(path);
        if(mFile.exists()){
            // A file with no record gets a record built from the chapter. Its size and length are
            // estimated from the word count and the current voice, and it is saved so later
            // lookups find it.
            if(audioBean==null){
                audioBean = new ListenAudioBean();
                audioBean.set_id(buildAudioId(chapters.get(chapterIndex)));
                audioBean.setTitle(chapters.get(chapterIndex).getTitle());
                audioBean.setBookId(collBook.get_id());
                audioBean.setTimbre_id(AppReadFiled.getInstance().getString(getApplicationContext(),
                        "timbreid"));
                audioBean.setChapter_num(chapters.get(chapterIndex).getChapter_num());
                audioBean.setAudio_url(path);
                audioBean.setSize(ListenConstant.getAudioSize(chapters.get(chapterIndex).getWords()
                        , PlayAppHelper.get().getVoiceId(getBaseContext())));
                audioBean.setLongtime(ListenConstant.getAudioTime(chapters.get(chapterIndex).getWords()
                , PlayAppHelper.get().getVoiceId(getBaseContext())));
                BookRepository.getInstance().saveListenAudioBean(audioBean);
            }
            playAudio(audioBean);
        }else{
            // With no file and no record, retryCount is reset so this new request gets its own
            // single retry.
            if(audioBean==null){
                retryCount = 1;
                requestAudio(collBook.get_id(), chapters.get(chapterIndex));
            }else{
                playAudio(audioBean);
            }
        }
    }

    public void selectChapter(int index) {
        // playChapter sets chapterIndex again after wrapping, so an index out of range still ends
        // up wrapped.
        chapterIndex = index;
        playChapter(index);
    }

    public void playAudio(ListenAudioBean audio) {
        currentAudio = audio;
        // A null audio is stored as currentAudio, and an error ListenEvent 4 goes out.
        if (audio == null) {
            ListenEvent message = new ListenEvent(4);
            message.setContent("播放异常");
            EventBus.getDefault().post(message);
            return;
        }
        ensureListener();
        // Reading progress is saved as soon as a chapter is chosen, before its audio is prepared.
        saveReadProgress(chapterIndex);//保存目录进度
        if (playerListener != null)
            playerListener.onChange(chapterIndex);
        initPlayer();
        try {
            // The player is reused for each chapter, so it is reset before a new source is set. A
            // local file is used when present; otherwise the stored audio URL is used.
            mediaPlayer.reset();
            String path = FileUtils.getAudioPath(collBook.get_id(),buildAudioId(chapters.get(chapterIndex)));
            File mFile = new File(path);
            if(mFile.exists()){
                mediaPlayer.setDataSource(path);
            }else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(currentAudio.getAudio_url());
            }
            mediaPlayer.prepareAsync();//mediaplayer处于异步等待状态所以调用 prepareAsync接口，让底层为播放做准备
            //进入准备播放状态
            playState = 101;
            // 这里需要对MediaPlayer设置监听器,准备监听回调,OnPreparedListener
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            ListenNotificationUtils.get().showPlay(collBook, audio.getTitle());//显示通知栏
            mediaSession.updatePlaybackState();//按照状态更新播放模式
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync posts ListenEvent 4 with its own error
            // text and leaves the state as it was.
            e.printStackTrace();
            //可能播放异常
            ListenEvent message = new ListenEvent(4);
            message.setContent("播放异常_2");
            EventBus.getDefault().post(message);
        }
    }

    public final void ensureListener() {
        //没有播放监听时发出通知
        if (playerListener == null)
            EventBus.getDefault().post(new ListenEvent(11));
    }

    public int getDurationValue() {
        return duration;
    }

    public void seekTo(int msec) {//按照播放时间来
        // Ignored while preparing or stopped. Listeners and the media session get the new position
        // at once instead of waiting for the next tick.
        if (isPlaying() || isPaused()) {
            mediaPlayer.seekTo(msec);
            if (playerListener != null) {
                playerListener.onUpdateProgress(msec);
            }
            mediaSession.updatePlaybackState();
        }
    }

    public final void registerNoisyReceiver() {
        // 给MediaPlayer注册一个监听拔出耳机的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("cn.ycbjie.lock");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(noisyReceiver, intentFilter);
    }

    /**
     * 获取当前获取的媒体数据
     */
    public void requestAudio(String book_id, BookChapterBean chapterBean) {
        // If another request is pending, this call is dropped.
        if (!canRequest) {
            return;
        }
        canRequest = false;
        HashMap stringStringMap = new HashMap<>();
        stringStringMap.put("book_id", book_id);
        // The server is asked for the chapter number with the current voice; the voice is also
        // part of the id under which the answer is stored.
        stringStringMap.put("chapter_num", chapterBean.getChapter_num());
        stringStringMap.put("voice_id", PlayAppHelper.get().getVoiceId(getBaseContext()));
        HttpCall.create().get(stringStringMap,
                HttpContents.BASE_URL,
                HttpContents.GETAUDIO_URL,
                new TypeToken<ComBaseBean<ListenAudioBean>>() {
                },
                new HttpCallLinster() {
                    @Override
                    public void errorMsg(String msg) {
                        canRequest = true;
                        ListenEvent message = new ListenEvent(4);
                        message.setContent(msg);
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void success(ComBaseBean data) {
                        if(data!=null){
                            ListenAudioBean audioBean = (ListenAudioBean) data.getData();
                            if (audioBean != null) {
                                // Status 1 means the audio is ready. It plays first and is then
                                // stored under this chapter's id. playAudio has just made this
                                // bean currentAudio, so its chapter number is copied onto itself.
                                if (audioBean.getStatus() == 1) {
                                    canRequest = true;
                                    playAudio(audioBean);
                                    //数据库同步处理
                                    audioBean.set_id(buildAudioId(chapterBean));
                                    audioBean.setTitle(chapterBean.getTitle());
                                    audioBean.setBookId(collBook.get_id());
                                    audioBean.setTimbre_id(PlayAppHelper.get().
                                            getVoiceId(getBaseContext()));
                                    audioBean.setChapter_num(currentAudio.getChapter_num());
                                    audioBean.setSize(ListenConstant.getAudioSize(chapterBean.getWords()
                                            , PlayAppHelper.get().getVoiceId(getBaseContext())));
                                    audioBean.setLongtime(ListenConstant.getAudioTime(chapterBean.getWords()
                                            , PlayAppHelper.get().getVoiceId(getBaseContext())));
                                    BookRepository.getInstance().saveListenAudioBean(audioBean);
                                } else {
                                    // The first response that is not ready waits 3 seconds on a
                                    // new thread, then sets canRequest back and asks again from
                                    // that thread. A second such response posts a failure message.
                                    if(retryCount==1){
                                        retryCount++;
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    Thread.sleep(3 * 1000);
                                                    canRequest = true;
                                                    //3秒后重试一次
                                                    requestAudio(book_id,chapterBean);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                    }else {
                                        canRequest = true;
                                        postEvent("AI正在录制，请5秒后再试");//播放失败
                                    }
                                }
                            } else {
                                canRequest = true;
                                postEvent("");//播放失败
                            }
                        }else{
                            canRequest = true;
                            postEvent("");//播放失败
                        }
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    public long getCurrentPosition() {
        // Returns 0 while stopped or preparing, when the player has no position to read.
        if (isPlaying() || isPaused())
            return mediaPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * Reads "chapter#position" as written by updateProgress under the book id plus
     * "playlistenpro". For example, "4#125000" with chapterIndex 4 gives 125000. A different
     * chapter, a bad format or a parse error gives 0.
     */
    public final int getSavedPosition() {
        int position = 0;
        try {
            String progress = AppReadFiled.getInstance().getString(getApplicationContext(),
                collBook.get_id()+"playlistenpro");
            if (!TextUtils.isEmpty(progress)) {
                String[] progressArr = progress.split("#");
                if(progressArr.length==2){
                    int saveChapter = Integer.parseInt(progressArr[0]);
                    if(saveChapter==chapterIndex){
                        position = Integer.parseInt(progressArr[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    public final void startPlayback() {
        // Starts only from preparing or paused. A bad chapter index, a missing audio, or a refused
        // audio-focus request all leave the state as it was.
        if (!isPreparing() && !isPaused()) return;
        if (currentAudio == null)
            return;
        if (chapters != null && chapters.size() <= chapterIndex) {
            return;
        }
        if (audioFocus.requestAudioFocus()) {
            if (mediaPlayer == null) {
                return;
            }
            if (handler == null) {
                return;
            }
            mediaPlayer.start();
            AppReadFiled.getInstance().savBoolean(getApplicationContext(),"play_listen_book",true);
            AppEventHttpUtils.eventListenBook(1,startTime+"",collBook.get_id(),(chapterIndex+1)+"");
            playState = 102;
            if (handler != null) {
                // Clearing the queue before posting tick 0 keeps a single tick loop running,
                // however many times playback starts.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
            }
            ensureListener();
            if (playerListener != null)
                playerListener.onPlayerStart();
            ListenNotificationUtils.get().showPlay(collBook, chapters.get(chapterIndex).getTitle());//显示通知栏
            if (!hasStarted) {
                hasStarted = true;
            }
            mediaSession.updatePlaybackState();//更新状态为正在播放
            // Also runs when resuming from a pause, when the saved value is the position written
            // on the last tick, so playback seeks back to about where it stopped.
            int seekPosition = getSavedPosition();
            if (seekPosition > 0) {//上次听书退出更新的进度
                seekTo(seekPosition);
            }
        }
    }

    public void stopPlayback() {
        // The flag is cleared even when playback is already stopped. pausePlayback runs first to
        // end the tick loop and show the pause notification, then reset() puts the player in state
        // 100.
        AppReadFiled.getInstance().savBoolean(getApplicationContext(),"play_listen_book",false);
        if (isStopped()) return;
        ensureListener();
        if (playerListener != null)
            playerListener.onPlayerStop();
        pausePlayback();
        ListenEvent message = new ListenEvent(4);
        EventBus.getDefault().post(message);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            playState = 100;
        }
    }

    public final void updateProgress() {
        ensureListener();
        // While playing, the position is written for getSavedPosition each second as
        // "chapter#position".
        if (isPlaying() && playerListener != null) {
            long posit = mediaPlayer.getCurrentPosition();
            playerListener.onUpdateProgress((int) posit);
            if(collBook!=null){
                AppReadFiled.getInstance()
                        .saveString(getApplicationContext(), collBook.get_id()+"playlistenpro", chapterIndex + "#" + posit);
            }
        }
        if (isPlaying() && prossCallBack != null) {
            prossCallBack.setPross(duration, mediaPlayer.getCurrentPosition());
        }
        if(isPlaying()&& ListenBookManager.getInstance().getListener()!=null){
            ListenBookManager.getInstance().getListener().onProgress(duration,(int)mediaPlayer.getCurrentPosition());
        }
        // Queues the next tick one second from now; this is the only place the loop queues its
        // next tick.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public int getCurrentChapter() {
        return chapterIndex;
    }

    public final void initAudioFocus() {
        audioFocus = new AudioFocusManager(this);
    }

    public final void initMediaSession() {
        mediaSession = new MediaSessionManager(this);
    }

    public final void postEvent(String msg) {
        // Posts ListenEvent 4. Callers pass an empty string for a failure with no message.
        ListenEvent message = new ListenEvent(4);
        message.setContent(msg);
        EventBus.getDefault().post(message);
    }

    public final void initQuitTimer() {
        // QuitTimer gets this service and its handler; events it reports back are ignored here.
        QuitTimer.getInstance().init(this, handler, new EventCallback<Long>() {
            @Override
            public void onEvent(Long aLong) {
            }
        });
    }

    public final void initPlayer() {
        // Options are set only when the player is first created, because the same instance is
        // reset and reused for every chapter.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOption(1, "analyzemaxduration", 100L);
            mediaPlayer.setOption(1, "flush_packets", 1L);
            mediaPlayer.setOption(4, "packet-buffering", 0L);
            mediaPlayer.setOption(4, "framedrop", 1L);
            mediaPlayer.setOption(4, "an", 1L);
            mediaPlayer.setOption(4, "find_stream_info", 0L);
            mediaPlayer.setOption(2, "skip_loop_filter", 48L);
            mediaPlayer.setOption(4, "render-wait-start", 1L);
        }
    }

    public final void initEmpty() {

    }

    public final void showLoadingNotification() {
        try {
            // An index with no chapter, such as -1 before a book is read, throws inside the try
            // and shows no notification.
            if (chapters != null && collBook != null)
                ListenNotificationUtils.get().showLoading(collBook, chapters.get(chapterIndex).getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final String buildAudioId(BookChapterBean chapterBean) {
        // The book id, chapter number and current voice id joined with no separator. For example,
        // "b1", "12" and "3" give "b1123", so a voice change gives another file and record.
        return collBook.get_id() + chapterBean.getChapter_num() +
                PlayAppHelper.get().getVoiceId(getBaseContext());//说话人;
    }

    /**
     * Sets state 103 and ends the tick loop from any state while a player exists, including when
     * stopPlayback calls it.
     */
    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playState = 103;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.removeMessages(0);
            }
            AppReadFiled.getInstance().savBoolean(getApplicationContext(),"play_listen_book",false);
            ensureListener();
            if (playerListener != null)
                playerListener.onPlayerPause();
            if (chapterIndex < chapters.size()) {
                ListenNotificationUtils.get().showPause(collBook,
                    chapters.get(chapterIndex).getTitle());//显示通知栏
            }
            if (hasStarted) {
                hasStarted = false;
            }
            mediaSession.updatePlaybackState();
        }
    }

    public void togglePlayPause() {
        // Preparing leads to a full stop, and preparedListener then ignores the late callback.
        // Playing leads to a pause. Both send a type-3 report with the pause time. Paused resumes,
        // and stopped plays the current chapter again.
        if (isPreparing()) {
            stopPlayback();
            pauseTime = System.currentTimeMillis();
            AppEventHttpUtils.eventListenBook(3,startTime+"",collBook.get_id()
                    ,(chapterIndex+1)+"",pauseTime+"");
        } else if (isPlaying()) {
            pausePlayback();
            pauseTime = System.currentTimeMillis();
            AppEventHttpUtils.eventListenBook(3,startTime+"",collBook.get_id()
                    ,(chapterIndex+1)+"",pauseTime+"");
        } else if (isPaused()) {
            startPlayback();
        } else {
            playChapter(getCurrentChapter());
        }
    }

    /**
     * Takes chapters and the book from BookInfoManager and starts at the saved read chapter. The
     * intent is handled only when there are chapters.
     */
    public final void loadBookData(Intent intent) {
        chapters = BookInfoManager.getInstance().getBookChapterBeans();
        collBook = BookInfoManager.getInstance().getCollBookBean();
        if (collBook != null) {
            chapterIndex = collBook.getRead_chapter();
            if (chapters != null && chapters.size() > 0) {
                ListenBookManager.getInstance().setBookId(collBook.get_id());
                ListenBookManager.getInstance().setCoverUrl(collBook.getCover());
                handleIntentAction(intent);
            }
        }
    }

    /**
     * Switches and starts playing only when a different book was already loaded. A first book, or
     * the same book again, only replaces the data.
     */
    public void openBook(CollBookBean bookBean, ArrayList<BookChapterBean> beans) {
        ListenBookManager.getInstance().setBookId(bookBean.get_id());
        ListenBookManager.getInstance().setCoverUrl(bookBean.getCover());
        if (collBook != null && !bookBean.get_id().equals(collBook.get_id())) {
            collBook = bookBean;
            chapters = beans;
            //切换数据
            switchBook(bookBean);
        } else {
            collBook = bookBean;
            chapters = beans;
        }
    }

    /**
     * Playback starts again at the book's saved read chapter.
     */
    public void switchBook(CollBookBean bookBean) {
        collBook = bookBean;
        if (collBook != null) {
            chapterIndex = collBook.getRead_chapter();
            stopPlayback();
            EventBus.getDefault().post(new ListenEvent(4));
            playChapter(chapterIndex);
        }
    }

    /**
     * 进行上下页，播放下一章上一章的处理
     */
    public final void handleIntentAction(Intent intent) {
        if (intent == null) return;
        if (intent.getAction() == null) return;
        String action = intent.getAction();
        switch (action) {
            case "TYPE_PRE":
                playPrevious();
                break;
            case "TYPE_NEXT":
                playNext();
                break;
            case "TYPE_INIT":
                if(!isPlaying()){
                    EventBus.getDefault().post(new ListenEvent(4));
                }
                break;
            case "TYPE_START_PAUSE":
                togglePlayPause();
                break;
            case "cn.ycbjie.lock":
                break;
            default:
                break;
        }
    }

    public long getStartTimestamp() {
        return startTime;
    }

    public long getPauseTimestamp() {
        return pauseTime;
    }

    public CollBookBean getCollBookValue() {
        return collBook;
    }

    /**
     * A static entry point that does nothing when no service is registered with PlayAppHelper.
     */
    public static void syncChapter(String bookId, int chapterId) {
        if (PlayAppHelper.get().getPlayService() != null) {
            PlayAppHelper.get().getPlayService().updateChapterIfSameBook(bookId, chapterId);
        }
    }

    /**
     * 同一本书时更新章节：正在播放则切到指定章节，否则仅记录章节索引
     * */
    public void updateChapterIfSameBook(String bookId, int chapterId) {
        // A different book is ignored. bookId must be non-null because equals is called on it.
        if (collBook != null && bookId.equals(collBook.get_id())) {
            if (isPlaying()) {
                if (chapterId != chapterIndex) {
                    playChapter(chapterId);
                }
            } else {
                chapterIndex = chapterId;
            }
        }
    }

    /**
     * 存储阅读记录
     */
    public final void saveReadProgress(int chapterId) {
        collBook.setRead_chapter(chapterId);
        collBook.setPageposi(0);
        collBook.setRead_prop(formatProgress(chapterId));
        collBook.setLastRead(System.currentTimeMillis());
        collBook.setRead_last_chapter_page("0");
        EventBus.getDefault().post(new BookDetailEvent(collBook));//更新bookshelf阅读进度
        BookRepository.getInstance().updateCollBook(collBook);
        SystemHttpUtils.updataBookShelf(collBook, "", null, chapterId);
    }

    /**
     * The percentage is (index + 1) / chapter count × 100, written with two decimals. For example,
     * index 4 of 10 chapters gives 50. On an exception it returns "0".
     */
    public String formatProgress(int index) {
        try {
            double chapterNumber = Double.parseDouble("" + (index + 1));
            return NumberUtils.formatTwoDecimals((chapterNumber / chapters.size()) * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    public void setPlayerListener(OnPlayerEventListener listener) {
        playerListener = listener;
    }

    /**
     * Resolves the current chapter again from the start. Because the audio id includes the voice,
     * this picks up a changed voice.
     */
    public void reloadChapter() {
        if (chapters == null) return;
        stopPlayback();
        currentAudio = null;
        playChapter(chapterIndex);
    }

    public void clearListener() {
        playerListener = null;
    }

    /**
     * The speed argument is not used; the stored "speaking_num" value is applied, and only while
     * the player is playing. It returns false every time.
     */
    public boolean onSpeedChanged(float speed) {
        if (currentAudio != null) {
            if (mediaPlayer.isPlaying()) {
                applyPlaybackSpeed();
            }
        }
        return false;
    }

    public final void applyPlaybackSpeed() {
        // Changes speed only on API 23 and above. A stored value of 0 or less gives normal speed
        // 1.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer != null) {
                try {
                    float speed = AppReadFiled.getInstance().getFloat(this, "speaking_num");
                    if (speed > 0) {
                        mediaPlayer.setSpeed(speed);
                    }else{
                        mediaPlayer.setSpeed(1.0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the pending red-bag count before the new limit takes effect. The flag turns on only
     * when getShowRedBagTag returns 1.
     */
    public void setRedBagLimit(int redBagLimit) {
        this.redBagTimeLimit = redBagLimit;
        if(showRedBag){
            ListenTaskHelper.getInstance().saveRedBagTime(redBagTimeCount);
            redBagTimeCount = 0;
        }
        if(ListenTaskHelper.getInstance().getShowRedBagTag()==1){
            showRedBag = true;
        }else{
            showRedBag = false;
        }
    }

    public int getTimerType() {
        return timerMode;
    }

    public void setTimerMode(int timerMode) {
        // Starts the mode count again, so the new mode waits its full interval.
        this.timerMode = timerMode;
        modeTimeCount = 0;
    }

    /**
     * Adds the unsaved ticks to the saved total; the listen-limit stop reports this value.
     */
    public int getTotalTaskTime() {
        return taskTimeCount+ListenTaskHelper.getInstance().getTaskTime();
    }

    public void setActivityTimeValue(int time) {
        this.activityTime = time;
    }

    /**
     * Stops playback and the service, and sends a type-4 report that carries eventType where other
     * reports carry the book id.
     */
    public void stopWithReason(String eventType) {
        //直接停止后台的听书
        stopPlayback();
        stopSelf();
        AppEventHttpUtils.eventListenBook(4,startTime+"",eventType,(getCurrentChapter()+1)+"",pauseTime+"");
    }

    /**
     * Uses a foreground-service start on Android O and above. The "bookid" extra is what
     * onStartCommand needs before it acts.
     */
    public static void startForBook(Context context, String action, String bookId) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        intent.putExtra("bookid", bookId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else context.startService(intent);
    }

    /**
     * Adds no "bookid" extra, and onStartCommand returns before handling any intent without one.
     */
    public static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, PlayService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else context.startService(intent);
    }

    public void setStopRequested(boolean stopRequested) {
        this.stopRequested = stopRequested;
    }

    /**
     * Drops the unsaved lock, task, speed and activity counts without saving them.
     */
    public void resetCounters() {
        lockTime=0;
        taskTimeCount=0;
        speedTimeCount=0;
        activityTime=0;
    }

    /**
     * Saves the pending task ticks before zeroing them, so none are lost.
     */
    public void saveTaskTimeAndReset() {
        ListenTaskHelper.getInstance().saveTaskTime(taskTimeCount);
        taskTimeCount=0;
    }

    public class PlayBinder extends Binder {

    }

    /**
     * Values for timerMode. MSG_UPDATE is 0, the value startPlayback and updateProgress post as a
     * literal.
     */
    public static final int TIMER_MODE_TIME = 1;
    public static final int TIMER_MODE_CHAPTER = 2;
    public static final int MSG_UPDATE = 0;
    public static final int MSG_DURATION = 0x03;
}
