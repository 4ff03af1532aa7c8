/*
 * Bottom control bar for the reading screen: it inflates its layout, wires the chapter buttons,
 * night-mode toggle, settings, category and return views, and forwards each of them to one
 * ReadButtomCallBack set by the host. A chapter SeekBar reports drags through the same callback,
 * and the host pushes its range and position back through the setMyPross and setChaperProssgre
 * methods. Each time the bar becomes visible while canLoad is true, it fetches one floating
 * activity image for the current book and chapter. Night mode is switched in ReadSettingManager
 * first, and only then are the label, icon and callback updated.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.customview.floatbutton.ReadFloatView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import e.t.a.e.d.e_2;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读页面底部显示View
 */
public class ReadButtomView extends LinearLayout implements View.OnClickListener {
    public TextView mTvPreChapter;//上一章
    public SeekBar mSbChapterProgress1;
    public TextView mTvNextChapter;//下一章
    public TextView mTvCategory;//目录
    public TextView mTvNightMode;//白天、晚上模式
    public TextView returnTv;
    public TextView mTvSetting;//设置
    public ImageView activityImage;// 活动图标
    /**
     * Starts at 1 so the first toggleNightMode call, which syncs the label when the screen opens,
     * sends no event; every later call sends one.
     */
    public int eventTag = 1;
    public Context context;
    public HomeFloatDetailsBean floatDetailsBean;
    public PageLoader pageLoader;
    public ReadButtomCallBack readButtomCallBack;
    public ReadFloatView readFloatView;
    /**
     * Guard for the activity-image request: it is cleared before a request and set again only when
     * the request fails, so after one success the image is never fetched again.
     */
    public boolean canLoad = true;

