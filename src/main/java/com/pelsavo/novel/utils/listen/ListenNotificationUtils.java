/*
 * Builds and posts the media notification for PlayService, always under the same ID, so each new
 * state replaces the previous one. init stores the service, obtains the NotificationManager and,
 * on Android O and later, registers the channel. The init and show methods pick a state and call
 * buildNotification, which assembles a custom RemoteViews layout through getCustomViews and
 * records the result in currentNotification. The cover image arrives asynchronously from Glide and
 * re-posts the notification only if that layout still belongs to the latest build. Buttons in the
 * layout send explicit broadcasts, and tapping the body opens ListenBookActivity.
 */
package com.pelsavo.novel.utils.listen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sm.lib.image.ImageManager;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.ui.book.ListenBookActivity;

import com.pelsavo.novel.utils.bitmap.BitmapUtils;

/**
 * @desc 通知栏
 */
public class ListenNotificationUtils {
    //通知栏
    public static final int NOTIFICATION_ID = 0x111;
    /**
     * Set by init, and every method that posts or cancels uses it, so init has to run before them.
     */
    public NotificationManager notificationManager;
    //渠道名字
    public String notificationName = "channelName";
    //渠道id
    public String notificationId = "channelId";
    //播放Service
    public PlayService playService;
    //最近一次构建的通知
    private Notification currentNotification;

    public ListenNotificationUtils() {

    }

    /**
     * 采用静态内部类单例模式
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first get() call.
         */
        public static ListenNotificationUtils instance = new ListenNotificationUtils();

