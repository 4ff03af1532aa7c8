/*
 * Downloads chapter audio files one at a time from a queue of ListenAudioBean items that callers
 * add or cancel through start intents. downloadNext takes the head of the queue; if it has no
 * audio URL, requestAudioUrl fetches one over HTTP and then calls downloadCurrent, which either
 * finds the file already on disk or downloads it on a worker thread. Each finished item is removed
 * from the head of the queue and the next one is started, until the empty queue stops the service.
 * The downloading flag, currentBean and retryCount are shared by these steps and by the HTTP,
 * download and Handler callbacks, and every state change is posted to EventBus.
 */
package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.db.FileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownListenFileSercive extends Service {

    /**
     * Pending items; index 0 is the one being worked on, and completion removes by index, not by
     * object.
     */
    public List<ListenAudioBean> downloadList = new ArrayList<>();

    /**
     * Item being resolved or downloaded; after a URL lookup it is replaced by the server's bean
     * while the queue head keeps the old object.
     */
    public ListenAudioBean currentBean;
    /**
     * 1 means the one delayed retry of the URL lookup is still unused; it becomes 2 after that
     * retry is scheduled.
     */
    public int retryCount = 1;
    /**
     * While true, downloadNext does nothing, so only one lookup or download is active at a time.
     */
    public boolean downloading = false;


    /**
     * Message 1 is the delayed URL-lookup retry; it asks again for whatever currentBean is when it
     * fires, and cancelling clears it with removeCallbacksAndMessages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmLog.info("msg6");
            requestAudioUrl(currentBean);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        logStop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a restart by the system, changes nothing.
        if (intent == null) return super.onStartCommand(intent, flags, startId);

        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "TYPE_DOWN_ONE"://只能添加一个bean
                    ListenAudioBean listenAudioBean = intent.getParcelableExtra("bean");
                    // Duplicate check relies on ListenAudioBean.equals, so adding an item already
                    // queued only triggers downloadNext.
                    if (!downloadList.contains(listenAudioBean)) {
                        downloadList.add(listenAudioBean);
                    }
                    downloadNext();
                    break;
                case "TYPE_DOWN_LIST"://可以添加多个
                    ArrayList<ListenAudioBean> listenAudioBean1 = intent.getParcelableArrayListExtra("bean");
                    for (int i = 0; i < listenAudioBean1.size(); i++) {
                        if(!downloadList.contains(listenAudioBean1.get(i))) {
                            downloadList.add(listenAudioBean1.get(i));
                        }
                    }
                    downloadNext();
                    break;
                case "TYPE_DOWN_CANNEL_LIST":
                    // Cancelling does nothing when no item has been started yet.
                    if (currentBean != null) {
                        ArrayList<ListenAudioBean> listenAudioBean11 = intent.getParcelableArrayListExtra("bean");
                        for (int i = 0; i < listenAudioBean11.size(); i++) {
                            if (downloadList.contains(listenAudioBean11.get(i))) {
                                // Only the active item needs its flag, retry count and pending
                                // retry cleared, so downloadNext can start the next head; other
                                // items are just dequeued.
                                if (listenAudioBean11.get(i).get_id().equals(currentBean.get_id())) {
                                    downloading = false;
                                    retryCount = 1;
                                    handler.removeCallbacksAndMessages(null);
                                    listenAudioBean11.get(i).setDownstate(0);
                                    EventBus.getDefault().post(listenAudioBean11.get(i));
                                }
                                downloadList.remove(listenAudioBean11.get(i));
                            }
                        }
                        downloadNext();
                    }
                    break;

                case "TYPE_DOWN_CANNEL_ONE":
                    if (currentBean != null) {
                        ListenAudioBean bean = intent.getParcelableExtra("bean");
                        if (bean != null) {
                            // Matching is by _id; the cancelled bean is posted with downstate 0
                            // whether or not it was the active one.
                            if (bean.get_id().equals(currentBean.get_id())) {
                                retryCount = 1;
                                downloading = false;
                                handler.removeCallbacksAndMessages(null);
                            }
                            bean.setDownstate(0);
                            EventBus.getDefault().post(bean);
                            downloadList.remove(bean);
                            downloadNext();
                        }
                    }
                    break;

                case "TYPE_DOWN_CANNEL_ALL":

                    break;
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void logStop() {
        SmLog.info("服务停止");
    }

    /**
     * Starts the head item unless a step is already running; an empty queue with nothing running
     * stops the service.
     */
    public final void downloadNext() {
        if (!downloading) {
            if (downloadList.size() > 0) {
                currentBean = downloadList.get(0);
                if (TextUtils.isEmpty(currentBean.getAudio_url())) {
                    requestAudioUrl(currentBean);
                } else {
                    downloadCurrent();
                }
            } else {
                SmLog.info("msg1");
                stopSelf();
            }
        }
    }

    public final void downloadCurrent() {
        // A null current item or an empty _id both end the service; the empty-_id case first posts
        // the item with downstate 0.
        if (currentBean == null) {
            stopSelf();
            return;
        }
        if (TextUtils.isEmpty(currentBean.get_id())) {
            resetCurrentState();
            stopSelf();
            return;
        }
        String path = FileUtils.getAudioPath(currentBean.getBookId(), currentBean.get_id());
        File file = new File(path);
        // An existing file counts as done: the head is removed, downstate 1 is saved and posted,
        // and the queue moves on without a network request.
        if (file.exists()) {
            downloadList.remove(0);
            currentBean.setDownstate(1);
            BookRepository.getInstance().updataListenAudioBean(currentBean);
            EventBus.getDefault().post(currentBean);
            downloading = false;
            downloadNext();
            return;
        }

        // Captured so the success callback can ignore a download whose item is no longer current,
        // for example after a cancel started another item.
        final ListenAudioBean downBean = currentBean;
        downloading = true;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Listener callbacks post to EventBus and call downloadNext from whatever thread
                // the download manager uses.
                FileDownloadManager fileDownloadManager = new FileDownloadManager(getApplicationContext(), new FileDownloadManager.FileDownloadListener() {
                    @Override
                    public void onSucceed(String url, String savePath, String fileName) {
                        if (downBean != currentBean) return;
                        downloading = false;
                        SmLog.info("xutil====onSuccess");
                        currentBean.setDownstate(1);
                        BookRepository.getInstance().updataListenAudioBean(currentBean);
                        if (downloadList.size() > 0) {
                            downloadList.remove(0);
                        }
                        EventBus.getDefault().post(currentBean);
                        downloadNext();
                    }

                    @Override
                    public void onProgressChange(String url, String total) {
                        // The progress string is parsed as a float and truncated to int; downstate
                        // 2 marks the item as in progress.
                        float tota = Float.parseFloat(total);
                        currentBean.setDownPross((int) tota);
                        currentBean.setDownstate(2);
                        SmLog.info("sdddddddddddddddsssss=" + tota);
                        EventBus.getDefault().post(currentBean);
                    }

                    @Override
                    public void onFail(String ex) {
                        SmLog.info("xutil====onError=-=" + ex);
                        downloading = false;
                        resetCurrentState();
                        // A failed download resets only the current item and stops the service;
                        // the other queued items are not started.
                        stopSelf();
                    }
                });
                // The save folder and file name come from the path computed above, so a later call
                // finds the file and takes the existing-file branch.
                fileDownloadManager.download(currentBean.getAudio_url(), file.getParent(), file.getName());

            }
        });

    }

    /**
     * Assumes currentBean is not null; posts it with downstate 0 so listeners show it as not
     * downloaded.
     */
    public final void resetCurrentState() {
        currentBean.setDownstate(0);
        EventBus.getDefault().post(currentBean);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the given action with a single bean in the "bean" extra; onStartCommand reads it for
     * the ONE actions.
     */
    public static void startDownloadOne(Context context, String action, ListenAudioBean bean) {
        Intent intent = new Intent(context, DownListenFileSercive.class);
        intent.setAction(action);
        intent.putExtra("bean", bean);
        context.startService(intent);
    }

    /**
     * Sends a bean list in the "bean" extra; the LIST actions read it as a parcelable array list.
     */
    public static void startDownloadList(Context context, String action, ArrayList<ListenAudioBean> bean) {
        Intent intent = new Intent(context, DownListenFileSercive.class);
        intent.setAction(action);
        intent.putParcelableArrayListExtra("bean", bean);
        context.startService(intent);
    }


    /**
     * Sets the busy flag before the request so downloadNext cannot start a second step while the
     * reply is pending.
     */
    public void requestAudioUrl(final ListenAudioBean listenAudioBean) {
        downloading = true;
        HashMap param = new HashMap<>();
        param.put("book_id", listenAudioBean.getBookId());
        param.put("chapter_num", listenAudioBean.getChapter_num());
        param.put("voice_id", listenAudioBean.getTimbre_id());
        HttpCall.create().get(param, HttpContents.BASE_URL, HttpContents.GETAUDIO_URL, new TypeToken<ComBaseBean<ListenAudioBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                // A reply for an item that is no longer the queue head, for example one cancelled
                // meanwhile, is ignored.
                if (downloadList.isEmpty() || downloadList.get(0) != listenAudioBean) return;
                if (bean != null) {
                    ListenAudioBean dataBean = (ListenAudioBean) bean.getData();
                    if (dataBean != null) {
                        if (dataBean.getStatus() == 1) {//语音地址正常
                            retryCount = 1;
                            // The server bean gets the local _id, book id and other fields, so the
                            // saved record and the file path in downloadCurrent match the queued
                            // item.
                            dataBean.set_id(listenAudioBean.get_id());
                            dataBean.setTitle(listenAudioBean.getTitle());
                            dataBean.setChapter_num(listenAudioBean.getChapter_num());
                            dataBean.setBookId(listenAudioBean.getBookId());
                            dataBean.setTimbre_id(listenAudioBean.getTimbre_id());
                            dataBean.setSize(listenAudioBean.getSize());
                            dataBean.setLongtime(listenAudioBean.getLongtime());
                            downloading = false;
                            BookRepository.getInstance().saveListenAudioBean(dataBean);
                            currentBean = dataBean;
                            downloadCurrent();
                        } else {//语音状态不正常
                            // A bad status first gets one retry 4000 ms later; a second bad status
                            // with retryCount at 2 gives up, shows a toast and stops the service.
                            if (retryCount == 1) {//请求下一次
                                currentBean.setDownPross(0);
                                currentBean.setDownstate(2);
                                EventBus.getDefault().post(currentBean);
                                retryCount++;
                                // What field 1 runs in handleMessage: another lookup, for whatever
                                // currentBean is at that time.
                                handler.sendEmptyMessageDelayed(1, 4000);
                            } else {//取消本次下载
                                downloading = false;
                                currentBean.setDownstate(0);
                                EventBus.getDefault().post(currentBean);
                                MyApplication.getInstance().showToast("下载失败");
                                stopSelf();
                                SmLog.info("msg2");
                            }
                        }
                    } else {
                        downloading = false;
                        stopSelf();
                        SmLog.info("msg3");
                    }
                } else {
                    downloading = false;
                    stopSelf();
                    SmLog.info("msg4");
                }
            }

            @Override
            public void errorMsg(String errorm) {
                // A network error resets the current item and stops the whole service.
                downloading = false;
                resetCurrentState();
                stopSelf();
                SmLog.info("msg5");
                SmLog.info(errorm);
            }

            @Override
            public void complete() {
                // Runs after every reply; the busy flag stays set while a 4 s retry is pending or
                // a later step has taken over.
                if (listenAudioBean == currentBean && !handler.hasMessages(1)) {
                    downloading = false;
                }
            }
        });
    }

}
