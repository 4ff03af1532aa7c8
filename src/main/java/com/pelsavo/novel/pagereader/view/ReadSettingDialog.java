/*
 * Bottom sheet dialog for the reader's settings: brightness, font size, line spacing, page-turn
 * mode and page background. onCreate binds the views, loads the saved values from the
 * ReadSettingManager singleton into fields, shows them on the widgets, and only then attaches
 * listeners, so restoring the widgets does not fire any of them. Each listener applies its change
 * at once through BrightnessUtils, the PageLoader passed to the constructor, or the settings
 * manager. Some listeners also report an analytics event or post an EventBus message. On dismiss
 * the dialog reports the stored text size and hides the navigation bar again.
 */
package com.pelsavo.novel.pagereader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.customview.dialog.ReadVipBgDialog;
import com.pelsavo.novel.pagereader.utils.BrightnessUtils;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.SystemBarUtils;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import com.pelsavo.novel.adapter.read.BaseListAdapter;
import com.pelsavo.novel.adapter.read.PageStyleAdapter;

import lib.reader.app.event.BookShelfEvent;
import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class ReadSettingDialog extends Dialog {
    public Activity mActivity;
    public PageLoader mPageLoader;
    public ReadSettingManager mSettingManager;
    public ReadVipBgDialog readVipBgDialog;

    public PageStyleAdapter mPageStyleAdapter;

    public boolean isTextDefault;

    public int osnh=0;
    @BindView(R.id.read_setting_rb_simulation)
    public RadioButton mRbSimulation;
    @BindView(R.id.read_setting_rb_cover)
    public RadioButton mRbCover;
    @BindView(R.id.read_setting_rb_slide)
    public RadioButton mRbSlide;
    @BindView(R.id.read_setting_rb_none)
    public RadioButton mRbNone;
    @BindView(R.id.read_setting_rb_scroll)
    public RadioButton mRbScroll;
    // 文字行高
    @BindView(R.id.read_setting_rg_tx_height)
    public RadioGroup mCbTextHeight;
    @BindView(R.id.read_setting_rg_tx_height1)
    public RadioButton radTvHeaght1;
    @BindView(R.id.read_setting_rg_tx_height2)
    public RadioButton radTvHeaght2;
    @BindView(R.id.read_setting_rg_tx_height3)
    public RadioButton radTvHeaght3;
    @BindView(R.id.read_setting_rb_rv_bar)
    public RecyclerView mRvBg;
    @BindView(R.id.read_setting_sb_brightness)
    public SeekBar mSbBrightness;
    @BindView(R.id.read_setting_cb_brightness_auto)
    public CheckBox mCbBrightnessAuto;
    @BindView(R.id.read_setting_tv_font)
    public TextView mTvFont;
    @BindView(R.id.read_setting_tv_font_minus)
    public TextView mTvFontMinus;
    @BindView(R.id.read_setting_tv_font_plus)
    public TextView mTvFontPlus;
    @BindView(R.id.read_setting_cb_font_default)
    public CheckBox mCbFontDefault;
    @BindView(R.id.read_setting_rg_page_mode)
    public RadioGroup mRgPageMode;

    /**
     * Values loaded from the settings manager in initData and shown by initWidget; apart from
     * mPageStyle, the listeners never write back into these fields.
     */
    public boolean isBrightnessAuto;
    public int mBrightness;
    public int mTextSize;
    /**
     * Default font size in sp; it is converted with spToPx before it is shown or applied.
     */
    public static final int DEFAULT_TEXT_SIZE = 20;
    public int mTextHeight;
    public PageMode mPageMode;
    public PageStyle mPageStyle;

    /**
     * Only the loader is kept here; nothing is read from settings until onCreate runs.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    private Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Returns false until onCreate has bound the views, because the checkbox field stays null
     * before then; afterwards it reflects the checkbox as the user left it.
     */
    public boolean isBrightFollowSystem() {
        if (mCbBrightnessAuto == null) {
            return false;
        }
        return mCbBrightnessAuto.isChecked();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        //绑定控件
        ButterKnife.bind(this);
        // Order matters: initData fills the fields that initWidget shows, and initWidget creates
        // the page-style adapter that initClick attaches a click listener to, so running initClick
        // earlier would hit a null adapter.
        setUpWindow();
        initData();
        initWidget();
        // Listeners are attached last so the setChecked calls in initWidget do not save settings
        // or resize the text.
        initClick();
    }

    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextSize = mSettingManager.getTextSize();
        isTextDefault = mSettingManager.isDefaultTextSize();
        mPageMode = mSettingManager.getPageMode();
        // The style is resolved from its stored index; mPageStyle is kept in step later when a
        // background is clicked.
        mPageStyle = PageStyle.getInstance(mSettingManager.getPageStyleIndex());
        mTextHeight = mSettingManager.getTextHeight();
        osnh=mSettingManager.getOldPageIndex();
    }

    /**
     * Stretches the dialog to full width, sizes it to its content and pins it to the bottom edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initWidget() {
        //亮度
        mSbBrightness.setProgress(mBrightness);
        //字体大小
        mTvFont.setText(mTextSize + "");
        //亮度自动调节
        mCbBrightnessAuto.setChecked(isBrightnessAuto);
        //默认字体
        mCbFontDefault.setChecked(isTextDefault);
        //文字行高
        if (mTextHeight == ScreenUtils.spToPx(8)) {
            // The stored line spacing is a pixel value matched against the three presets; if it
            // equals none of them, no button is checked.
            radTvHeaght1.setChecked(true);
        } else if (mTextHeight == ScreenUtils.spToPx(16)) {
            radTvHeaght2.setChecked(true);
        } else if (mTextHeight == ScreenUtils.spToPx(24)) {
            radTvHeaght3.setChecked(true);
        }
        //翻页模式
        initPageMode();
        //页面背景色
        setUpAdapter();
        // Runs whenever the dialog closes: reports event 12 with the text size held by the
        // settings manager, not the label, then hides the navigation bar.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppEventHttpUtils.event(12,ReadSettingManager.getInstance().getTextSize()+"");
                // 隐藏虚拟按键
                SystemBarUtils.hideStableNavBar(mActivity);
            }
        });
    }

    /**
     * 初始化翻页模式
     */
    private void initPageMode() {
        // Cover and slide map crosswise: SLIDE checks the cover button and COVER checks the slide
        // button, the same mapping the page-mode listener uses in reverse.
        switch (mPageMode) {
            case SIMULATION:
                mRbSimulation.setChecked(true);
                break;
            case SLIDE:
                mRbCover.setChecked(true);
                break;
            case COVER:
                mRbSlide.setChecked(true);
                break;
            case NONE:
                mRbNone.setChecked(true);
                break;
            case SCROLL:
                mRbScroll.setChecked(true);
                break;
        }
    }

    private void setUpAdapter() {
        // One drawable per background style; the list position doubles as the style index when an
        // item is clicked.
        Drawable[] backgrounds = PageStyleUtils.getInstance().getReadYuanShapes();
        mPageStyleAdapter = new PageStyleAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((getContext()));
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvBg.setLayoutManager(linearLayoutManager);
        mRvBg.setAdapter(mPageStyleAdapter);
        mPageStyleAdapter.setItems(Arrays.asList(backgrounds));
        // Marks the current style in the adapter.
        mPageStyleAdapter.setPageStyle(mPageStyle);


    }

    private void initClick() {
        //亮度调节
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is applied only when the finger lifts, not on every progress step.
                int progress = seekBar.getProgress();
                // 关闭亮度调解
                if (mCbBrightnessAuto.isChecked()) {
                    // Unchecking fires the checkbox listener, which applies this same progress and
                    // saves auto brightness as off before the lines below apply and save the
                    // value.
                    mCbBrightnessAuto.setChecked(false);
                }
                BrightnessUtils.setBrightness(mActivity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);

            }
        });
        //亮度跟随系统
        mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked applies the system brightness read through BrightnessUtils; unchecked
            // applies the seek bar value again. Only the auto flag is saved here.
            if (isChecked) {
                BrightnessUtils.setBrightness(mActivity,
                        BrightnessUtils.getScreenBrightness(mActivity));
            } else {
                BrightnessUtils.setBrightness(mActivity,
                        mSbBrightness.getProgress());
            }
            // 保存设置
            ReadSettingManager.getInstance().setAutoBrightness(isChecked);
        });
        //字号调节
        mTvFontMinus.setOnClickListener(v -> {
            if (mCbFontDefault.isChecked()) {
                // The default-size listener acts only on checking, so unchecking here changes
                // nothing else.
                mCbFontDefault.setChecked(false);
            }
            // The label is the source of the current size. Example: label 42 gives 40, which
            // passes the check and is applied; label 40 gives 38, which is below 40, so a toast is
            // shown and nothing changes.
            int fontSize = Integer.valueOf(mTvFont.getText().toString()) - 2;
            if (fontSize < 40) {
                MyApplication.getInstance().showToast("字体太小，会伤眼睛～");
                return;
            }
            mTvFont.setText(fontSize + "");
            // Keeps the stored line spacing and changes only the size.
            mPageLoader.setTextSize(fontSize, mSettingManager.getTextHeight());

        });
        mTvFontPlus.setOnClickListener(v -> {
            if (mCbFontDefault.isChecked()) {
                mCbFontDefault.setChecked(false);
            }
            // Example: label 158 gives 160, which is applied; label 160 gives 162, which exceeds
            // 160 and is refused with a toast.
            int fontSize = Integer.valueOf(mTvFont.getText().toString()) + 2;
            if (fontSize > 160) {
                MyApplication.getInstance().showToast("字体太大，翻页会太累～");
                return;
            }
            mTvFont.setText(fontSize + "");
            mPageLoader.setTextSize(fontSize, mSettingManager.getTextHeight());
        });
        //默认字号
        mCbFontDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking does nothing; only checking resets the size.
            if (isChecked) {
                // 默认字体转化为SP转化为Px
                int fontSize = ScreenUtils.spToPx(DEFAULT_TEXT_SIZE);
                mTvFont.setText(fontSize + "");
                mPageLoader.setTextSize(fontSize, mSettingManager.getTextHeight());
            }
        });
        //翻页模式
        mRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            PageMode pageMode;
            // Button to mode: simulation to SIMULATION, cover to SLIDE, slide to COVER, scroll to
            // SCROLL, none to NONE, each reporting event 13 with its own code. An unknown id falls
            // back to SIMULATION and reports nothing.
            switch (checkedId) {
                case R.id.read_setting_rb_simulation:
                    pageMode = PageMode.SIMULATION;
                    AppEventHttpUtils.event(13,"0");
                    break;
                case R.id.read_setting_rb_cover:
                    pageMode = PageMode.SLIDE;
                    AppEventHttpUtils.event(13,"1");
                    break;
                case R.id.read_setting_rb_slide:
                    pageMode = PageMode.COVER;
                    AppEventHttpUtils.event(13,"4");
                    break;
                case R.id.read_setting_rb_scroll:
                    pageMode = PageMode.SCROLL;
                    AppEventHttpUtils.event(13,"2");

                    break;
                case R.id.read_setting_rb_none:
                    pageMode = PageMode.NONE;
                    AppEventHttpUtils.event(13,"3");
                    break;
                default:
                    pageMode = PageMode.SIMULATION;
                    break;
            }
            mPageLoader.setPageMode(pageMode);
            // Message 1 enters the scroll mode, message 2 leaves it for every other mode.
            if (pageMode == PageMode.SCROLL) {
                EventBus.getDefault().post(new EventMessage(1));
            } else {
                EventBus.getDefault().post(new EventMessage(2));
            }

        });
        mCbTextHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // Each preset passes the size from the settings manager, not the label, with a
                // fixed spacing of 8, 16 or 24 sp in pixels; any other id changes nothing.
                switch (id) {
                    case R.id.read_setting_rg_tx_height1:
                        mPageLoader.setTextSize(mSettingManager.getTextSize(), ScreenUtils.spToPx(8));
                        break;
                    case R.id.read_setting_rg_tx_height2:
                        mPageLoader.setTextSize(mSettingManager.getTextSize(), ScreenUtils.spToPx(16));
                        break;
                    case R.id.read_setting_rg_tx_height3:
                        mPageLoader.setTextSize(mSettingManager.getTextSize(), ScreenUtils.spToPx(24));
                        break;
                }
            }
        });

        mPageStyleAdapter.setClickListener(new BaseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Order: report event 10 with the position, store it as the style index, cache the
                // matching PageStyle, have the loader apply the style, then post BookShelfEvent 1.
                AppEventHttpUtils.event(10,position+"");
                mSettingManager.setPageStyle(position);
                mPageStyle = PageStyle.getInstance(position);
                mPageLoader.setPageStyle();
                EventBus.getDefault().post(new BookShelfEvent(1));
            }
        });

    }

}