        public static ListenNotificationUtils getInstance() {
            return instance;
        }
    }


    /**
     * 入口方法
     */
    public static ListenNotificationUtils get() {
        return InstanceHolder.getInstance();
    }

    //清除所有
    public void cancelAll() {
        // Removes every notification this app posted, then drops the service reference, so later
        // calls that post through playService depend on a new init.
        notificationManager.cancelAll();
        if (playService != null) {
            playService = null;
        }
    }

    /**
     * 初始化
     */
    public void init(final PlayService service) {
        playService = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on. The importance is fixed when a channel is
            // first created, and creating it again with the same id does not change it.
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 显示初始化
     */
    public void initFirst(CollBookBean play, String voiceName) {
        // A null book must still start the foreground service, so the placeholder "未知"
        // notification is used instead.
        if (play == null) {
            playService.startForeground(NOTIFICATION_ID, buildNotificationFail(playService));
            return;
        }
        // State 1 with isPlay false shows the play icon on btn_start.
        playService.startForeground(NOTIFICATION_ID, buildNotification(playService, play, false, voiceName, 1));
    }

    /**
     * 显示加载中
     */
    public void showLoading(CollBookBean bean, String voiceName) {
        if (bean == null) {
            return;
        }
        // State 2 hides the play/pause button and shows btn_start2 in its place.
        playService.startForeground(NOTIFICATION_ID, buildNotification(playService, bean, true, voiceName, 2));

    }

    /**
     * 显示暂停中
     */
    public void showPause(CollBookBean play, String voiceName) {
        if (play == null) {
            if (playService != null) {
                playService.startForeground(NOTIFICATION_ID, buildNotificationFail(playService));
            }
            return;
        }
        if (playService != null) {
            // stopForeground(false) takes the service out of the foreground but keeps its
            // notification, which notify then updates in place with the play icon.
            playService.stopForeground(false);
            notificationManager.notify(NOTIFICATION_ID, buildNotification(playService, play, false, voiceName, 1));
        }
    }

    /**
     * 显示播放中
     */
    public void showPlay(CollBookBean play, String voiceName) {
        if (play == null) {
            playService.startForeground(NOTIFICATION_ID, buildNotificationFail(playService));
            return;
        }
        // State 1 with isPlay true shows the pause icon on btn_start.
        playService.startForeground(NOTIFICATION_ID, buildNotification(playService, play, true, voiceName, 1));

    }


    /**
     * 显示通知  buildNotification
     *
     * @param context       上下文
     * @param book          图书
     * @param isPlay        播放还是暂停
     * @param voiceName     音色名称
     * @param playLoadState 1=显示暂停播放，2=显示加载中
     */
    private Notification buildNotification(Context context, CollBookBean book, boolean isPlay, String voiceName, int playLoadState) {
        //在通知栏上显示的内容
        PendingIntent pendingIntent = null;
        Intent intent = new Intent(context, MainActivity.class);
        //通知栏点击跳转部分
        intent.putExtra(ListenConstant.EXTRA_NOTIFICATION, true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        // Request code 0 and FLAG_UPDATE_CURRENT make this the same PendingIntent that
        // buildNotificationFail uses, since both intents match, and each build refreshes its
        // extras.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                //点击后跳转
                .setContentIntent(pendingIntent)
                //手机默认的声音
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                //设置小图标
                .setSmallIcon(R.mipmap.icom)
                //设置标题
                .setContentTitle(book.getName())
                //设置自定义布局
                .setCustomContentView(getCustomViews(context, book, isPlay, voiceName, playLoadState))
                //设置内容文字
                .setContentText(voiceName)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                //设置是否取消消息
                .setAutoCancel(false)
                .setStyle(new MediaStyle());
        // On O and later, a notification without a valid channel is not shown, so it is tied to
        // the channel created in init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        // Recorded so the Glide callback in getCustomViews can tell whether its layout is still
        // the latest one.
        currentNotification = builder.build();
        return currentNotification;

    }


    //显示错误提示
    private Notification buildNotificationFail(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        //通知栏点击跳转部分
        intent.putExtra(ListenConstant.EXTRA_NOTIFICATION, true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = null;
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The layout is left as is: no title, artist, image or click intents are set on it, unlike
        // in getCustomViews.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_player);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                //点击后跳转
                .setContentIntent(pendingIntent)
                //手机默认的声音
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                //设置小图标
                .setSmallIcon(R.mipmap.icom)
                //设置标题
                .setContentTitle("未知")
                //设置自定义布局
                .setCustomContentView(remoteViews)
                //设置内容文字
                .setContentText("未知")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                //设置是否取消消息
                .setAutoCancel(false)
                .setStyle(new MediaStyle());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        currentNotification = builder.build();
        return currentNotification;
    }


    /**
     * 获得自定义的通知标题
     *
     * @param context       上下文
     * @param book          图书
     * @param isPlay        是否播放
     * @param voiceName     声音名称
     * @param playLoadState 1=显示播放中， 2=显示加载中
     */
    private RemoteViews getCustomViews(Context context, final CollBookBean book, boolean isPlay, String voiceName, int playLoadState) {
        // A new RemoteViews is made for each build, and the anonymous Glide target captures this
        // instance so it can fill in the image later.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_player);
        String songTitle = book.getName();
        String artistName = TextUtils.isEmpty(voiceName) ? "未知" : voiceName;
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(10));
        String mUrl = ImageManager.getImageUrl(book.getCover());
        // Glide delivers the cover on its own schedule, so onResourceReady may run after this
        // method returns and after the notification has been posted without an image.
        Glide.with(context)
                .load(mUrl)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // If the drawable cannot be converted, the app icon is shown instead.
                        Bitmap bit = BitmapUtils.drawableToBitmap(resource);
                        if (bit != null) {
                            views.setImageViewBitmap(R.id.iv_image, bit);
                        } else {
                            views.setImageViewResource(R.id.iv_image, R.mipmap.icom);
                        }
                        // Re-posts only when a service is attached and the latest notification's
                        // contentView is this exact RemoteViews. A cover loaded for an older build
                        // is then dropped rather than overwriting a newer state.
                        if (playService != null && currentNotification != null
                                && currentNotification.contentView == views) {
                            notificationManager.notify(NOTIFICATION_ID, currentNotification);
                        }
                    }
                });

        views.setTextViewText(R.id.tv_title, songTitle);
        views.setTextViewText(R.id.tv_artist, artistName);
        //设置播放图标
        if (playLoadState == 1) {
            views.setViewVisibility(R.id.btn_start, View.VISIBLE);
            views.setViewVisibility(R.id.btn_start2, View.GONE);
            if (isPlay) {
                views.setImageViewResource(R.id.btn_start, R.mipmap.notify_btn_dark_pause_normal);
            } else {
                views.setImageViewResource(R.id.btn_start, R.mipmap.notify_btn_dark_play_normal);
            }
        } else {
            views.setViewVisibility(R.id.btn_start2, View.VISIBLE);
            views.setViewVisibility(R.id.btn_start, View.GONE);
        }

        // Request codes 1, 2 and 3 keep the three broadcasts apart. The intents differ only in
        // their extras, which PendingIntent matching ignores, so with one shared code
        // FLAG_UPDATE_CURRENT would make every button send the last extra set.
        views.setOnClickPendingIntent(R.id.btn_pre, getReceiverPendingIntent(context, "TYPE_PRE", 1));
        views.setOnClickPendingIntent(R.id.btn_next, getReceiverPendingIntent(context, "TYPE_NEXT", 2));
        views.setOnClickPendingIntent(R.id.btn_start, getReceiverPendingIntent(context, "TYPE_START_PAUSE", 3));
        // Tapping the body opens ListenBookActivity with the book as the "bean" extra.
        views.setOnClickPendingIntent(R.id.ll_root, getActivityPendingIntent(context, book));
        return views;
    }

    /**
     * 得到通知发现页点击后的意图
     */
    private PendingIntent getActivityPendingIntent(Context context, CollBookBean book) {
        Intent intent = new Intent(context, ListenBookActivity.class);
        intent.putExtra("bean", book);
        intent.putExtra(ListenConstant.EXTRA_NOTIFICATION, true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent for this activity, and
        // each build replaces its "bean" extra with the current book.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    //点击意图
    private PendingIntent getReceiverPendingIntent(Context context, String extra, int flag) {
        // The component is named by class string, so the broadcast is explicit and is delivered
        // only to that receiver in this package.
        Intent intent = new Intent();
        intent.putExtra("extra", extra);
        intent.setAction("YC_ACTION_STATUS_BAR");
        //显式意图
        intent.setComponent(
                new ComponentName(context.getPackageName(),
                        "com.pelsavo.novel.receiver.NotificationStatusBarReceiver"));
        return PendingIntent.getBroadcast(context, flag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
