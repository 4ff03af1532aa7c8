/*
 * Draws the reader's bottom status strip: a battery icon and clock at the right, a rotating tip
 * line in the centre, and the chapter progress percentage at the left. Paints and sizes are set
 * once from screen metrics at construction, and setPageStyle recolours both paints from the
 * current page style. Callers push state through updateBattery, setPro and chanButtomPosi. The
 * first two redraw at once, while a tip index change shows only on the next redraw.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class PageButtomView extends View {

    /**
     * 电池的画笔
     */
    public Paint mBatteryPaint;
    /**
     * 文字的画笔
     */
    public Paint mTextPaint;
    //电池的电量
    public int mBatteryLevel = 50;
    /**
     * 绘制页面内容的宽
     */
    public int mDisplayWidth;
    /**
     * 距离屏幕左边的边距
     */
    public int mMarginWidth;
    /**
     * 调度类
     */
    public ReadSettingManager mSettingManager;
    /**
     * Progress text without the percent sign. While it is empty, nothing is drawn at the left.
     */
    public String pro = "";
    public Context mContext;
    public int disHeight;
    /**
     * Index into buttomText for the tip shown. It only ever grows, and drawing clamps it to the
     * last entry.
     */
    public int buttomTxtPosi = 0;
    public String[] buttomText = {MyApplication.getInstance().getResources().getString(R.string.app_name)
            , "广告是为了引进更多免费好书", "点击屏幕中央可以呼出菜单", "菜单内可以切换夜间模式", "菜单内可以调节亮度和字体大小", "在菜单内右上角更多内可以反馈问题", MyApplication.getInstance().getResources().getString(R.string.app_name)
    };

    public PageButtomView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public PageButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    public PageButtomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    private void initPaint() {
        mSettingManager = ReadSettingManager.getInstance();
        //左侧及顶部padding
        mMarginWidth = ScreenUtils.dpToPx(PageDeafultSettings.DEFAULT_MARGIN_WIDTH);
        //正文画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(mContext.getResources().getColor(R.color.c6f644f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(ScreenUtils.spToPx(PageDeafultSettings.DEFAULT_TIP_SIZE));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setSubpixelText(true);
        //电池画笔
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        // Strip height is TIP_HEIGHT dp less 10 dp, the same height onMeasure reports.
        disHeight = ScreenUtils.dpToPx(PageDeafultSettings.TIP_HEIGHT) - ScreenUtils.dpToPx(10);
        mDisplayWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth;
        setPageStyle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBatteryandTime(canvas);
    }

    /**
     * 绘制电池、时间、提示文字和进度
     *
     * @param canvas
     */
    private void drawBatteryandTime(Canvas canvas) {
        int disanjia = ScreenUtils.dpToPx(5);
        int interval = ScreenUtils.dpToPx(2);//间隔
        // The battery's right edge sits one margin in from the display width. The head takes the
        // interval just left of that edge, and the shell extends further left by the width of
        // "xxx".
        int batteryleft = mDisplayWidth - mMarginWidth;
        int batterytop = disHeight - disanjia;
        int px6 = ScreenUtils.dpToPx(6);
        int cheng = (int) mTextPaint.measureText("xxx");
        int fontheight = (int) mTextPaint.getTextSize();
        int fontheightPlus6 = fontheight + px6;

        //电池头的位置
        Rect tprect = new Rect(batteryleft - interval, batterytop - fontheightPlus6 / 2 - 20
                , batteryleft, batterytop - fontheightPlus6 / 2 + px6 - ScreenUtils.dpToPx(2) - 20);
        // Both the head and the shell are raised by a further 20 raw pixels, not dp.
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(tprect, mBatteryPaint);
        //电池壳子
        Rect dtrect = new Rect(batteryleft - interval - cheng, batterytop - fontheight - 20
                , batteryleft - interval, batterytop - ScreenUtils.dpToPx(2) - 20);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(1);
        canvas.drawRect(dtrect, mBatteryPaint);

        // The fill leaves a 3-pixel inner inset. With a shell 40 px wide at level 50, power is 37
        // × 0.5 = 18.5, so the fill spans left+2 to left+20.5.
        float power = (dtrect.width() - 2 - 1) * (mBatteryLevel / 100.0f);//电量
        RectF markrect = new RectF(dtrect.left + 1 + 1, dtrect.top + 1 + 1, dtrect.left + 1 + 1 + power, dtrect.bottom - 1 - 1);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(markrect, mBatteryPaint);

        // Shared baseline for all text: half the strip height (integer division) plus a third of
        // the text size, which roughly centres the text vertically.
        float timestrtingy = disHeight / 2 + mTextPaint.getTextSize() / 3;
        //时间
        String currentTimeStr = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        // The time is right-aligned, ending 4 dp left of the battery shell.
        canvas.drawText(currentTimeStr, dtrect.left - mTextPaint.measureText(currentTimeStr) - ScreenUtils.dpToPx(4),
                timestrtingy, mTextPaint);

        String buttomTextshow;
        // Positions past the end show the last entry. With seven entries, any index of 7 or more
        // draws buttomText[6].
        if (buttomText.length >= buttomTxtPosi + 1) {
            buttomTextshow = buttomText[buttomTxtPosi];
        } else buttomTextshow = buttomText[buttomText.length - 1];
        // The centring estimate treats each character as one text size wide. With a 40 px size and
        // 12 characters, x is half the screen width minus 240.
        canvas.drawText(buttomTextshow,
                UIUtils.getInstance(mContext).displayMetricsWidth / 2.0f - mTextPaint.getTextSize() * buttomTextshow.length() / 2.0f,
                timestrtingy, mTextPaint);

        //进度条
        if (!TextUtils.isEmpty(pro)) {
            String chapterProgress = pro;
            // Progress is drawn at the left margin with "% " appended.
            canvas.drawText(chapterProgress + "% ", mMarginWidth, timestrtingy, mTextPaint);
        }


    }

    public void chanButtomPosi() {
        // Only advances the index and does not invalidate, so the new tip appears the next time
        // the view redraws.
        buttomTxtPosi = buttomTxtPosi + 1;
    }

    /**
     * 更新电池电量
     *
     * @param level
     */
    public void updateBattery(int level) {
        mBatteryLevel = level;
        invalidate();
    }

    /**
     * 根据页面样式设置画笔颜色
     */
    public void setPageStyle() {
        PageStyle pageStyle = PageStyle.getInstance(mSettingManager.getPageStyleIndex());
        // When the current style is not the black style, its index is saved to the settings as the
        // old page index.
        if (!pageStyle.isBlackStyle()) mSettingManager.setOldPageIndex(pageStyle.getIndex2());
        mBatteryPaint.setColor(pageStyle.getOtherColor());
        mTextPaint.setColor(pageStyle.getOtherColor());
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored. The size is always the full display width by the strip height
        // used in initPaint.
        int baseHeight = ScreenUtils.dpToPx(PageDeafultSettings.TIP_HEIGHT) - ScreenUtils.dpToPx(10);
        int mWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth;
        setMeasuredDimension(mWidth, baseHeight);
    }

    /**
     * 设置进度文字
     *
     * @param p
     */
    public void setPro(String p) {
        // Null or empty input is ignored, so this method cannot clear progress once it has been
        // shown.
        if (TextUtils.isEmpty(p)) return;
        pro = p;
        invalidate();
    }
}