    /**
     * Requests the floating activity image and shows it in activityImage; on a null result, error
     * or exception the image is hidden or left hidden and canLoad is reset so the next time the
     * bar becomes visible it retries.
     */
    private void getFloatImage() {
        HashMap<String, String> map = new HashMap<>();
        // Without a page loader or book the request goes out with no parameters.
        if (pageLoader != null && pageLoader.getCollBook() != null) {
            map.put("book_id", pageLoader.getCollBook().get_id());
            // The chapter position is zero-based, so it is sent one-based: position 0 is sent as
            // "1".
            map.put("chapter_num", "" + (pageLoader.getChapterPos() + 1));
        }

        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.GET_AD_SELRIFEN_DETAIL, (HomeFloatDetailsBean data) -> {
            if (data == null) {
                canLoad = true;
                return;
            }
            try {
                floatDetailsBean = data;
                // A null thumb throws here; the catch below then hides the image and allows a
                // retry.
                if (data.getThumb().endsWith(".gif")) {
                    Glide.with(context).asGif().load(data.getThumb())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)    //设置缓存
                            .into(activityImage);
                } else {
                    Glide.with(context).load(data.getThumb())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)    //设置缓存
                            .into(activityImage);
                }
                activityImage.setVisibility(VISIBLE);
                // Reports that the image was shown, using the float-position code for 3; a click
                // reports position 4 instead.
                AppEventHttpUtils.eventCom(2, EventUtils.getFloatPosition(3), floatDetailsBean.getId() + "", "" + floatDetailsBean.getLink_type());
            } catch (Exception e) {
                activityImage.setVisibility(GONE);
                canLoad = true;
            }
        }, error -> {
            activityImage.setVisibility(GONE);
            canLoad = true;
        });
    }

    public ReadButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ReadButtomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public ReadButtomView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }


    /**
     * Shared by all three constructors; it must run before any setter, because the setters and
     * onClick use the views it looks up.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.read_buttom_layout, this);
        mTvPreChapter = findViewById(R.id.read_tv_pre_chapter1);
        mSbChapterProgress1 = findViewById(R.id.read_sb_chapter_progress1);
        mTvNextChapter = findViewById(R.id.read_tv_next_chapter1);
        mTvCategory = findViewById(R.id.read_tv_category1);
        mTvNightMode = findViewById(R.id.read_tv_night_mode1);
        returnTv = findViewById(R.id.read_tv_return1);
        mTvSetting = findViewById(R.id.read_tv_setting1);
        readFloatView = findViewById(R.id.read_book_listen_view1);
        activityImage = findViewById(R.id.read_book_activity_view);
        mTvSetting.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        findViewById(R.id.bunntgt_llat).setOnClickListener(this);

        mTvCategory.setOnClickListener(this);
        mTvPreChapter.setOnClickListener(this);
        mTvNextChapter.setOnClickListener(this);
        mTvNightMode.setOnClickListener(this);
        returnTv.setOnClickListener(this);
        mSbChapterProgress1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Android also calls this for progress set in code, so setMyPross and
                // setChaperProssgre trigger the callback too, not only user drags.
                if (readButtomCallBack != null) {
                    readButtomCallBack.onProgressChanged(progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (readButtomCallBack != null) {
                    // Only the final position is passed when the drag ends, so the host can jump
                    // once instead of on every step.
                    readButtomCallBack.onStopTrackingTouch(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_tv_category1) {
            if (readButtomCallBack != null) readButtomCallBack.clickCategory();
        } else if (v.getId() == R.id.read_tv_return1) {
            if (readButtomCallBack != null) readButtomCallBack.read_tv_return();
        } else if (v.getId() == R.id.read_tv_night_mode1) {
            // When the current style's name differs from this fixed name, the style switches to
            // the night index; otherwise it goes back to the stored previous index. The setting
            // must change before toggleNightMode, which reads it to pick the label.
            if (!"\u9753\u9ed1".equals(PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex()).getName())) {
                ReadSettingManager.getInstance().setPageStyle(PageStyleUtils.getInstance().getNihgthIOndex());
            } else {
                ReadSettingManager.getInstance().setPageStyle(ReadSettingManager.getInstance().getOldPageIndex());
            }
            this.toggleNightMode();
            if (readButtomCallBack != null) readButtomCallBack.toggleNightMode();
        } else if (v.getId() == R.id.read_tv_setting1) {
            if (readButtomCallBack != null) readButtomCallBack.clickSetting();
        } else if (v.getId() == R.id.read_tv_next_chapter1) {
            if (readButtomCallBack != null) readButtomCallBack.read_tv_next_chapter();
        } else if (v.getId() == R.id.read_tv_pre_chapter1) {
            if (readButtomCallBack != null) readButtomCallBack.read_tv_pre_chapter();
        } else if (v.getId() == R.id.read_book_activity_view) {
            // Clicks before an image has loaded do nothing.
            if (floatDetailsBean != null) {
                IntentUtils.floatIntent(getContext(), floatDetailsBean);
                AppEventHttpUtils.eventCom(2, EventUtils.getFloatPosition(4), floatDetailsBean.getId() + "", "" + floatDetailsBean.getLink_type());
            }
        } else if (v.getId() == R.id.bunntgt_llat) {
            // Posts a new e_2 built with 3 through the default EventBus's va.
            EventBus.getDefault().va(new e_2(3));
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a transition to VISIBLE with canLoad still true starts a request, and canLoad is
        // cleared first so repeated visibility changes during the request do not send duplicates.
        if (visibility == VISIBLE && canLoad) {
            canLoad = false;
            getFloatImage();
        }
    }

    /**
     * After this readFloatView is null, so showFloatView must not be called again.
     */
    public void release() {
        if (readFloatView != null) {
            readFloatView.release();
            readFloatView = null;
        }
    }

    public void setMyPross(final int progress) {
        if (mSbChapterProgress1 != null) {
            // Posted to the SeekBar's queue, so the progress is applied after pending UI work
            // rather than immediately, unlike setMyProssMax.
            mSbChapterProgress1.post(new Runnable() {
                @Override
                public void run() {
                    mSbChapterProgress1.setProgress(progress);
                }
            });
        }
    }

    public void setMyProssMax(final int max) {
        if (mSbChapterProgress1 != null) {
            mSbChapterProgress1.setMax(max);
            // Resetting to 0 keeps the old progress from sitting past a new, smaller max.
            mSbChapterProgress1.setProgress(0);
        }
    }

    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    public void setReadButtomCallBack(ReadButtomCallBack readButtomCallBack) {
        this.readButtomCallBack = readButtomCallBack;
    }

    public void setChaperProssgre(PageLoader pageLoader, int size) {
        if (mSbChapterProgress1 != null) {
            // Chapter indices run from 0 to size-1: 10 chapters give max 9, and 0 chapters are
            // clamped to max 0 rather than -1.
            mSbChapterProgress1.setMax(Math.max(0, size - 1));
            mSbChapterProgress1.setProgress(0);
            // The bar is disabled while the loader reports page status 1 or 3 and enabled for
            // every other status.
            if (pageLoader.getPageStatus() == 1 || pageLoader.getPageStatus() == 3) {
                mSbChapterProgress1.setEnabled(false);
            } else {
                mSbChapterProgress1.setEnabled(true);
            }
        }
    }

    public void setChaperProssgre(final int progress) {
        if (mSbChapterProgress1 != null) {
            mSbChapterProgress1.post(new Runnable() {
                @Override
                public void run() {
                    mSbChapterProgress1.setProgress(progress);
                }
            });
        }
    }

    /**
     * Sets the label and top icon from the style that is now active: the morning text and day icon
     * when the fixed name matches, the night text and icon otherwise.
     */
    public void toggleNightMode() {
        if (PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex()).getName().equals("\u9753\u9ed1")) {
            if (eventTag == 2)
                AppEventHttpUtils.event(11, "0");
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
            Drawable drawableTop = ContextCompat.getDrawable(context, R.mipmap.bookread_day_icom);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);

        } else {
            if (eventTag == 2)
                AppEventHttpUtils.event(11, "1");
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
            Drawable drawableTop = ContextCompat.getDrawable(context, R.mipmap.bookread_night_icom);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        }
        eventTag = 2;
    }

    public void showFloatView(CollBookBean collBookBean) {
        // The listen float view is shown only for books that BookShelfSaveUtils counts as network
        // books and is hidden for all others.
        if (BookShelfSaveUtils.isNetBook(collBookBean)) {
            readFloatView.showView(collBookBean);
        } else {
            readFloatView.setVisibility(GONE);
        }
    }

    /**
     * Implemented by the host screen, which does the actual chapter navigation, dialogs and page
     * redraws; every call here is skipped while no callback is set.
     */
    public interface ReadButtomCallBack {
        void read_tv_pre_chapter();//上一章

        void read_tv_next_chapter();//下一章

        void clickCategory();//目录 打开目录界面

        void toggleNightMode();//夜间模式

        void read_tv_return();//返回

        void clickSetting();//设置

        /**
         * pos is the SeekBar progress, a zero-based chapter index within the max set by
         * setChaperProssgre.
         */
        void onStopTrackingTouch(int pos);

        /**
         * The progress arrives as a decimal string, for example "4", for display while dragging.
         */
        void onProgressChanged(String text);//拖动
    }

}
