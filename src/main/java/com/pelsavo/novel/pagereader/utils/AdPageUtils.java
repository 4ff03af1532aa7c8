/*
 * Splits one chapter's text file into screen-sized TxtPage objects for the reader and inserts
 * extra pages among them: ad pages at the head of a chapter and between pages, a chapter-end task
 * page, recommend pages, and pages for the book's last chapter. loadPages does all the work. It
 * opens the chapter through getChapterReader and measures each wrapped line against the content
 * height. After each full page it calls addAdPage, which spaces ads using the shared adCount. The
 * instance is a lazily created singleton, so adCount keeps rising across chapters until
 * reSetAdcount is called.
 */
package com.pelsavo.novel.pagereader.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.other.MyDecryptUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdPageUtils {
    public static AdPageUtils adPageUtils;
    /**
     * Number of addAdPage calls since the last reset, counted whether or not an ad was added; all
     * chapters loaded through the singleton share it.
     */
    public int adCount = 0;

    /**
     * Creates the instance on the first call and returns that same one afterwards; there is no
     * locking.
     */
    public static AdPageUtils getInstance() {
        if (adPageUtils == null) {
            adPageUtils = new AdPageUtils();
        }
        return adPageUtils;
    }

    /**
     * Call this to restart ad spacing from zero; otherwise spacing carries over from previously
     * loaded chapters.
     */
    public void reSetAdcount() {
        adCount = 0;
    }

    /**
     * True when recommendations are enabled (tjStart > 0), the 1-based chapter number has reached
     * tjStart, at least a third of the page is still free, the reader is not in scroll mode, and
     * the chapter is unlocked.
     */
    public boolean isAddLastChapternumTJView(ReadActivity mContext, int position, List<String> mLines, int lineLeanHeight, TextPaint mBookPaint, int mVisibleHeight) {
        return mContext.tjStart > 0
                && position + 1 >= mContext.tjStart
                && isHeightTag(mLines, lineLeanHeight, mBookPaint, mVisibleHeight)
                && !mContext.scrollMode
                && !mContext.isChapterLocked(position);
    }

    /**
     * Uses a strict comparison, unlike isAddLastChapternumTJView: with tjStart 5 this holds from
     * chapter index 5 on, while the tag check already holds at index 4.
     */
    public boolean isLastTuijian(ReadActivity mContext, int position) {
        return mContext.tjStart > 0 && position + 1 > mContext.tjStart;
    }

    public boolean isHeightTag(List<String> mLines, int lineLeanHeight, TextPaint mBookPaint, int mVisibleHeight) {
        // Example: 10 lines with gap 20 and text size 40 use 600px; with 1500px visible, 900 is
        // left, which is at least 500, so the result is true.
        return getVisiviewh(mLines, lineLeanHeight, mBookPaint, mVisibleHeight) >= mVisibleHeight / 3;
    }

    public boolean isHeightTag2(List<String> mLines, int lineLeanHeight, TextPaint mBookPaint, int mVisibleHeight) {
        // Same leftover estimate as isHeightTag, compared against a fixed 60dp instead of a third
        // of the page.
        return getVisiviewh(mLines, lineLeanHeight, mBookPaint, mVisibleHeight) >= ScreenUtils.dpToPx(60);
    }

    /**
     * 计算还剩高度
     *
     * @param mLines
     * @param lineLeanHeight
     * @param mBookPaint
     * @param mVisibleHeight
     * @return
     */
    private int getVisiviewh(List<String> mLines, int lineLeanHeight, TextPaint mBookPaint, int mVisibleHeight) {
        // A null list yields 0 rather than the full height, so both threshold checks fail for any
        // normal page height.
        if (mLines == null) return 0;
        int height = 0;
        // Each line is charged its text size plus the given gap; title size and paragraph spacing
        // are ignored, so the result is an estimate and can be negative.
        for (int i = 0; i < mLines.size(); i++) {
            height = (int) (height + lineLeanHeight + mBookPaint.getTextSize());
        }
        return mVisibleHeight - height;
    }


    /**
     * 当前加载进入广告页
     *  @param mContext
     * @param pageList
     * @param chapterTitle
     * @param titleLines
     * @param chapterPosition
     * @param collBook
     * @param chapterEnd
     */
    private void addAdPage(ReadActivity mContext, List<TxtPage> pageList, String chapterTitle, int titleLines, int chapterPosition, CollBookBean collBook, boolean chapterEnd) {
        // Incremented before any check, so every call advances the spacing even when no page is
        // added.
        adCount++;
        // Example: with pageposi 2 and adpage 3 this returns for counts 1 to 4; count 5 fails the
        // modulo test below and count 6 adds the first ad.
        if (collBook.getPageposi() + mContext.pageLoader.adpage > adCount ) return;
        // At a chapter end, skip when the next chapter opens with a head ad, so two ad pages never
        // meet across the boundary.
        if (isAddHeadAd(mContext, chapterPosition + 1) && chapterEnd)
            return;
        // The adpage != 0 test comes before the modulo, so a zero adpage never reaches the
        // division.
        if (mContext.pageLoader.isAdOpen && mContext.pageLoader.adpage != 0
                && adCount % mContext.pageLoader.adpage == 0
                && !mContext.isChapterLocked(chapterPosition)) {
            TxtPage page = new TxtPage();
            page.isCustomView = true;
            // The index the ad takes once appended.
            page.position = pageList.size();
            page.title = chapterTitle;
            page.type = TxtPage.Type.AD;
            page.chapterPosition = chapterPosition;
            page.isCustomView = true;
            page.titleLines = titleLines;
            pageList.add(page);
        }
    }

    /**
     * Local books are looked up by book id and chapter title, network books by id, chapter time
     * and title; returns null when the file is missing or cannot be opened.
     */
    private BufferedReader getChapterReader(TxtChapter mCurrentChapter, CollBookBean mCollBook) {
        File file;
        if (!BookShelfSaveUtils.isNetBook(mCollBook)) {
            file = BookManager.getTXTFile(mCollBook.get_id(), mCurrentChapter.getTitle());
        } else {
            file = BookManager.getFileObj(mCollBook.get_id(), mCurrentChapter.getTime(), mCurrentChapter.title);
        }

        if (!file.exists()) return null;

        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileReader == null) return null;

        BufferedReader bufferedReader = new BufferedReader(fileReader);

        if (!BookShelfSaveUtils.isNetBook(mCollBook)) {
            return bufferedReader;
        } else {
            // Network chapter files are read through MyDecryptUtils; local text is returned as a
            // plain reader.
            return MyDecryptUtils.getDecodeReader(bufferedReader, file);
        }
    }

    /**
     * View_ContentHeight is the usable pixel height of one page; returns an empty list when the
     * chapter file cannot be read.
     */
    public List<TxtPage> loadPages(int readMode, ReadActivity mContext, List<TxtChapter> mChapterList, CollBookBean mCollBook, int chapterPosition, int View_ContentHeight) {
        //获取章节
        TxtChapter txtChapter = mChapterList.get(chapterPosition);
        //获取章节的文本流
        BufferedReader reader = getChapterReader(txtChapter, mCollBook);
        List<TxtPage> pages = new ArrayList<>();
        // With no file, not even the head ad is produced.
        if (reader == null) return pages;
        //章节开头广告页
        if (isAddHeadAd(mContext, chapterPosition) && !mContext.isChapterLocked(chapterPosition)) {
            TxtPage page = new TxtPage();
            page.type = TxtPage.Type.AD;
            page.isHeadAd = true;
            page.isCustomView = true;
            page.chapterPosition = chapterPosition;
            pages.add(page);
        }

        int mVisibleWidth = (int) UIUtils.getInstance(mContext).displayMetricsWidth - ScreenUtils.dpToPx(15) * 2;// 实际显示宽度
        // Used both as the title's text size and as the spacing around the title.
        int lineLeanHeight = ReadSettingManager.getInstance().getTextSize() + ScreenUtils.spToPx(4);
        int mLineLeanHeight = ReadSettingManager.getInstance().getTextHeight();// 正文行间距
        int mTextPara = ReadSettingManager.getInstance().getTextSize();
        int halfLineHeight = lineLeanHeight / 2;

        // mVisibleHeight counts down the space left and tempHeight counts up the space used on the
        // current page; both reset whenever a page is emitted.
        int mVisibleHeight = View_ContentHeight; // 实际显示高度

        TextPaint chaptertextPaint = new TextPaint();
        chaptertextPaint.setTextSize(lineLeanHeight);
        chaptertextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        chaptertextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        chaptertextPaint.setAntiAlias(true);

        TextPaint mBookPaint = new TextPaint();

        mBookPaint.setTextSize(ReadSettingManager.getInstance().getTextSize());
        mBookPaint.setAntiAlias(true);


        List<String> mlines = new ArrayList<>();
        float tempHeight = 0;//当前页内容高度
        // Only the first pass takes the title instead of reading from the file.
        boolean isChapter = true;//是否是章节标题
        int titleLines = 0;//当前页的标题行数
        String mLine = null;
        try {
            //把文件载进来
            mLine = txtChapter.getTitle();
            do {
                if (!isChapter) {
                    mLine = reader.readLine();
                }

                // A null line after the title means end of file and leads to the final-page
                // branch.
                if (isChapter || mLine != null) {
                    mLine = StringUtils.convertCC(mLine, mContext);
                    //判断是否是段
                    if (isChapter) {
                        // Space above the title.
                        mVisibleHeight -= lineLeanHeight; // 行间距
                        tempHeight += lineLeanHeight;
                    } else {
                        // 换行后第一个字符不能是空格
                        mLine = mLine.replaceAll("\\s", "");
                        // 这里添加的是章节内容
                        if (mLine.equals("")) continue;
                        // Adds the paragraph indent and a trailing newline; a piece consisting
                        // only of that newline is dropped below instead of being stored.
                        mLine = StringUtils.halfToFull("  " + mLine + "\n");
                    }
                    while (mLine.length() > 0) {
                        if (isChapter) {
                            // Each wrapped line is charged its text size before the overflow
                            // check.
                            mVisibleHeight = (int) (mVisibleHeight - chaptertextPaint.getTextSize());
                            tempHeight += chaptertextPaint.getTextSize();
                        } else {
                            mVisibleHeight = (int) (mVisibleHeight - mBookPaint.getTextSize());
                            tempHeight += mBookPaint.getTextSize();
                        }

                        // 容纳不上一页内容
                        if (mVisibleHeight <= 0) {
                            TxtPage page = new TxtPage();
                            page.position = pages.size();
                            page.title = StringUtils.convertCC(txtChapter.getTitle(), mContext);
                            page.lines = new ArrayList<>(mlines);
                            page.titleLines = titleLines;
                            page.viewHeight = tempHeight;
                            page.chapterPosition = chapterPosition;
                            pages.add(page);
                            // chapterEnd is false because more text follows, so the next-chapter
                            // head-ad check does not apply.
                            addAdPage(mContext, pages, txtChapter.getTitle(), titleLines, chapterPosition, mCollBook, false);

                            // 重置数据
                            mlines.clear();
                            mVisibleHeight = View_ContentHeight;
                            titleLines = 0;
                            tempHeight = 0;
                            continue;
                        }

                        int end;
                        if (isChapter) {
                            // breakText returns how many leading characters fit within
                            // mVisibleWidth.
                            end = chaptertextPaint.breakText(mLine, true, mVisibleWidth, null);
                        } else {
                            end = mBookPaint.breakText(mLine, true, mVisibleWidth, null);
                        }

                        String substr = mLine.substring(0, end);
                        // The newline-only piece keeps its text-size charge even though no line is
                        // stored.
                        if (!substr.equals("\n")) {
                            mlines.add(substr);//就是存入这行数据
                            if (isChapter) {
                                titleLines++;
                                // Title lines are followed by a half gap and body lines by the
                                // configured line gap.
                                mVisibleHeight -= halfLineHeight;
                                tempHeight += halfLineHeight;
                            } else {
                                mVisibleHeight -= mLineLeanHeight;
                                tempHeight += mLineLeanHeight;// 行间距
                            }
                        }
                        mLine = mLine.substring(end);
                    }

                    // 段与段之间间隔一空行
                    if (isChapter) {
                        // Adds the rest of the title gap. If lineLeanHeight is 52, the half gap is
                        // 26, and this takes another 26, so the space under the title totals 52.
                        mVisibleHeight = mVisibleHeight - lineLeanHeight + halfLineHeight;
                        tempHeight = tempHeight + lineLeanHeight - halfLineHeight;
                        isChapter = false;
                    } else if (mlines.size() != 0) {
                        // Paragraph gap, a net mTextPara - mLineLeanHeight; skipped while the page
                        // has no lines, so a page never starts with a gap.
                        mVisibleHeight = mVisibleHeight - mTextPara + mLineLeanHeight;// 段落间距
                        tempHeight = tempHeight + mTextPara - mLineLeanHeight;
                    }
                } else {
                    if (mlines.size() != 0) {
                        TxtPage page = new TxtPage();
                        page.position = pages.size();
                        page.title = StringUtils.convertCC(txtChapter.getTitle(), mContext);
                        page.lines = new ArrayList<>(mlines);
                        page.titleLines = titleLines;
                        // The last page's height gets an extra 50dp.
                        page.viewHeight = tempHeight + ScreenUtils.dpToPx(50);
                        page.chapterPosition = chapterPosition;
                        if (mChapterList == null || mChapterList.size() != chapterPosition + 1) {//当前不是最后一个章节
                            // The leftover checks are measured against the full View_ContentHeight
                            // using only the page's lines, not the running mVisibleHeight.
                            if (isAddLastChapternumTJView(mContext, chapterPosition, page.lines, mLineLeanHeight, mBookPaint, View_ContentHeight)) {
                                page.tag = 1;//章节跟推荐模式
                            } else if (isHeightTag(page.lines, mLineLeanHeight, mBookPaint, View_ContentHeight)) {
                                if (mContext.adChapterEndSw == 1) {
                                    page.tag = 2;//章节跟广告模式
                                }
                            }

                        }
                        pages.add(page);
                        // chapterEnd is true, so no ad is added when the next chapter opens with a
                        // head ad.
                        addAdPage(mContext, pages, txtChapter.getTitle(), titleLines, chapterPosition, mCollBook, true);
                        mlines.clear();
                    } else if (pages.size() != 0 && pages.get(pages.size() - 1).type == TxtPage.Type.AD && isAddHeadAd(mContext, chapterPosition + 1) && pages.size() > 0) {
                        pages.remove(pages.size() - 1);
                    }
                    break;
                }
            } while (true);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            // A read error discards every page, including a head ad.
            pages.clear();
            return pages;
        } catch (IOException e2) {
            e2.printStackTrace();
            pages.clear();
            return pages;
        } finally {
            // Runs on every exit from the try, closing the reader whether reading finished or
            // failed.
            IOUtils.close(reader);
        }

        //记录本章节的总页数
        for (int i = 0; i < pages.size(); i++) {
            // Set before the trailing pages below are appended, so those pages are not counted and
            // do not get listSize here.
            pages.get(i).listSize = pages.size();
        }
        if (mChapterList != null && mChapterList.size() == chapterPosition + 1) {//当前是最后一个章节
            if (BookShelfSaveUtils.isNetBook(mCollBook)) {//网络书籍
                TxtPage page = new TxtPage();
                page.type = TxtPage.Type.LAST_READ;
                page.isCustomView = true;
                page.position = pages.size();
                pages.add(page);
            } else if ("part_tag".equals(mCollBook.getTags())) {
                // If the count cannot be parsed it stays 1000, which prevents the LOAD_PART page
                // from being added.
                int chapter_count = 1000;
                try {
                    chapter_count = Integer.parseInt(mCollBook.getChapter_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (chapter_count < 50) {
                    TxtPage page = new TxtPage();
                    page.type = TxtPage.Type.LOAD_PART;
                    page.isCustomView = true;
                    page.position = pages.size();
                    pages.add(page);
                }
            }
        } else {
            // checkPosition runs before isShowTask is asked.
            if (pages.size() > 2) {//章节末尾是否添加任务页
                ChapterEndTaskHelper.getInstance().checkPosition(chapterPosition);
                // The task page is skipped if either of the last two pages is an ad.
                if (pages.get(pages.size() - 1).type != TxtPage.Type.AD && pages.get(pages.size() - 2).type != TxtPage.Type.AD) {
                    SmLog.info("chapter_end_task===是否添加==" + ChapterEndTaskHelper.getInstance().isShowTask(mContext) + "====" + (chapterPosition + 1));
                    if (ChapterEndTaskHelper.getInstance().isShowTask(mContext)) {
                        TxtPage page = new TxtPage();
                        page.type = TxtPage.Type.CHAPTER_TASK;
                        page.isCustomView = true;
                        page.position = pages.size();
                        pages.add(page);
                        // Records that the task page was added for this chapter.
                        ChapterEndTaskHelper.getInstance().setAddShow(true, chapterPosition);
                    }
                } else {
                    if (ChapterEndTaskHelper.getInstance().isShowTask(mContext)) {//页尾存在广告页，就忽略本次任务页
                        SmLog.info("chapter_end_task===是否添加==存在广告忽略了==" + (chapterPosition + 1));
                    }
                }
            }
        }
        //章节末尾推荐页
        if (readMode == PageLoader.READ_MODE_PAGE && mChapterList != null && mChapterList.size() != chapterPosition + 1) {//当前不是最后一个章节
            if (isLastTuijian(mContext, chapterPosition)) {
                TxtPage page = new TxtPage();
                page.type = TxtPage.Type.RECOMMEND;
                page.tag = 1;
                page.position = pages.size();
                pages.add(page);
            } else if (!UserInfoHelper.getInstance().isVip(mContext.getApplicationContext()) && !mContext.pageLoader.isAdOpen) {//满足VIP身份，或者存在广告图就不在显示默认尾页
                TxtPage page = new TxtPage();
                page.type = TxtPage.Type.RECOMMEND;
                page.tag = 2;
                page.position = pages.size();
                pages.add(page);
            }
        }
        return pages;
    }

    /**
     * True for chapter indexes 4, 9, 14 and so on, once the index is at least chanpage and ads are
     * on. Example: with chanpage 6 it holds for 9 and 14 but not for 4.
     */
    private boolean isAddHeadAd(ReadActivity mContext, int i) {
        return i > mContext.pageLoader.chanpage - 1 && (i + 1) % (5) == 0 && mContext.pageLoader.isAdOpen;
    }
}
