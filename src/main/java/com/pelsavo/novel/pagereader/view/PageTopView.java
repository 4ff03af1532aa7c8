/*
 * Draws a fixed-height header strip above the reader page, with a return icon and the chapter
 * title on the left and, while the welfare feature is on, a badge aligned to the right. The badge
 * is chosen in a fixed order: a double-reward pill, then a reading-task pill with gold text, and
 * otherwise a battery-shaped bar filled according to progress. All colours and the return and gold
 * bitmaps come from the current PageStyle, which setPageStyle reads through ReadSettingManager.
 * initPaint calls setPageStyle once, and callers can call it again when the style changes. The
 * setters store their value and invalidate so that onDraw repaints.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.bitmap.BitmapUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;

public class PageTopView extends View {

    /**
     * 显示区域尺寸
     */
    public int mDisplayWidth;
    public int mMarginWidth; //左右边距
    public int mMarginHeight;//上下边距
    public int barWeidth;//电池边框宽度
    public int barHeight;//电池边框高度
    /**
     * Top y of the return icon, the title and the badge, all aligned to this one line.
     */
    public int goldTopHeight;
    /**
     * returnBpm and goldBpm are rebuilt on each setPageStyle call, while goldBpm2 and goldBpm3 are
     * loaded once in initPaint.
     */
    public Bitmap returnBpm, goldBpm, goldBpm2, goldBpm3;
    public TextPaint goldTextPaint;
    public Paint barRoundPaint;
    public ReadSettingManager mSettingManager;
    public Context mContext;
    public Paint mTextPaint, barMorenPaint, barProPaint;
    public ReadActivity activity;
    /**
     * title starts as "" so that the first setTitle call can call equals on it.
     */
    public String goldTxt, title = "";
    /**
     * Percent from 0 to 100; onDraw maps it onto the 40dp bar width.
     */
    public int progress = 0;//进度
    public PageStyle pageStyle2;//样式

    public PageTopView(Context context) {
        super(context);
        mContext = context;
        // The context must be a ReadActivity, or the cast throws; drawBar reads its pending-double
        // flag and task state.
        activity = (ReadActivity) context;
        initPaint();
    }

    public PageTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        activity = (ReadActivity) context;
        initPaint();
    }

    public PageTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        activity = (ReadActivity) context;
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mSettingManager = ReadSettingManager.getInstance();
        mMarginWidth = ScreenUtils.dpToPx(15);
        mMarginHeight = ScreenUtils.dpToPx(45);
        goldTopHeight = ScreenUtils.dpToPx(25);


        mTextPaint = new Paint();
        mTextPaint.setColor(mContext.getResources().getColor(R.color.c6f644f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(ScreenUtils.spToPx(13));  //默认13
        mTextPaint.setAntiAlias(true);
        mTextPaint.setSubpixelText(true);

        goldTextPaint = new TextPaint();
        goldTextPaint.setTextAlign(Paint.Align.LEFT);
        goldTextPaint.setTextSize(ScreenUtils.spToPx(9));
        goldTextPaint.setAntiAlias(true);
        goldTextPaint.setSubpixelText(true);

        goldBpm2 = BitmapUtils.getMyBitmap(mContext, R.mipmap.icon_goldcoin_read);
        goldBpm3 = BitmapUtils.getMyBitmap(mContext, R.mipmap.icon_goldcoin_read2);

        // Set before the gradient because the gradient spans 0..barWeidth.
        barWeidth = ScreenUtils.dpToPx(40);
        float[] pos = {0f, 0.5f, 0.9f};//确定颜色在渐变中的位置
        int[] linecolor = {mContext.getResources().getColor(R.color.f64e06)
                , mContext.getResources().getColor(R.color.f96c0b)
                , mContext.getResources().getColor(R.color.ffa114)};//给出渐变颜色数组
        // The gradient runs in canvas coordinates from x=0, not from the pill's left edge, so
        // MIRROR tiling decides which part of the colour run the right-aligned pill shows.
        final LinearGradient linearGradient = new LinearGradient(0, 0, barWeidth, 0, linecolor, pos, Shader.TileMode.MIRROR);//线性渐变

        //记录矩形圆角背景
        barRoundPaint = new Paint();
        barRoundPaint.setAntiAlias(true);
        barRoundPaint.setStrokeWidth(2f);//设置线宽
        barRoundPaint.setStyle(Paint.Style.FILL);
        barRoundPaint.setShader(linearGradient);

        //记录默认值
        barMorenPaint = new Paint();
        barMorenPaint.setAntiAlias(true);
        barMorenPaint.setStrokeWidth(2f);//设置线宽
        barMorenPaint.setStyle(Paint.Style.FILL);

        //记录进度
        barProPaint = new Paint();
        barProPaint.setAntiAlias(true);
        barProPaint.setStrokeWidth(2f);//设置线宽
        barProPaint.setStyle(Paint.Style.FILL);

        UIUtils util = UIUtils.getInstance(mContext);
        // Same width that onMeasure reports, so positions measured from the right edge line up
        // with the view's width.
        mDisplayWidth = (int) util.displayMetricsWidth;
        barWeidth = ScreenUtils.dpToPx(40);
        barHeight = ScreenUtils.dpToPx(17);

        // Must run after the paints exist, because it sets their colours.
        setPageStyle();

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (returnBpm != null) {
            canvas.drawBitmap(returnBpm, mMarginWidth, goldTopHeight, mTextPaint);
        }

        if (StateHelper.isOpenWelfare(getContext())) {
            // Example: progress 50 gives 50/100.00*40 = 20dp, and 100 gives 40dp, which equals
            // barWeidth and fills the bar.
            int pdp = (int) (progress / 100.00 * 40);
            drawBar(canvas, ScreenUtils.dpToPx(pdp));
        }

        if (!TextUtils.isEmpty(title)) {
            // fontMetrics.top is negative, so subtracting it puts the top of the glyphs at
            // goldTopHeight. The 20dp offset keeps the text clear of the return icon.
            canvas.drawText(title, mMarginWidth + ScreenUtils.dpToPx(20), goldTopHeight - mTextPaint.getFontMetrics().top, mTextPaint);
        }
    }


    /**
     * curProgress is in pixels. The double-reward branch wins over the reading-task branch, and
     * both return before the battery is drawn.
     */
    private void drawBar(final Canvas canvas, int curProgress) {

        /**
         * 综合 双倍奖励 和 金币
         */
        if (activity.doubleVideoPending) {
            RectF barYellowRect = new RectF();
            barYellowRect.top = goldTopHeight;
            barYellowRect.bottom = goldTopHeight + barHeight;
            // The pill ends half a bar height inside the right margin and is barWeidth + barHeight
            // wide; at density 1 that is 40 + 17 = 57px.
            barYellowRect.left = mDisplayWidth - mMarginWidth - barWeidth - barHeight * 3 / 2;
            barYellowRect.right = mDisplayWidth - mMarginWidth - barHeight / 2;
            canvas.drawRoundRect(barYellowRect, 30, 30, barRoundPaint);
            // This overrides the style colour on goldTextPaint; the battery branch restores it
            // from pageStyle2.
            goldTextPaint.setColor(mContext.getResources().getColor(R.color.F7E700));

            if (goldBpm3 != null && !goldBpm3.isRecycled()) {
                // The negative y offset lifts the icon above the pill so it overlaps the pill's
                // top edge.
                canvas.drawBitmap(goldBpm3, mDisplayWidth - mMarginWidth - ScreenUtils.dpToPx(28), goldTopHeight - ScreenUtils.dpToPx(13), mTextPaint);
            }

            canvas.drawText("领双倍", mDisplayWidth - mMarginWidth * 2 - barWeidth, goldTopHeight - mTextPaint.getFontMetrics().top - ScreenUtils.dpToPx(2), goldTextPaint);
            return;
        }

        /**
         *  如果有阅读任务,就不展示电池了
         */

        if (activity.hasReadTask() && !BookTimeSaveUtils.getInstance().isXianjinHb()) {
            RectF barYellowRect = new RectF();
            barYellowRect.top = goldTopHeight;
            barYellowRect.bottom = goldTopHeight + barHeight;
            barYellowRect.left = mDisplayWidth - mMarginWidth - barWeidth - barHeight * 3 / 2;
            barYellowRect.right = mDisplayWidth - mMarginWidth - barHeight / 2;
            canvas.drawRoundRect(barYellowRect, 30, 30, barRoundPaint);
            goldTextPaint.setColor(mContext.getResources().getColor(R.color.F7E700));

            if (goldBpm2 != null && !goldBpm2.isRecycled()) {
                canvas.drawBitmap(goldBpm2, mDisplayWidth - mMarginWidth - ScreenUtils.dpToPx(28), goldTopHeight - ScreenUtils.dpToPx(10), mTextPaint);
            }
            if (!TextUtils.isEmpty(goldTxt)) {
                canvas.drawText(goldTxt, mDisplayWidth - mMarginWidth * 2 - barWeidth, goldTopHeight - mTextPaint.getFontMetrics().top - ScreenUtils.dpToPx(2), goldTextPaint);
            }

            return;
        }

        // Battery outline: a straight top edge, then a right half-circle of diameter barHeight
        // swept from -90° to +90°, then back along the bottom. The fill closes the path back to
        // the start, giving a flat left side.
        Path pathBg = new Path();//记录所有形状
        pathBg.setFillType(Path.FillType.WINDING);
        pathBg.moveTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2, goldTopHeight);
        pathBg.lineTo(mDisplayWidth - mMarginWidth - barHeight / 2, goldTopHeight);
        pathBg.arcTo(new RectF(mDisplayWidth - mMarginWidth - barHeight, goldTopHeight, mDisplayWidth - mMarginWidth, goldTopHeight + barHeight), -90, 180, false);//此处圆弧
        pathBg.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2, goldTopHeight + barHeight);//下面
        pathBg.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2, goldTopHeight + barHeight);//左边
        canvas.drawPath(pathBg, barMorenPaint);

        Path pathPr = new Path();//记录所有形状
        pathPr.setFillType(Path.FillType.WINDING);
        pathPr.moveTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2, goldTopHeight);
        // Example at density 1 (barWeidth 40, barHeight 17): the threshold is 40 - 8 = 32. A
        // curProgress of 20 gives a plain 20px rectangle, while 36 enters the cap branch.
        if (curProgress < (barWeidth - barHeight / 2)) {//进度未到达右侧圆弧
            pathPr.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2 + curProgress, goldTopHeight);//上面
        } else {//进度进入右侧圆弧
            pathPr.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2 + curProgress, goldTopHeight);
            if ((barWeidth - curProgress) <= barHeight / 2) {
                // The cap arc is shifted left by the unfilled width. For curProgress 36 it ends
                // 4px short of the full outline's right edge.
                pathPr.arcTo(new RectF(mDisplayWidth - mMarginWidth - barHeight - (barWeidth - curProgress), goldTopHeight, mDisplayWidth - mMarginWidth - (barWeidth - curProgress), goldTopHeight + barHeight), -90, 180, false);//此处圆弧
            }
        }
        pathPr.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2 + curProgress, goldTopHeight + barHeight);//下面
        pathPr.lineTo(mDisplayWidth - mMarginWidth - barWeidth - barHeight / 2, goldTopHeight + barHeight);//左边
        canvas.drawPath(pathPr, barProPaint);

        // Restores the style colour that the pill branches may have left on goldTextPaint.
        if (pageStyle2!=null){
            goldTextPaint.setColor(pageStyle2.getOtherColor());
        }
        if (!TextUtils.isEmpty(goldTxt)) {
            canvas.drawText(goldTxt, mDisplayWidth - mMarginWidth - barWeidth - 5, goldTopHeight - mTextPaint.getFontMetrics().top - ScreenUtils.dpToPx(2), goldTextPaint);
        }

        if (goldBpm != null && !goldBpm.isRecycled()) {

            // Only the x offset differs: 23dp for the red-envelope icon and 20dp for the style's
            // gold icon.
            if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
                int havaXianJin = mDisplayWidth - mMarginWidth - barWeidth - ScreenUtils.dpToPx(23);
                canvas.drawBitmap(goldBpm, havaXianJin, goldTopHeight - ScreenUtils.dpToPx(1), mTextPaint);
            } else {
                int noHave = mDisplayWidth - mMarginWidth - barWeidth - ScreenUtils.dpToPx(20);
                canvas.drawBitmap(goldBpm, noHave, goldTopHeight - ScreenUtils.dpToPx(1), mTextPaint);
            }
        }
    }

    /**
     * Fallback decoder for the untinted return icon. RGB_565 drops alpha and uses 2 bytes per
     * pixel.
     */
    private Bitmap getMyBitmap(int img) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        return BitmapFactory.decodeResource(mContext.getResources(), img, opt);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //固定高度，宽度为屏幕宽度
        int height = ScreenUtils.dpToPx(50);
        int width = (int) UIUtils.getInstance(mContext).displayMetricsWidth;
        setMeasuredDimension(width, height);
    }

    public void setGoldTxt(String goldTxt) {
        this.goldTxt = goldTxt;
        invalidate();

    }

    /**
     * 设置背景颜色变化
     */
    public void setPageStyle() {
        pageStyle2 =
                PageStyle.getInstance(mSettingManager.getPageStyleIndex());

        // The style index is saved as the old page index only for non-black styles.
        if (!pageStyle2.isBlackStyle()) {
            mSettingManager.setOldPageIndex(pageStyle2.getIndex2());
        }

        // Tints the return icon with the bar colour; if tinting yields null, the untinted resource
        // is decoded instead.
        returnBpm = BitmapUtils.replaceBitmapColor(mContext, pageStyle2.getDefaultBarColor(), R.drawable.ic_icon_return);
        if (returnBpm == null) {
            returnBpm = getMyBitmap(R.drawable.ic_icon_return);
        }

        mTextPaint.setColor(pageStyle2.getOtherColor());
        goldTextPaint.setColor(pageStyle2.getOtherColor());
        int defaultBarColor = pageStyle2.getDefaultBarColor();
        int prossBarColor = pageStyle2.getProssBarColor();

        // Both branches give the bar the same colours (background prossBarColor, fill
        // defaultBarColor); only the gold icon differs.
        if (BookTimeSaveUtils.getInstance().isXianjinHb()) {
            goldBpm = BitmapUtils.getMyBitmap(mContext, R.mipmap.icon_red_envelope);
            barMorenPaint.setColor(prossBarColor);
            barProPaint.setColor(defaultBarColor);
        } else {
            goldBpm = BitmapUtils.getMyBitmap(mContext, pageStyle2.getGoldImage());
            barMorenPaint.setColor(prossBarColor);
            barProPaint.setColor(defaultBarColor);
        }

        invalidate();
    }

    public void setProgress(int progress) {
        // Repaints only when the value changes, so repeated identical updates cost no redraw.
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setTitle(String title) {
        // Compares against the stored title and invalidates only on a change.
        if (!this.title.equals(title)) {
            this.title = title;
            invalidate();
        }
    }

}
