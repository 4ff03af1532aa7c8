/*
 * A reading screen's bottom toolbar that inflates its layout, forwards button taps and chapter
 * seek-bar moves to a single ReadButtomCallBack, and keeps the night-mode label in step with the
 * current page style. Chapter taps are throttled through a timestamp kept in AppReadFiled, so the
 * limit holds across view instances. Each time the view becomes visible it requests a floating
 * activity banner. The canLoad flag allows only one such request at a time. The host should call
 * setPageLoader and setReadBottomCallBack before the toolbar is shown, because the request
 * parameters and every forwarded action read those fields.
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

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.dialog.api.configure.SelrifenDetailsApi;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.floatbutton.ReadFloatView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.sign.SelrifenManager;

import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ReadBottomView extends LinearLayout implements View.OnClickListener {

    public TextView mTvPreChapter;
    public SeekBar mSbChapterProgress1;
    public PageLoader pageLoader;
    public TextView mTvNextChapter;
    public TextView mTvCategory;
    public TextView mTvNightMode;
    public TextView mTvSetting, returnTv;
    public ReadFloatView readFloatView;
    public ReadButtomCallBack readBottomCallBack;

    public Context context;

    /**
     * Releases the listen view and drops the reference to it.
     */
    public void release(){
        if(readFloatView != null){
            readFloatView.release();
            readFloatView = null;
        }
    }

    /**
     * The update is posted to the seek bar's queue, so it runs on the UI thread after pending
     * work. The field is checked again when the Runnable runs.
     */
    public void setMyPross(final int progress){
        if(mSbChapterProgress1 != null){
            mSbChapterProgress1.post(new Runnable() {
                @Override
                public void run() {
                    if(mSbChapterProgress1 != null)
                    mSbChapterProgress1.setProgress(progress);
                }
            });
        }
    }

    /**
     * Changing the range also moves the thumb back to the first position.
     */
    public void setMyProssMax(int max){
        if(mSbChapterProgress1 != null){
            mSbChapterProgress1.setMax(max);
            mSbChapterProgress1.setProgress(0);
        }
    }


    public ReadBottomView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ReadBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public ReadBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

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

        // When getCkSw returns 1 the banner stays hidden, and getFloatImage skips its request on
        // the same check.
        if(QqjInitInfoHelper.getInstance().getCkSw(context) == 1){
            activityImage.setVisibility(GONE);
        }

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
                if (readBottomCallBack != null) {
                    if (mSbChapterProgress1 != null) {
                        // Progress is zero-based, so the label is shifted by one on both sides.
                        // For example, progress 4 with max 9 gives "5/10".
                        readBottomCallBack.onProgressChanged((progress+1) + "/" + (mSbChapterProgress1.getMax()+1));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position is reported, when the finger lifts. During a drag the
                // callback gets just the label text.
                if (readBottomCallBack != null) {
                    int progress = mSbChapterProgress1.getProgress();
                    readBottomCallBack.onStopTrackingTouch(progress);
                }
            }
        });
    }
    public int eventTag = 1;//首次设置后置为2，之后切换才上报事件
    /**
     * The preference key under which the time of the last accepted chapter skip is saved.
     */
    public static final String SKIP_CHAPTER_TIME_KEY = "skip_chapter_time_key";
    /**
     * Network books show the listen view filled from the bean. Any other book hides it.
     */
    public void showFloatView(CollBookBean bookBean) {
        if (BookShelfSaveUtils.isNetBook(bookBean)) {
            readFloatView.showView(bookBean);
        }else{
            readFloatView.setVisibility(View.GONE);
        }
    }
    public ImageView activityImage;
    public SelrifenDetailsApi.Data floatDetailsBean;
    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * Allows a skip only if more than 200 ms have passed since the last accepted one. A rejected
     * tap does not save its time, so the window is counted from the last accepted skip. For
     * example, if the last skip was saved at 1000, a tap at 1150 is refused and a tap at 1250
     * passes and saves 1250. With no callback set it returns false, which keeps the chapter
     * branches below from calling a null callback.
     */
    private boolean isCanSkipChapter() {
        boolean mIsSkip = false;
        if (readBottomCallBack != null) {
            long time = AppReadFiled.getInstance().getLong(context, SKIP_CHAPTER_TIME_KEY);
            long currentTimeMillis = System.currentTimeMillis();
            long spaceTime = currentTimeMillis - time;
            if (spaceTime > 200) {
                mIsSkip = true;
                //保存下当前时间
                AppReadFiled.getInstance().saveLong(context, SKIP_CHAPTER_TIME_KEY, currentTimeMillis);
            }
        }
        return mIsSkip;
    }

    /**
     * True when no banner request is in flight. It is cleared when a request starts and set again
     * on every exit path of getFloatImage.
     */
    public boolean canLoad = true;
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.read_tv_category1){
            if (readBottomCallBack != null) {
                readBottomCallBack.clickCategory();
            }
        }else  if(v.getId() == R.id.read_tv_return1){
            if (readBottomCallBack != null) {
                readBottomCallBack.read_tv_return();
            }
        }else  if(v.getId() == R.id.read_tv_night_mode1){
            // Switches to the night style unless the current style's name already matches the
            // literal. In that case it goes back to the index saved by getOldPageIndex. The style
            // has to be set before toggleNightMode runs, because that method reads the new style
            // to pick the label.
            if(!"靓黑".equals(PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex()).getName())){
                ReadSettingManager.getInstance().setPageStyle(PageStyleUtils.getInstance().getNihgthIOndex());
            }else{
                ReadSettingManager.getInstance().setPageStyle(ReadSettingManager.getInstance().getOldPageIndex());
            }
            toggleNightMode();
            if (readBottomCallBack != null) {
                readBottomCallBack.toggleNightMode();
            }
        }else  if(v.getId() == R.id.read_tv_setting1){
            if (readBottomCallBack != null) {
                readBottomCallBack.clickSetting();
            }
        }else  if(v.getId() == R.id.read_tv_next_chapter1){
            if (isCanSkipChapter()) {
                readBottomCallBack.read_tv_next_chapter();
            }
        }else  if(v.getId() == R.id.read_tv_pre_chapter1){
            if (isCanSkipChapter()) {
                readBottomCallBack.read_tv_pre_chapter();
            }
        }else if(v.getId() == R.id.read_book_activity_view){
            if(floatDetailsBean != null){
                // Claims the reward for the loaded banner data. Event type 2 is reported here, and
                // type 1 is reported when the banner is displayed.
                SelrifenManager.claimReward(getContext(), floatDetailsBean);
                AppEventHttpUtils.eventCom(2, EventUtils.getFloatPosition(4),"" + floatDetailsBean.id,"" + floatDetailsBean.link_type);
            }
        }else if(v.getId() == R.id.bunntgt_llat){
            // Posts an EventMessage with code 3 to EventBus subscribers.
            EventBus.getDefault().post(new EventMessage(3));
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
       // Fetches only when the view turns visible and no earlier request is still pending.
       if(visibility == View.VISIBLE && canLoad){
           canLoad = false;
           getFloatImage();
       }
    }

    private void getFloatImage(){
        // The request is skipped under the same getCkSw condition that hid the banner. canLoad is
        // reset so later visibility changes check again.
        if(QqjInitInfoHelper.getInstance().getCkSw(context) == 1){
            canLoad = true;
            return;
        }
        // The map stays empty when there is no loader or book, and the request is then sent
        // without parameters. chapter_num is one-based, so chapter position 0 is sent as "1".
        HashMap map = new HashMap();
        if(pageLoader != null && pageLoader.getCollBook() != null){
            map.put("book_id", pageLoader.getCollBook().get_id());
            map.put("chapter_num", "" + (pageLoader.getChapterPos() + 1));
        }

        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.GET_AD_SELRIFEN_DETAIL, new TypeToken<ComBaseBean<SelrifenDetailsApi.Data>>() {
        }, new HttpCallLinster() {
            @Override
            public void errorMsg(String msg) {
                canLoad = true;
            }

            @Override
            public void complete() {
                canLoad = true;
            }

            @Override
            public void success(ComBaseBean comBaseBean) {
                canLoad = true;
                // The stored data is replaced by whatever the response holds, even null. A null
                // value makes banner clicks do nothing.
                floatDetailsBean = (SelrifenDetailsApi.Data) comBaseBean.getData();
                if(floatDetailsBean != null && activityImage != null){
                    ComImageLoadUtils.loadImage(context, floatDetailsBean.img, activityImage);
                    AppEventHttpUtils.eventCom(1, EventUtils.getFloatPosition(4),"" + floatDetailsBean.id,"" + floatDetailsBean.link_type);
                }
            }
        });
    }


    /**
     * Has the same posted update as setMyPross.
     */
    public void setChaperProssgre(final int progress){
        if(mSbChapterProgress1 != null){
                mSbChapterProgress1.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mSbChapterProgress1 != null)
                            mSbChapterProgress1.setProgress(progress);
                    }
                });
        }
    }

    /**
     * Sets max to one less than the chapter count, so progress values are zero-based chapter
     * indexes. For example, 10 chapters give max 9, and 0 or 1 chapters give max 0. The seek bar
     * is disabled while the loader is loading or in error. loader must be non-null.
     */
    public void setChaperProssgre(PageLoader loader, int total_chapter){
        if(mSbChapterProgress1 != null){
            mSbChapterProgress1.setMax(Math.max(0, total_chapter - 1));
            mSbChapterProgress1.setProgress(0);
            if (loader.getPageStatus() == PageLoader.STATUS_LOADING
                    || loader.getPageStatus() == PageLoader.STATUS_ERROR) {
                //不可用
                mSbChapterProgress1.setEnabled(false);
            } else {
                mSbChapterProgress1.setEnabled(true);
            }
        }
    }

    public void setReadBottomCallBack(ReadButtomCallBack readBottomCallBack) {
        this.readBottomCallBack = readBottomCallBack;
    }

    /**
     * Shows the opposite mode's action: the morning text and day icon while the night style is
     * active, and the night text and icon otherwise. An event is reported only after the first
     * call, with "0" in the night style and "1" otherwise, so the first call made to set up the
     * label reports nothing.
     */
    public void toggleNightMode() {
        if (PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex()).getName().equals("靓黑")) {
            if(eventTag == 2){
                AppEventHttpUtils.event(11, "0");
            }
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.bookread_day_icom);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            if(eventTag == 2)
            AppEventHttpUtils.event(11, "1");
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.bookread_night_icom);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        eventTag = 2;
    }



    /**
     * Implemented by the host screen. Each method matches one toolbar action or one seek-bar event
     * from this view.
     */
    public interface ReadButtomCallBack {
        void read_tv_next_chapter();

        void read_tv_pre_chapter();

        void read_tv_return();

        void onProgressChanged(String process);

        void onStopTrackingTouch(int progress);

        void clickSetting();

        void clickCategory();

        void toggleNightMode();
    }


}
