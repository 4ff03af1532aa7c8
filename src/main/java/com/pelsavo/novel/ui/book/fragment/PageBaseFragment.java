/*
 * Turns a book's chapter text files into lists of TxtPage objects that fit the reader's page area,
 * inside a fragment that also draws the page frame, header, footer and background style. The flow
 * starts in onCreate, which stores the host ReadActivity. onCreateView then calls initBaseData,
 * which inflates the subclass layout, measures the usable height, loads the book and chapter list
 * from the arguments and applies the page style. onViewCreated builds the presenter proxy and then
 * calls the subclass hooks initView and init. loadPages relies on myHeight, mSettingManager and
 * chapterList from initBaseData, and it keeps adcount across calls so that ad spacing carries over
 * from one chapter to the next.
 */
package com.pelsavo.novel.ui.book.fragment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privalix.baseapplib.factory.PresenterMvpFactory;
import com.privalix.baseapplib.factory.PresenterProxyInterface;
import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.pagereader.db.BookManager;
import com.pelsavo.novel.pagereader.utils.IOUtils;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.pagereader.view.BgView;
import com.pelsavo.novel.pagereader.view.PageButtomView;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.PageTopView;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.other.MyDecryptUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.trello.rxlifecycle4.components.support.RxFragment;

import e.i.a.b.a_2;
import e.i.a.b.b_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类
 */
public abstract class PageBaseFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter<V>> extends RxFragment implements PresenterProxyInterface<V, P>, BaseContract.BaseView {

    /**
     * The same key is written in onSaveInstanceState and read back in onViewCreated, so the
     * presenter proxy's saved bundle makes the round trip.
     */
    public static final String PRESENTER_SAVE_KEY = "presenter_save_key";
    /**
     * Stays null until onViewCreated, so getPresenterFactory and setPresenterFactory must not be
     * called before then. getPresenter returns null in that window instead of failing.
     */
    public a_2<V, P> mProxy;
    public FrameLayout contentLayout;
    public View mRootView;
    public ReadSettingManager mSettingManager;
    public ReadActivity readActivity;
    public NetWorkErrorView netWorkErrorView;

    public CollBookBean mCollBook;
    /**
     * Filled in initBaseData from the argument book's chapters and indexed by chapterIndex in
     * loadPages. Entries are appended, never replaced.
     */
    public List<TxtChapter> chapterList = new ArrayList<>();
    /**
     * Picks the chapter file by book type: getTXTFile for local books and getFileObj for net
     * books, which also uses the chapter time. Returns null when the file is missing or cannot be
     * opened, and loadPages then yields an empty page list.
     */
    private BufferedReader getChapterReader(TxtChapter chapter) {
        File file;
        if (!BookShelfSaveUtils.isNetBook(mCollBook)) {
            file = BookManager.getTXTFile(mCollBook.get_id(), chapter.getTitle());
        } else {
            file = BookManager.getFileObj(mCollBook.get_id(), chapter.getTime(), chapter.getTitle());
        }
        if (!file.exists()) return null;

        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileReader == null) return null;

