/*
 * Custom view that paints a single page of text lines onto its canvas. Sizes and spacing come from
 * ReadSettingManager and colours from the PageStyle at the stored style index; both are loaded
 * when the view is built and again on each setPageStyle call. setmCurPage hands over the page and
 * triggers a redraw, and onDraw paints nothing until a page has been set.
 */
package com.pelsavo.novel.pagereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.UIUtils;

/**
 * Draws one TxtPage: title lines in bold, then body lines shifted right by startOffset.
 */
public class TextDrawView extends View {

    public Context mContext;
    public TextPaint mTextPaint;//内容画笔
    public Paint mTitlePaint;//标题画笔
    public int mTitlePara;//标题顶部间距
    public int mMarginWidth;
    /**
     * Extra gap added to the text size to get the step between body lines.
     */
    public int mTextInterval;//内容行间距
    public int mTitleInterval;
    public int mTextPara;//内容段落距离
    public int mTextSize;//内容字体大小
    public int mTitleSize;//标题字体大小
    public float displayWeight;
    /**
     * Horizontal indent of body lines, computed in setPageStyle from the usable width and the text
     * paint.
     */
    public int startOffset=0;

    public ReadSettingManager mSettingManager;
    //当前页面
    public TxtPage mCurPage;

    public TextDrawView(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public TextDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    public TextDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();

    }

    private void initPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        displayWeight= UIUtils.getInstance(mContext).displayMetricsWidth;

        mTitlePaint = new TextPaint();
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);

        // Left margin of every line; the same margin on the right is subtracted from the width
        // used for startOffset.
        mMarginWidth = ScreenUtils.dpToPx(15);

        mSettingManager = ReadSettingManager.getInstance();
        setUpTextParams(mSettingManager.getTextSize(), mSettingManager.getTextHeight());
        //设置页面样式
        setPageStyle();
    }

    /**
     * 初始化字体相关参数
     */
    private void setUpTextParams(int textSize, int textInterval) {
        //文字大小
        mTextSize = textSize;
        // The title is 4 sp larger than the body; the title line gap is half the title size, the
        // paragraph gap equals the text size and the title top gap equals the title size.
        mTitleSize = mTextSize + ScreenUtils.spToPx(4);
        //间隔
        mTextInterval = textInterval;
        mTitleInterval = mTitleSize / 2;
        //段落间距
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        //设置画笔字体大小
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurPage == null) {
            return;
        }

        drawContent(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * 初始化界面参数
     */
    public void setPageStyle(){
        // Unless the current style is named 靓黑, its getIndex2 value is stored as the old page
        // index in settings.
        PageStyle pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());

        if(!"靓黑".equals(pageStyle.getName())){
            mSettingManager.setOldPageIndex(pageStyle.getIndex2());
        }


        //设置字体颜色
        mTextPaint.setColor(pageStyle.getFontColor());
        mTitlePaint.setColor(pageStyle.getFontColor());

        // Sizes are set on the text paint before startOffset is computed, since getStartWith
        // measures with that paint.
        setUpTextParams(mSettingManager.getTextSize(), mSettingManager.getTextHeight());

        int textWidth = ((int) (UIUtils.getInstance(mContext).displayMetricsWidth - mMarginWidth * 2));
        startOffset=ReadUtils.getStartWith(textWidth,mTextPaint);


        invalidate();

    }

    /**
     * 设置当前页
     */
    public void setmCurPage(TxtPage mCurPage) {
        this.mCurPage = mCurPage;
        invalidate();
    }

    /**
     * 绘制内容
     * 1. 绘制标题
     * 2. 绘制正文
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        // The first baseline sits one font top below the view's top, so the first line's ascent is
        // not clipped.
        float y = -mTextPaint.getFontMetrics().top;

        //内容 + 标题
        int textInteral = mTextInterval + (int) mTextPaint.getTextSize();
        int textPara = mTextPara + (int) mTextPaint.getTextSize();
        int titleInteral = mTitleInterval + (int) mTitlePaint.getTextSize();
        int titlePara = mTitlePara + (int) mTextPaint.getTextSize();
        String str;

        //1. 绘制标题，标题中的 ： 替换为空格
        for (int i = 0; i < mCurPage.titleLines; ++i) {
            //取出每行数据
            str = mCurPage.lines.get(i);
            // Full-width colons in titles are drawn as spaces.
            str=str.replace("：", " ");

            //首行加上标题顶部间距
            if (i == 0) {
                // The top gap applies once, before the first title line; a page with no title
                // lines gets none.
                y += mTitlePara;
            }

            canvas.drawText(str, mMarginWidth, y, mTitlePaint);
            y += i == mCurPage.titleLines - 1 ? titlePara : titleInteral;//如果是最后一行则加上Para否则加上titleInteral
        }
        //2. 绘制正文
        for (int i = mCurPage.titleLines; i < mCurPage.lines.size(); ++i) {
            str = mCurPage.lines.get(i);
            // Body lines are shifted by startOffset; titles are not.
            canvas.drawText(str, mMarginWidth+startOffset, y, mTextPaint);

            // A line ending in a newline closes a paragraph and gets the larger step.
            if (str.endsWith("\n")) {
                y += textPara;
            } else {
                y += textInteral;
            }
        }
    }

}
