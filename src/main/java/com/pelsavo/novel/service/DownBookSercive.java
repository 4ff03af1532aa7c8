/*
 * Background service that downloads every chapter file of one book, one book at a time. A start
 * intent fills the chapter list, from the local repository or else page by page from the server.
 * Counters are then rebuilt from the files already on disk. A 500 ms timer then hands out batches
 * of up to 200 chapters to asynchronous loaders. Their callbacks update the shared counters, post
 * DownloadStateEvent progress, retry the failed chapters once every chapter has settled, and end
 * the service when each chapter file exists. The download task is saved whenever the service
 * stops.
 */
package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookDownTask;
import com.pelsavo.novel.bean.book.PageOutBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.RxUtils;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.book.ReadContentLoadOne;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.callback.event.FileCallback;
import lib.reader.app.event.download.DownloadStateEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownBookSercive extends Service {

    /**
     * Chapters whose file exists; finishDownload compares this with totalCount to decide
     * completion.
     */
    public int downloadedCount = 0;
    /**
     * Chapters settled in the current pass, whether loaded, failed or already on disk; reaching
     * totalCount triggers a retry of failures.
     */
    public int finishedCount = 0;
    public int failedCount = 0;
    public int retryCount = 0;
    public CompositeDisposable disposables;
    /**
     * True while no book is downloading; onStartCommand only begins work when this is set, and
     * stopDownloadService sets it again.
     */
    public boolean idle = false;
    public BookDownTask downTask;
    public String bookId = "";
    /**
     * Batches start here, so every index below it has already been handed to downloadChapters.
     */
    public int nextChapterIndex = 0;//将要下载的chapter下标

    /**
     * Page number for the next chapter-list request, advanced by fetchChapterList for each page
     * that is not the last.
     */
    public int pageIndex = 1;
    public int totalCount = 0;
    public ArrayList<BookChapterBean> chapters = new ArrayList<>();
    public ArrayList<BookChapterBean> failedChapters = new ArrayList<>();
    public Timer progressTimer;
    public DownloadStateEvent downloadProgress;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        idle = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        stopDownloadService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives no book id, so nothing is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        final String stringExtra = intent.getStringExtra("bookid");
        ReadUtils.isdownbook = true;

        // A second start request while a book is in progress only produces a toast; the running
        // download keeps its state.
        if (idle) {
            idle = false;
            bookId = stringExtra;
            downloadProgress = new DownloadStateEvent();
            downloadProgress.setBookId(stringExtra);
            downloadProgress.setState(1);
            downloadProgress.setProgress(0);
            EventBus.getDefault().post(downloadProgress);

            // Locally stored chapters are preferred; an empty or failed lookup falls back to
            // fetching the list from the server.
            Disposable disposable = BookRepository.getInstance()
                    .getBookChaptersInRx(stringExtra)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe((list, throwable) -> {
                        if (list != null && list.size() > 0) {
                            chapters.clear();
                            chapters.addAll(list);
                            initDownloadState(stringExtra);
                        } else {
                            chapters.clear();
                            fetchChapterList(stringExtra);
                        }
                    });
            addDisposable(disposable);
        } else {
            if (bookId.equals(stringExtra)) {
                MyApplication.getInstance().showToast("该书正在下载中");
            } else {
                MyApplication.getInstance().showToast("正在下载其他书本，请稍后操作");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reuses a stored download task for this book when one exists, otherwise creates a fresh one
     * sized to the chapter list. It then recounts existing chapter files, so work done in an
     * earlier run is not repeated. Finally it starts the batch timer.
     */
    public final void initDownloadState(String key) {
        if (BookRepository.getInstance().getBookDownTask(key) != null) {
            downTask = BookRepository.getInstance().getBookDownTask(key);
        } else {
            downTask = new BookDownTask(key, chapters.size(), 0, 2);
        }

        totalCount = chapters.size();
        nextChapterIndex = 0;
        finishedCount = 0;
        failedChapters.clear();
        downloadedCount = 0;
        for (int i = 0; i < totalCount; i++) {
            if (BookManager.getFileObj(key, chapters.get(i).getTime(), chapters.get(i).getTitle()).exists()) {
                ++downloadedCount;
            }
        }
        scheduleProgressTimer();
    }

    /**
     * Called after every successful chapter but acts only once all chapters exist. It marks the
     * task and the event as state 2, saves the task, and then either adds the book to the shelf or
     * shows a toast.
     */
    public final void finishDownload() {
        if (downloadedCount == totalCount) {
            downTask.setDownState(2);
            downloadProgress.setState(2);
            stopSelf();
            SmLog.info("down=" + totalCount + "=下载完成");
            stopDownloadService();
            EventBus.getDefault().post(downloadProgress);
            if (!BookShelfSaveUtils.isAddShelf(bookId)) {
                SystemHttpUtils.addBookShelf(getApplicationContext(), bookId, "down", null);
            } else {
                ToastUtils.getInstance().show(getApplicationContext(), "下载完成");
            }
        }
    }

    /**
     * Any earlier timer is cancelled first so two timers never hand out batches at once. The task
     * runs on the Timer's own thread, immediately and then every 500 ms.
     */
    public final void scheduleProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {

                                       downloadNextBatch();
                                   }
                               },
                0,
                500
        );
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public final void stopDownloadService() {
        idle = true;
        ReadUtils.isdownbook = false;
        SmLog.info("服务停止");
        if (downTask != null) {
            BookRepository.getInstance().saveNewDown(downTask);
        }
    }

    /**
     * For example, with 400 chapters the first two ticks queue chapters 0-199 and 200-399. On the
     * third tick nextChapterIndex is 400, so the else branch finishes and stops the timer. With
     * 450 chapters, the third tick queues 400-449 and cancels the timer inside the loop when i
     * reaches 450.
     */
    public final void downloadNextBatch() {

        // Batches are taken while any chapter remains unqueued; once all are queued this goes
        // straight to finishDownload.
        if (nextChapterIndex < totalCount) {
            SmLog.info("获取当前需要下载的章节目录");
            ArrayList<BookChapterBean> nextList = new ArrayList<>();
            for (int i = nextChapterIndex; i < nextChapterIndex + 200; ++i) {
                if (i < totalCount) {
                    nextList.add(chapters.get(i));
                } else {
                    if (progressTimer != null) {
                        progressTimer.cancel();

                    }
                    break;
                }
            }
            SmLog.info("获取当前需要下载的章节目录完成");
            nextChapterIndex += nextList.size();
            downloadChapters(bookId, nextList);
        } else {
            finishDownload();
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }
    }

    /**
     * Requests 3000 chapters per page and appends each page to chapters. A page with is_last_page
     * 0 triggers a request for the following page. Only the last page saves the whole list and
     * starts downloading. A request error reports state 3 and stops the service.
     */
    public void fetchChapterList(final String bookId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("size", "3000");
        map.put("page", pageIndex + "");
        HttpCall.create().get(map,
                HttpContents.BASE_URL, HttpContents.CHAPTERDIR_URL, new TypeToken<ComBaseBean<PageOutBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean baseBean) {
                        PageOutBean bean = (PageOutBean) baseBean.getData();
                        chapters.addAll(bean.getList());
                        if (bean.getIs_last_page() == 0) {
                            pageIndex = pageIndex + 1;
                            fetchChapterList(bookId);
                        }
                        if (bean.getIs_last_page() == 1) {
                            BookRepository.getInstance().saveBookChaptersWithAsync(chapters, bookId);
                            initDownloadState(bookId);
                        }
                    }

                    @Override
                    public void errorMsg(String s) {
                        SmLog.info(s);
                        downloadProgress.setState(3);
                        EventBus.getDefault().post(downloadProgress);
                        stopSelf();
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * Chapters whose file already exists are counted as settled without loading. Each missing one
     * is loaded asynchronously, so the counters are updated later from the callbacks rather than
     * in this loop.
     */
    public void downloadChapters(final String bookId, ArrayList<BookChapterBean> head0_200) {

        if (downloadedCount == totalCount) {
            finishDownload();
            return;
        }
        SmLog.info("down=开始下载");
        // The failure count restarts with every call, including each timer batch and each retry
        // pass.
        this.failedCount = 0;
        for (int i = 0; i < head0_200.size(); i++) {
            final BookChapterBean bean = head0_200.get(i);
            if (!BookManager.getFileObj(bookId, bean.getTime(), bean.getTitle()).exists()) {
                ReadContentLoadOne.loadContent(bookId, BookShelfUtils.getTxtChapter(bean), new FileCallback() {
                    @Override
                    public void onFile(File path) {
                        ++finishedCount;
                        ++downloadedCount;
                        downTask.setHaveDowncount(downloadedCount);
                        downloadProgress.setState(1);
                        // Converting to double avoids integer division; for example 150 of 600
                        // chapters gives 25.0.
                        double weight = Double.parseDouble(downloadedCount + "") / totalCount * 100;
                        downloadProgress.setProgress(weight);
                        EventBus.getDefault().post(downloadProgress);
                        finishDownload();
                        if (finishedCount == totalCount && failedCount > 0) {
                            retryDownload(bookId, failedChapters);
                        }
                    }

                    @Override
                    public void onPath(String m) {
                        failedCount++;
                        finishedCount++;
                        failedChapters.add(bean);
                        if (finishedCount == totalCount) {
                            retryDownload(bookId, failedChapters);
                        }
                        SmLog.info("down=下载失败===" + m);
                    }
                });
            } else {
                ++finishedCount;
                // Here finishedCount is compared with the book total, as in the callbacks.
                if (finishedCount == totalCount && failedCount > 0) {
                    retryDownload(bookId, failedChapters);
                }
            }
        }
    }

    /**
     * retryCount is increased before the check, so retry passes 1 to 9 run and the tenth call
     * gives up with state 3. The failures are copied before the field is cleared because the
     * argument is usually that same list. finishedCount is rewound so that settling the retried
     * chapters brings it back to totalCount. For example, 5 failures out of 600 chapters sets it
     * to 595.
     */
    public final void retryDownload(String bookId, ArrayList<BookChapterBean> failedChapters) {
        ++this.retryCount;
        if (retryCount < 10) {
            SmLog.info("下载书本重试");
            ArrayList<BookChapterBean> retryList = new ArrayList<>(failedChapters);
            this.failedChapters.clear();
            finishedCount = totalCount - retryList.size();
            downloadChapters(bookId, retryList);
        } else {
            downloadProgress.setState(3);
            EventBus.getDefault().post(downloadProgress);
            stopSelf();
        }
    }
}