        BufferedReader br = new BufferedReader(fileReader);
        // Local files are read as plain text. For net books the buffered reader and file are
        // handed to MyDecryptUtils.getDecodeReader, and its result is read instead.
        if (!BookShelfSaveUtils.isNetBook(mCollBook)) {
            return br;
        } else {
            return MyDecryptUtils.getDecodeReader(br, file);
        }
    }

    /**
     * Counts pages emitted by loadPages when isAd is true, across every chapter loaded by this
     * fragment. It is never reset here, so in-text ad positions continue from the previous
     * chapter.
     */
    public int adcount=0;
    /**
     * True only when ads are open, the chapter index is past chanpage - 1, and the 1-based index
     * is a multiple of 5. With chanpage 3, indexes 4, 9 and 14 qualify, while index 2 fails the
     * first test.
     */
    private boolean isAddHeadAd(int position){
        PageLoader pageLoader = readActivity.mPageLoader;
        if (position > pageLoader.chanpage - 1 && (position + 1) % 5 == 0) {
            return pageLoader.isAdOpen;
        } else {
            return  false;
        }
    }

    /**
     * Returns false only for the last page of a chapter whose next chapter gets a head ad, and
     * only when position differs from readActivity.Xb. This keeps an in-text ad from landing
     * directly before the next chapter's head ad.
     */
    private boolean isAddPageAd(int position, int i,int count) {
        if(!isAddHeadAd(position+1)){
            return true;
        }
        if (i+1!=count)
            return true;
        if (position==readActivity.Xb)
            return true;
        return false;
    }

    /**
     * Maps each bean through BookShelfUtils.getTxtChapter, keeping the order. It always returns a
     * new list, empty for empty input.
     */
    public List<TxtChapter> convertTxtChapter(List<BookChapterBean> bookChapters) {
        List<TxtChapter> txtChapters = new ArrayList<>(bookChapters.size());
        for (BookChapterBean bean : bookChapters) {
            txtChapters.add(BookShelfUtils.getTxtChapter(bean));
        }
        return txtChapters;
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public P getPresenter() {
        return mProxy == null ? null : mProxy.getPresenter();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later use of readActivity assumes the host is a ReadActivity. Any other host fails
        // on this cast.
        readActivity = (ReadActivity) getActivity();
    }

    public int myHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is added into page_base_layout later, in initBaseData, so
        // setContLayout must return a valid layout id by then.
        mRootView = inflater.inflate(R.layout.fragment_page_base, container, false);
        contentLayout = (FrameLayout) mRootView.findViewById(R.id.page_base_layout);
        initBaseData();
        return mRootView;
    }

    public FrameLayout bgLay;
    public ImageView topIv;
    public ImageView buttomIv;
    public BgView bgView;

    public PageButtomView pageButtomView;

    public PageTopView pageTopView;
    /**
     * Order matters here: setPageStyle at the end uses bgLay, bgView, topIv, buttomIv and
     * myHeight, so all of them must be assigned first.
     */
    public void initBaseData() {
        mSettingManager = ReadSettingManager.getInstance();
        //设置页面布局
        View contentView = LayoutInflater.from(getContext()).inflate(setContLayout(), contentLayout, false);
        contentLayout.addView(contentView);
        bgLay = mRootView.findViewById(R.id.page_base_lay);
        topIv = mRootView.findViewById(R.id.page_base_top_iv);
        buttomIv = mRootView.findViewById(R.id.page_base_buttom_iv);
        bgView = mRootView.findViewById(R.id.scroll_view_bg);

        pageButtomView = mRootView.findViewById(R.id.read_base_pagebuttom_view);
        pageTopView = mRootView.findViewById(R.id.read_base_pagetop_view);

        // Both decoration images are made square with a side equal to the screen width, one at the
        // top and one anchored to the bottom by gravity.
        int width = (int) UIUtils.getInstance(getContext()).displayMetricsWidth;
        FrameLayout.LayoutParams lp_top = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp_top.width=width;
        lp_top.height=width;
        FrameLayout.LayoutParams lp_buttom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp_buttom.width=width;
        lp_buttom.height=width;

        topIv.setLayoutParams(lp_top);
        lp_buttom.gravity = Gravity.BOTTOM;
        buttomIv.setLayoutParams(lp_buttom);


        // Sets 50dp of padding on top and 40dp at the bottom. At density 3 that is 150px top and
        // 120px bottom.
        contentLayout.setPadding(0, ScreenUtils.dpToPx(50), 0, ScreenUtils.dpToPx(50) - ScreenUtils.dpToPx(10));
        // The text height is the page view height minus 100dp and minus another 10dp. For a 1920px
        // view at density 3 that is 1920 - 300 - 30 = 1590. The activity's page loader view must
        // already be measured when this runs.
        myHeight = ((ReadActivity) getActivity()).mPageLoader.mPageView.mViewHeight - 2 * ScreenUtils.dpToPx(50) - ScreenUtils.dpToPx(10);
        if (getArguments() != null) {
            // Assumes the "bean" parcelable is present whenever arguments exist, since
            // getBookChapters is called on it directly.
            mCollBook = getArguments().getParcelable("bean");
            if (mCollBook.getBookChapters() != null && convertTxtChapter(mCollBook.getBookChapters()) != null)
                chapterList.addAll(convertTxtChapter(mCollBook.getBookChapters()));
        }
        setPageStyle();

    }

    public int mTitleSize;

    /**
     * Returns true for every chapter index at or past tj_start, and only while tj_start is
     * positive. With tj_start 10, index 9 gives false and index 10 gives true.
     */
    public boolean isLastTuijian(int position){
        int tj_start = readActivity.tj_start;
        if(tj_start>0&&(position+1)>tj_start){
             return true;
        }
     return false;
    }

    /**
     * Lays out lines greedily. rHeight counts down the space left on the page, and myhigh counts
     * up the height used by the current page. A page is closed whenever the next line would take
     * rHeight to zero or below. After the text pages come any end-of-book page, a type 3 page,
     * and, when isAd is set, ad pages inserted every adpage pages.
     */
    public List<TxtPage> loadPages(int chapterIndex, boolean isAd) {

        TxtChapter chapter = chapterList.get(chapterIndex);

        BufferedReader buf = getChapterReader(chapter);
        List<TxtPage> pages = new ArrayList<>();
        // A missing file returns an empty list before a head ad page could be added.
        if (buf == null) return pages;
        // When a head ad applies, the type 1 page comes before all text, so it counts in the page
        // positions and in listsize.
        if (isAddHeadAd(chapterIndex)) {
            TxtPage txtPage;
            txtPage = new TxtPage();
            txtPage.type = 1;
            txtPage.tag = 1;
            txtPage.adtype = 1;
            txtPage.chapterPosition = chapterIndex;
            pages.add(txtPage);
        }
        // Lines may use the screen width minus 15dp on each side. breakText measures against this
        // width.
        int     mVisibleWidth = (int) UIUtils.getInstance(getContext()).displayMetricsWidth - 2 * ScreenUtils.dpToPx(15);
        mTitleSize = mSettingManager.getTextSize()+ScreenUtils.spToPx(4);
        //标题显示在第一页，先往下空出一段；字号要大；字体要加粗
        int percent = mSettingManager.getTextHeight();
        int percent2 = mSettingManager.getTextSize();
        int percent3 = mTitleSize;
        // Half the title size serves as the spacing after each title line. For example, with
        // mTitleSize 60 a one-line title takes 60 (top gap) + 60 (line) + 30 (spacing) + 30
        // (closing gap) = 180px.
        int percent4 = mTitleSize/2;
        TextPaint texttitlePaint = new TextPaint();
        //标题加粗
        texttitlePaint.setTextSize(mTitleSize);
        texttitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        texttitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        texttitlePaint.setAntiAlias(true);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(mSettingManager.getTextSize());
        textPaint.setAntiAlias(true);
        int    mVisibleHeight = myHeight;
        boolean isTitle = true;
        List<String> lines = new ArrayList<>();
        // Starts with the full myHeight and is reset to it for each new page.
        int rHeight = mVisibleHeight;
        int titleLinesCount = 0;

        String paragraph = chapter.getTitle();//默认展示标题
        float myhigh = 0;
        try {
            //先排版标题，之后逐行读取正文
            while (isTitle || (paragraph = buf.readLine()) != null) {
                paragraph = StringUtils.convertCC(paragraph, getContext());
                //重置段落
                if (!isTitle) {
                    // Removes every whitespace character, including spaces inside the paragraph.
                    // Lines that end up empty are skipped without adding spacing.
                    paragraph = paragraph.replaceAll("\\s", "");
                    if (paragraph.equals("")) {
                        continue;
                    }
                    //增加段落的缩进
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    //标题前留出空白
                    rHeight -= mTitleSize;
                    // The gap before the title is counted in myhigh as well as in rHeight, so the
                    // first page's viewHeight includes it.
                    myhigh += mTitleSize;
                }

                //构建一个段落的所有行
                while (paragraph.length() > 0) {

                    float lineTextSize;
                    if (isTitle) {
                        rHeight -= texttitlePaint.getTextSize();
                        lineTextSize = texttitlePaint.getTextSize();
                    } else {
                        rHeight -= textPaint.getTextSize();
                        lineTextSize = textPaint.getTextSize();
                    }
                    myhigh += lineTextSize;
                    // When the line does not fit, the current lines become a page, and the same
                    // text is retried on a fresh page through continue. No characters are consumed
                    // in that pass.
                    if (rHeight <= 0) {
                        //创建Page
                        TxtPage page = new TxtPage();
                        // At this point myhigh still includes the size of the line that
                        // overflowed, and that value becomes page.viewHeight.
                        page.position = pages.size();
                        page.title = StringUtils.convertCC(chapter.getTitle(), getContext());
                        page.lines = new ArrayList<>(lines);
                        page.titleLines = titleLinesCount;
                        page.viewHeight = myhigh;
                        page.chapterPosition = chapterIndex;
                        pages.add(page);
                        lines.clear();
                        rHeight = mVisibleHeight;
                        titleLinesCount = 0;
                        myhigh = 0;
                        continue;
                    }

                    int wordCount;
                    String subStr;
                    if (isTitle) {
                        // breakText returns how many leading characters fit mVisibleWidth with the
                        // bold title paint. That prefix becomes one line, and the rest of the
                        // paragraph is processed next.
                        wordCount = texttitlePaint.breakText(paragraph, true, mVisibleWidth, null);
                    } else {
                        wordCount = textPaint.breakText(paragraph, true, mVisibleWidth, null);
                    }
                    subStr = paragraph.substring(0, wordCount);
                    // The trailing "\n" added to each body paragraph often comes out as a piece of
                    // its own. It is dropped here, so it adds neither a line nor line spacing.
                    if (!subStr.equals("\n")) {
                        //添加当前行
                        lines.add(subStr);
                        if (isTitle) {
                            titleLinesCount += 1;
                            rHeight -= percent4;//标题行间距
                            myhigh += percent4;
                        } else {
                            rHeight -= percent;
                            myhigh += percent;
                        }
                    }
                    //裁剪
                    paragraph = paragraph.substring(wordCount);
                }

                //增加段落的间距
                if (!isTitle && lines.size() != 0) {
                    // Adds the paragraph gap: it takes away one text size and gives back one line
                    // spacing. With text size 48 and line spacing 20, rHeight drops by a further
                    // 28.
                    rHeight = rHeight - percent2+percent;
                    myhigh += percent2-percent;
                }

                if (isTitle) {
                    // Replaces the last title line's half-size spacing with a full title-size gap
                    // below the title, then switches to reading body text.
                    rHeight = rHeight - percent3 + percent4;//增加标题下方间距
                    myhigh += percent3-percent4;
                    isTitle = false;
                }

            }
            // Leftover lines form the final text page. Its viewHeight adds 50dp beyond the
            // measured content.
            if (lines.size() != 0) {
                //创建Page
                TxtPage page = new TxtPage();
                page.position = pages.size();
                page.title = StringUtils.convertCC(chapter.getTitle(), getContext());
                page.lines = new ArrayList<>(lines);
                page.titleLines = titleLinesCount;
                // This 50dp addition applies only to the last text page. Pages closed inside the
                // loop store myhigh unchanged.
                page.viewHeight = myhigh + ScreenUtils.dpToPx(50);
                page.chapterPosition = chapterIndex;

                pages.add(page);

                //重置Lines
                lines.clear();
            }
        } catch (FileNotFoundException o) {
            o.printStackTrace();
            // Any read failure discards every page built so far. The reader is still closed in
            // finally.
            pages.clear();
            return pages;
        } catch (IOException e) {
            e.printStackTrace();
            pages.clear();
            return pages;
        } finally {
            IOUtils.close(buf);
        }
        // listsize is set before the end, type 3 and ad pages are appended, so it counts only the
        // head ad page and the text pages.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).listsize = pages.size();
        }

        // A type 2 page marked islastPage is appended only when this chapter is the last entry of
        // chapterList.
        if (chapterList != null && chapterList.size() == chapterIndex + 1) {
            TxtPage txtPage = new TxtPage();
            txtPage.type = 2;
            txtPage.islastPage = true;
            txtPage.position = pages.size();
            txtPage.chapterPosition = chapterIndex;
            pages.add(txtPage);
        }
        // The type 3 tag 1 page takes priority. VIP users get no further page. Otherwise a type 3
        // tag 2 page is added only when ads are open and adChapterEndSw is 1.
        if (isLastTuijian(chapterIndex)) {
            TxtPage txtPage = new TxtPage();
            txtPage.type = 3;
            txtPage.tag = 1;
            txtPage.position = pages.size();
            txtPage.chapterPosition = chapterIndex;
            pages.add(txtPage);
        } else if (UserInfoSaveUtils.isVip()) {

        } else if (readActivity.mPageLoader.isAdOpen && readActivity.adChapterEndSw == 1) {
            TxtPage txtPage = new TxtPage();
            txtPage.type = 3;
            txtPage.tag = 2;
            txtPage.position = pages.size();
            txtPage.chapterPosition = chapterIndex;
            pages.add(txtPage);
        }
        // With isAd set, a type 1 page is inserted after every adpage-th page counted by adcount.
        // adpage must be nonzero, or the modulo throws ArithmeticException.
        List<TxtPage> pages2 = new ArrayList<>();
        if (isAd) {
            for (int i = 0; i < pages.size(); i++) {
                pages2.add(pages.get(i));
                adcount++;
                if (adcount % readActivity.mPageLoader.adpage == 0) {
                    if (isAddPageAd(chapterIndex, i,pages.size())) {
                        // When the page that triggers an ad is the type 3 tag 2 page, that page is
                        // removed and the new ad page takes its place.
                        if (pages.get(i).type == 3 && pages.get(i).tag == 2) {
                            pages2.remove(pages2.size() - 1);
                        }
                        TxtPage txtPage;
                        txtPage = new TxtPage();
                        txtPage.type = 1;
                        txtPage.chapterPosition = chapterIndex;
                        // Every inserted ad page gets the text page count as its position, not its
                        // index in pages2.
                        txtPage.position = pages.size();//用于计数
                        pages2.add(txtPage);
                    }
                }
            }
            // A trailing type 3 tag 2 page directly after a type 1 ad page is dropped, so the
            // chapter does not end on two ad-type pages in a row.
            if (pages2.size() > 2 && pages2.get(pages2.size() - 1).type == 3 && pages2.get(pages2.size() - 1).tag == 2 && pages2.get(pages2.size() - 2).type == 1) {
                pages2.remove(pages2.size() - 1);
            }
        } else {
            pages2.addAll(pages);
        }

        pages.clear();
        return pages2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter wiring is done here, not in onCreate. Saved presenter state under
        // PRESENTER_SAVE_KEY is restored before mProxy.a is called.
        mProxy = new a_2<V, P>(b_2.i(this.getClass()), getActivity(), this);
        if (savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        ((a_2) mProxy).a(this);
        // The view is bound to mRootView before initView and init run, so both hooks can use bound
        // views. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.a(this, mRootView);
        initView();
        init();
    }

    public Unbinder unbinder;

    public void setPageStyle() {
        PageStyle pageStyle = PageStyle.getInstance(mSettingManager.getPageStyleIndex());
        // When getBgColor2 equals -19999999, the style's single color fills bgLay and bgView is
        // hidden. Otherwise a white base is used and bgView draws the style at myHeight by screen
        // width.
        if (pageStyle.getBgColor2() == -19999999) {
            bgLay.setBackgroundColor(pageStyle.getBgColor());
            bgView.setVisibility(View.GONE);
        } else {
            bgLay.setBackgroundColor(getResources().getColor(R.color.ffffff));
            bgView.setVisibility(View.VISIBLE);
            bgView.setBg(pageStyle, myHeight, (int) UIUtils.getInstance(getContext()).displayMetricsWidth);
        }

        if (pageTopView != null) pageTopView.setPageStyle();
        if (pageButtomView != null) pageButtomView.setPageStyle();

        // Bgtag 2 uses the style's resource ids directly. Bgtag 4 looks up resources by name with
        // "1" and "2" appended. Any other bgtag clears both images with resource 0.
        if (pageStyle.getBgtag() == 2|| pageStyle.getBgtag() == 4) {
            if (pageStyle.getBgtag() == 2) {
                topIv.setImageResource(pageStyle.getTopBg());
                buttomIv.setImageResource(pageStyle.getButtomBg());
            } else {
                topIv.setImageResource(PageStyleUtils.getResource(pageStyle.getTopBgName() + "1"));
                buttomIv.setImageResource(PageStyleUtils.getResource(pageStyle.getButtomBgName() + "2"));
            }
            topIv.setScaleType(ImageView.ScaleType.FIT_XY);
            buttomIv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            buttomIv.setImageResource(0);
            topIv.setImageResource(0);
        }

        // The subclass hook runs after every style change, including the first one from
        // initBaseData.
        updata();
    }

    public void chanButtomPosi() {
        if (pageButtomView != null)
            pageButtomView.chanButtomPosi();
    }

    public void updateBattery(int power) {
        if (pageButtomView != null)
            pageButtomView.updateBattery(power);
    }

    public abstract void updata();

    public void updataReadPro(String pro) {
        if (pageButtomView != null)
            if (pro != null) pageButtomView.setPro(pro);
    }

    public void updataGoldPro(int pro) {
        ReadActivity readActivity = (ReadActivity) getActivity();
        if (pageTopView != null) {
            // The gold text shown here comes from the page loader's goldTxt, not from the goldstr
            // field used by updataGoldText.
            pageTopView.setGoldTxt(readActivity.mPageLoader.goldTxt);
            pageTopView.setProgress(pro);
        }
    }

    public String goldstr = "";

    public void updataGoldText() {
        if (pageTopView != null) {
            pageTopView.setGoldTxt(goldstr);
        }
    }

    public void updataTitle(String title) {
        if (pageTopView != null)
            if (title != null) pageTopView.setTitle(title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when the view was never created, since mProxy is assigned only in onViewCreated.
        if (mProxy != null) {
            outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mProxy != null) mProxy.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * 初始化布局以外的其它控件
     */
    public abstract void init();

    public abstract void initView();

    public abstract int setContLayout();

}
