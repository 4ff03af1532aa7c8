/*
 * Drives a one-second Timer that counts reading time and fires reader callbacks. Each tick adds to
 * the reading counter and, when isXianjinHb is true, to a per-book red-packet counter. Both
 * counters are written into BookTimeSaveUtils totals at 40 ticks, when counting restarts, or on
 * stop, and each write calls call(3). The same tick also drives banner refresh, inserted-ad
 * timing, the chapter gate, a config refresh every 300 ticks, and the book-event and double-reward
 * countdowns. Callers set the callback, call startWork to create the timer and startGoldTimeWork
 * to begin counting, then stopTimer or destroyRead to end.
 */
package com.pelsavo.novel.utils.time;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.app.MyApplication;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BookLookTimeUtils {

    /**
     * Set to -1 by startAd so the first tick brings it to 0; with startAd(30) the first insert
     * fires on tick 31, then every 30 ticks.
     */
    public int adTimeCount = -1;//插入广告计时
    public int adTime = -1;//插入广告总时间
    public int bannerAdCount = 0;//广告位计时
    public int bannerDefaultCount = 20;//广告刷新默认时间
    /**
     * With a value of 5 the tick lowers it to 4, 3, 2 and 1, and the banner refresh fires on the
     * fourth tick; 0 or less disables the countdown.
     */
    public int bottom_delay = -1;//延迟n秒-1为不延时
    public boolean canRefreshBanner = false;//是否可以刷新广告
    /**
     * Starts at 1 and is raised before testing, so canAuthTouch fires on the 2nd tick and then on
     * every third tick.
     */
    public int authcountcount = 1;


    public int refreshConfigCount = 0;//刷新详情计时
    public int goldTimecount = 0;//看书时间计时
    public boolean readBookTimerIsRun = false;//阅读时间是否在运行
    public int hbTimeCount = 0;//红包计时
    public boolean xianjinhongTimerIsrun = false;//红包计时是否在运行

    /**
     * Static, so the flag is shared by every instance and decides whether read time also goes to
     * the separate精品 total in saveJingpinTime.
     */
    public static boolean isjingpinttag = false;//当前小说是否是精品小说
    public BookTimeSaveUtils timeUtils;
    public Timer timer;

    public interface TimerCallBack {
        void call(int type);

        void refreshConfigTask();//刷新详情

        void readBookTask(int time);//看书时间任务

        void hbReadTask();//红包任务

        void clearHongbao();
        void bannerRefresh();//banner刷新
        void canRead();//可以看书
        void canAuthTouch();
        void canFillBookEvent();//可以填充书的事件
        void doubleVideoCallFinish();//双倍福利计数结束
    }

    public void setIsjingpinttag(boolean isjingpinttag) {
        BookLookTimeUtils.isjingpinttag = isjingpinttag;
    }

    public TimerCallBack callBack;

    public void setCallBack(TimerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Static and shared; it is part of the storage key for red-packet seconds, so it must be set
     * before counting for a book starts.
     */
    public static String bookid = "";

    public void refreshWork() {
        refreshConfigCount = 0;
    }

    public static String getBookid() {
        return bookid;
    }

    public static void setBookid(String bookid) {
        BookLookTimeUtils.bookid = bookid;
    }

    /**
     * Writes whatever has been counted, with no 3-second minimum, and calls call(3) only for a
     * counter that was running.
     */
    public synchronized void stopReadBookTime() {
        if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
            if (xianjinhongTimerIsrun) {
                BookTimeSaveUtils.saveTimeHb(bookid, BookTimeSaveUtils.getTimeHb(bookid) + hbTimeCount);
                hbTimeCount = 0;
                xianjinhongTimerIsrun = false;
                if (callBack != null) {
                    callBack.call(3);
                }
            }
            xianjinhongTimerIsrun = false;
        }
        if (readBookTimerIsRun) {
            if (isjingpinttag) {
                BookTimeSaveUtils.getInstance().saveJingpinTime(goldTimecount);
            }
            RecommendDialogHelper.getInstance().setInReadTime(MyApplication.getInstance(), goldTimecount);
            BookTimeSaveUtils.getInstance().saveTime(BookTimeSaveUtils.getInstance().getTime() + goldTimecount);
            goldTimecount = 0;
            readBookTimerIsRun = false;
            if (callBack != null) {
                callBack.call(3);
            }
        }
        readBookTimerIsRun = false;
    }


    //开启广告计时
    public void startAd(int adTime) {
        // The interval is counted in timer ticks and compared with adTimeCount on each tick.
        this.adTime = adTime;
        SmLog.info(" 广告插入总时间" + this.adTime);
        adTimeCount = -1;
    }

    public void stopAd() {
        adTime = -1;
    }

    //开启广告2计时
    public void restartAdTimeCount() {
        adTimeCount = 0;
    }

    //开始章节计算
    public void startChapterWord() {
        // Five ticks later canRead is posted; while the count stays at zero or below, canRead is
        // posted again on every tick until this resets it.
        chaptercount = 5;
    }


    //开启阅读时间计时
    public synchronized void startGoldTimeWork() {
        if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
            if (xianjinhongTimerIsrun) {
                if (hbTimeCount >= 3) {
                    BookTimeSaveUtils.saveTimeHb(bookid, hbTimeCount + BookTimeSaveUtils.getTimeHb(bookid));
                    if (callBack != null) {
                        callBack.call(3);
                    }
                }
                //重置
                hbTimeCount = 0;
                xianjinhongTimerIsrun = true;
            }
            hbTimeCount = 0;
            xianjinhongTimerIsrun = true;
        }
        if (readBookTimerIsRun) {
            if (goldTimecount >= 3) {
                RecommendDialogHelper.getInstance().setInReadTime(MyApplication.getInstance(), goldTimecount);
                BookTimeSaveUtils.getInstance().saveTime(goldTimecount + BookTimeSaveUtils.getInstance().getTime());
                SmLog.info("保存时间===" + goldTimecount + "======" + BookTimeSaveUtils.getInstance().getTime());
                if (isjingpinttag) {
                    BookTimeSaveUtils.getInstance().saveJingpinTime(goldTimecount);
                }

                if (callBack != null) {
                    callBack.call(3);
                }
            }
            //重置
            goldTimecount = 0;
        }
        goldTimecount = 0;
        readBookTimerIsRun = true;
    }

    //销毁阅读计时器
    public void destroyRead() {
        // Cancels the timer without writing the pending counts, unlike stopTimer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public int chaptercount = 1;

    public synchronized void startWork() {
        // Only the first call creates a timer, so repeated calls never stack a second task.
        if (timer == null) {
            // The first run is after one second and then runs repeat once per second with fixed
            // delay, so each count is an approximate second; most callbacks run on the timer
            // thread, not the UI thread.
            timer = new Timer();
            //计时器进行计时，需要再子线程当中使用
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Shares the lock with startGoldTimeWork and stopReadBookTime so a tick and a
                    // restart or stop don't both save the same seconds; the lock covers only the
                    // two time counters.
                    synchronized (BookLookTimeUtils.this) {
                    if (readBookTimerIsRun) {
                        goldTimecount++;
                        // At 40 ticks the segment is saved and reading stops counting until
                        // startGoldTimeWork is called again.
                        if (goldTimecount >= 40) {
                            readBookTimerIsRun = false;
                            if (isjingpinttag) {
                                BookTimeSaveUtils.getInstance().saveJingpinTime(goldTimecount);
                            }
                            RecommendDialogHelper.getInstance().setInReadTime(MyApplication.getInstance(), goldTimecount);
                            BookTimeSaveUtils.getInstance().saveTime(BookTimeSaveUtils.getInstance().getTime() + goldTimecount);
                            goldTimecount = 0;
                            if (callBack != null) {
                                callBack.call(3);
                            }
                        }
                    }
                    if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
                        if (xianjinhongTimerIsrun) {
                            hbTimeCount++;
                            if (hbTimeCount >= 40) {
                                xianjinhongTimerIsrun = false;
                                BookTimeSaveUtils.saveTimeHb(bookid, BookTimeSaveUtils.getTimeHb(bookid) + hbTimeCount);
                                //进行存储和清除
                                hbTimeCount = 0;
                                if (callBack != null) {
                                    callBack.call(3);
                                }
                            }
                        }

                    }
                    }
                    // No lock covers this or the counters below; they are touched only from this
                    // tick and the plain setters.
                    authcountcount++;
                    if (authcountcount%3==0){
                        if (callBack != null) {
                            callBack.canAuthTouch();
                        }
                    }
                    // When callBack is null the delay still counts down to 0 and then stops,
                    // without enabling banner refresh.
                    if (bottom_delay > 0) {
                        bottom_delay--;
                        if (bottom_delay <= 1) {
                            if (callBack != null) {
                                canRefreshBanner = true;
                                bottom_delay = -1;
                                bannerAdCount = 0;
                                callBack.bannerRefresh();

                            }
                        }
                    }
                    // Starts at 1, so the very first tick already posts canRead unless
                    // startChapterWord raised it.
                    chaptercount--;
                    if (chaptercount <= 0) {
                        HandlerManager.getInstance().postUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.canRead();
                                }
                            }
                        });
                    }
                    //刷新详情
                    refreshConfigCount++;
                    // Integer division makes this true once the count reaches 300, i.e. every five
                    // minutes of ticks; refreshWork resets it.
                    if (refreshConfigCount / 60 >= 5) {
                        refreshConfigCount = 0;
                        if (callBack != null) {
                            SmLog.info("刷新广告");
                            callBack.call(1);
                        }
                    }
                    //banner广告刷新
                    bannerAdCount++;
                    // The counter wraps every bannerDefaultCount ticks even when canRefreshBanner
                    // is false, so that cycle's refresh is skipped rather than delayed.
                    if (bannerAdCount >= bannerDefaultCount) {
                        bannerAdCount = 0;
                        if (callBack != null && canRefreshBanner) {
                            callBack.bannerRefresh();
                        }
                    }

                    //章节插入广告计数
                    adTimeCount++;
                    // An adTime of -1 (set by stopAd) disables inserts while adTimeCount keeps
                    // rising.
                    if (adTime != -1) {
                        if (adTime == adTimeCount) {
                            adTimeCount = 0;
                            //需要插入广告接口
                            if (callBack != null) {
                                callBack.call(2);
                            }
                        }
                    }
                    // Fires canFillBookEvent on every second tick.
                    eventCountTag++;
                    if (eventCountTag % 2 == 0) {
                        if (callBack != null) {
                            callBack.canFillBookEvent();
                        }
                    }
                    // -2 marks the countdown as idle; startDoubleVideoCount sets 0, and 11 ticks
                    // later the finish callback is posted to the UI thread and the count returns
                    // to idle.
                    if (doubleVideoCount >= 0) {
                        doubleVideoCount += 1;
                        if (doubleVideoCount >= 11) {
                            doubleVideoCount = -2;
                            HandlerManager.getInstance().postUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.doubleVideoCallFinish();
                                    }
                                }
                            });
                        }
                    }
                }
            }, 1000, 1000);
        }
    }

    public int eventCountTag = 0;
    public boolean canLoadTag = false;

    public void setCanLoadTag(boolean canLoadTag) {
        this.canLoadTag = canLoadTag;
    }

    /**
     * Returns progress 0–100. Stored seconds become whole minutes in getMin and are divided by
     * goldTarget: 1500 seconds is 25 minutes, so with a target of 50 the result is 50. A date
     * change first clears the totals and calls refreshConfigTask.
     */
    public int getGoldPross(long goldTarget, long hbTarget) {
        if (BookTimeSaveUtils.getInstance().checkDay()) {
            if (callBack != null) {
                callBack.refreshConfigTask();
            }
        }
        double pross = ((double) BookTimeSaveUtils.getInstance().getMin() / Double.parseDouble(goldTarget + "")) * 100;
        // Clearing canLoadTag makes the task request happen once until setCanLoadTag(true); it
        // also keeps the red-packet request below from firing in the same call.
        if (canLoadTag) {
            if (pross >= 100) {
                if (callBack != null) {
                    canLoadTag = false;
                    SmLog.info("请求金币任务");
                    callBack.readBookTask(1);
                }
            }

        }
        if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
            // Red-packet mode ends 24 hours after the stored start time; clearHongbao is called
            // and progress reads 0.
            if (System.currentTimeMillis() - AppReadFiled.getInstance().getLong(MyApplication.getInstance(), "hbstarttime") > 24 * 60 * 60 * 1000l) {
                if (callBack != null) {
                    callBack.clearHongbao();
                }
                return 0;
            }
            // In red-packet mode the result is replaced by this book's red-packet seconds over
            // hbTarget; these are seconds, not minutes.
            pross = ((double) BookTimeSaveUtils.getInstance().getTimeHb(bookid) / Double.parseDouble(hbTarget + "")) * 100;

            if (canLoadTag) {
                if (pross >= 100) {
                    if (callBack != null) {
                        canLoadTag = false;
                        SmLog.info("请求新人红包任务");
                        callBack.hbReadTask();
                    }
                }
            }
        }
        // Caps the result at 100.
        if (pross >= 100) {
            return 100;
        }
        return (int) pross;
    }

    public int doubleVideoCount = -2;

    //开始进行双倍福利计数
    public void startDoubleVideoCount() {
        doubleVideoCount = 0;
    }

    public void setBottom_delay(int bottom_delay) {
        this.bottom_delay = bottom_delay;
    }


    public void setCanRefreshBanner(boolean canRefreshBanner) {
        this.canRefreshBanner = canRefreshBanner;
    }

    public void setBannerTime(int time) {
        bannerDefaultCount = time;
    }

    public void setBannerAdCount(int count) {
        bannerAdCount = count;
    }

    //停止计时器
    public void stopTimer() {
        // Writes the pending counts through stopReadBookTime before cancelling, so no counted time
        // is lost.
        adTimeCount = 0;
        stopReadBookTime();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setAuthcountcount(int authcountcount) {
        this.authcountcount = authcountcount;
    }
}
