/*
 * Shows a book's chapter catalogue in a vertical RecyclerView, with a draggable thumb beside it, a
 * sort toggle and header texts. refreshItems stores the chapters in source order in listadapter2,
 * and sortActivityList copies them into listadapter either forward or reversed, according to
 * sotype. Dragging the thumb maps the touch height to a chapter index and scrolls the list there.
 * When no drag is in progress, list scrolling moves the thumb instead, and canscroll decides which
 * side leads. Row clicks are translated back to source-order positions before they reach the
 * ReadCataCallback.
 */
package com.pelsavo.novel.customview.book.read;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import app.share.FlavorChecker;
import com.pelsavo.novel.adapter.read.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadCataView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public TextView tvChapterLoading;
    public TextView baifenTv;//百分比
    public TextView lianzaiTv;//连载
    public TextView paixuTv;//排序
    public TextView booknameTv;//书名
    public RecyclerView mLvCategory;
    public CategoryAdapter mCategoryAdapter;
    /**
     * Rows in display order, shared with CategoryAdapter and rebuilt by sortActivityList.
     */
    public ArrayList<TxtChapter> listadapter = new ArrayList<>();
    /**
     * Chapters in source order, as given to refreshItems. Positions reported to the callback refer
     * to this list.
     */
    public ArrayList<TxtChapter> listadapter2 = new ArrayList<>();
    public ImageView scrollIv;
    public RelativeLayout parentLayout;
    public LinearLayout topLay;
    /**
     * Passed as the type into the BookConfig when the book name is tapped.
     */
    public int typetag = 0;
    /**
     * Screen Y of the list area's top edge, subtracted from the raw touch Y in the thumb handler.
     * It is computed once in init.
     */
    public int top = 0;
    /**
     * False while the thumb is being dragged, so that onScrolled stops repositioning it.
     */
    public boolean canscroll = true;
    /**
     * Largest scroll range seen for the current list. It only grows until the list is replaced, so
     * the thumb position stays stable while rows of other heights are laid out.
     */
    public int range = 0;
    /**
     * Index of the selected chapter in source order. sortActivityList mirrors it when the order is
     * reversed.
     */
    public int myselectposition = 0;
    public ReadCataCallback cataCallback;
    /**
     * 1 keeps the source order and 2 reverses it.
     */
    public int sotype = 1;//排序类型
    public String bookid = "";
    public int booktype = 1;//本地书籍2 /网络正常1

    public ReadCataView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public ReadCataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);

    }

    public ReadCataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.read_cata_view_layout, this);
        tvChapterLoading =  (TextView) findViewById(R.id.chapter_loading);
        baifenTv = (TextView) findViewById(R.id.baifen_bi_tv1);
        lianzaiTv = (TextView) findViewById(R.id.read_booklianzai_tv1);
        paixuTv = (TextView) findViewById(R.id.read_book_paixu_tv1);
        booknameTv = (TextView) findViewById(R.id.read_bookname_tv1);

        mLvCategory = (RecyclerView) findViewById(R.id.read_iv_category1);
        scrollIv = (ImageView) findViewById(R.id.read_iv_scrolliv);
        topLay = findViewById(R.id.catatop_layout);
        booknameTv.setOnClickListener(this);
        paixuTv.setOnClickListener(this);

        parentLayout = findViewById(R.id.read_iv_lay);
        setUpAdapter();
        float fullheight = UIUtils.getInstance(context).getFullActivityHeight(context);

        // The header is measured with UNSPECIFIED specs so a height is available before layout.
        // Its height plus the bar height from UIUtils gives top. The cast requires the context to
        // be an Activity.
        topLay.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = topLay.getMeasuredHeight();
        top = height + UIUtils.getBarHeight((Activity) context);

        scrollIv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event pauses the list-driven thumb updates in onScrolled, so the
                // scrollToPosition calls below don't pull the thumb away from the finger.
                canscroll = false;
                if (listadapter.size() > 0) {
                    // A touch above the list's top edge jumps to the first chapter. A touch below
                    // the bottom limit (full height minus 25dp) pins the thumb at the bottom and
                    // jumps to the last chapter.
                    if (event.getRawY() - top > 0) {
                        if (event.getRawY() < fullheight - ScreenUtils.dpToPx(25)) {
                            scrollIv.setTranslationY(event.getRawY() - top);
                            float temph = event.getRawY() - top;
                            float canch = fullheight - ScreenUtils.dpToPx(25) - top;
                            // The drag fraction of the usable track picks the chapter. For
                            // example, with top 200 and a bottom limit of 1900, the track canch is
                            // 1700. A touch at raw Y 1050 gives temph 850, which is a fraction of
                            // 0.5, so with 400 chapters it scrolls to index 200.
                            int chapter = (int) (Double.parseDouble(temph + "") / Double.parseDouble(canch + "") * listadapter.size());
                            mLvCategory.scrollToPosition(chapter);
                        } else {

                            // The thumb sits at the parent height minus its own height, the same
                            // track length that onScrolled uses.
                            scrollIv.setTranslationY(parentLayout.getHeight() - scrollIv.getHeight());
                            mLvCategory.scrollToPosition(listadapter.size() - 1);
                        }

                    } else {
                        mLvCategory.scrollToPosition(0);
                    }
                }

                // ACTION_UP or ACTION_CANCEL hands thumb control back to the list.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    canscroll = true;
                }
                return true;
            }
        });


        mLvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (canscroll) {
                    int off = mLvCategory.computeVerticalScrollRange();
                    if (off > range) {
                        range = off;
                    }
                    int offset = mLvCategory.computeVerticalScrollOffset();
                    int le = mLvCategory.computeVerticalScrollExtent();
                    // Maps the scroll offset onto the thumb track. With range 5000, extent 1000
                    // and offset 2000, per is 0.5. With a track of 800, the thumb moves down 400.
                    // When the content fits (range not above extent), per is 0, which avoids a
                    // zero or negative divisor.
                    float per = range > le ? (float) ((offset* 1.0) / (range - le)) : 0f;
                    float total = (float) (parentLayout.getHeight() - scrollIv.getHeight());
                    scrollIv.setTranslationY(total * per);
                }
            }
        });
    }

    /**
     * CategoryAdapter receives the listadapter instance, which sortActivityList later clears and
     * refills before calling notifyDataSetChanged.
     */
    private void setUpAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvCategory.setLayoutManager(manager);
        mCategoryAdapter = new CategoryAdapter(context, listadapter);
        mLvCategory.setAdapter(mCategoryAdapter);

        mCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                mLvCategory.scrollToPosition(position);
                // Marks the row with state 2 in both lists. When the order is reversed, the
                // position is first converted by chapter number to the source-order index. For
                // example, with 10 chapters reversed, display row 0 holds the last source chapter,
                // which is found at index 9.
                listadapter.get(position).setState(2);
                if (sotype == 2) {
                    position = getSelectPosition3(listadapter.get(position).getChapter_num());
                }
                listadapter2.get(position).setState(2);
                // The callback is called without a null check, so setCataCallback must run before
                // the first row click.
                cataCallback.itemClick(position);
            }

            @Override
            public void saveCall(int position) {

                // Applies the same source-order translation as itemClick, but marks no state.
                if (sotype == 2) {
                    position = getSelectPosition3(listadapter.get(position).getChapter_num());
                }
                cataCallback.saveCall(position);
            }
        });
    }

    public void clear() {
        ReadUtils.setArrayListNull(listadapter);
        ReadUtils.setArrayListNull(listadapter2);
    }

    /**
     * Linear search by string chapter number over a list of chapter beans. The first match wins. A
     * miss returns 0, which looks the same as a match at index 0.
     */
    public int getSelectPosition1(List<BookChapterBean> list, String num) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChapter_num().equals(num)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Searches the displayed list, so the result depends on the current sort order. Returns 0 when
     * nothing matches.
     */
    public int getSelectPosition2(int number) {
        int position = 0;
        for (int i = 0; i < listadapter.size(); i++) {
            if (listadapter.get(i).getChapter_num() == number) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Searches the source-order list. Returns 0 when nothing matches.
     */
    public int getSelectPosition3(int number) {
        int position = 0;
        for (int i = 0; i < listadapter2.size(); i++) {
            if (listadapter2.get(i).getChapter_num() == number) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Replaces the catalogue: listadapter2 gets the new chapters in source order, and range is
     * reset so the thumb mapping follows the new content height.
     */
    public void refreshItems(List<TxtChapter> list, String bookid) {
        this.bookid = bookid;
        range = 0;
        listadapter2.clear();
        listadapter2.addAll(list);
        mCategoryAdapter.replaceData(list);
        // The loading label changes only when FlavorChecker.isFf is true. It is shown while there
        // are fewer than 50 chapters and hidden from 50 on.
        if (FlavorChecker.isFf(getContext())) {
            if (list.size() < 50){
                this.tvChapterLoading.setVisibility(VISIBLE);
            }else{
                this.tvChapterLoading.setVisibility(GONE);
            }
        }
    }

    /**
     * Type 2 removes the compound drawables from the book name, and onClick then also skips
     * opening the detail page.
     */
    public void setBooktype(int type) {
        this.booktype = type;
        if (booktype == 2) {
            booknameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setBookLoadingInfo(String txt) {
        this.tvChapterLoading.setText(txt);
    }

    public void setNameTxt(String bookname, String lianzai) {
        booknameTv.setText(bookname);
        lianzaiTv.setText(lianzai);
    }

    /**
     * Scrolls to and highlights a chapter, found by number in display order. It does nothing while
     * the adapter is empty, and a number that isn't listed lands on row 0.
     */
    public void scrollPosi(int number) {
        if (mCategoryAdapter.getItemCount() > 0) {
            int select = getSelectPosition2(number);
            mLvCategory.scrollToPosition(select);
            mCategoryAdapter.setSelectedPosition(select);
        }
    }

    public void setTypetag(int type) {
        typetag = type;
    }

    // 排序
    public void sortActivityList() {
        ArrayList<TxtChapter> list = new ArrayList<>();
        int count = listadapter2.size();
        if (sotype == 1) {
            for (int i = 0; i < count; i++) {
                TxtChapter bean = listadapter2.get(i);
                list.add(bean);
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                TxtChapter bean = listadapter2.get(i);
                list.add(bean);
            }
        }

        listadapter.clear();
        listadapter.addAll(list);
        mCategoryAdapter.notifyDataSetChanged();
        if (sotype == 1) {
            mCategoryAdapter.setSelectedPosition(myselectposition);
        } else {
            mCategoryAdapter.setSelectedPosition(listadapter.size() - myselectposition - 1);
            mLvCategory.scrollToPosition(listadapter.size() - myselectposition - 1);
        }


    }

    public void setChapter(int chapterNum) {
        int index = getSelectPosition2(chapterNum);
        mCategoryAdapter.setChapter(index);
    }

    public void setBaifenBi(String txt) {
        this.baifenTv.setText(txt);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_book_paixu_tv1:// 排序
                // Flips sotype between 1 and 2 and updates the label. The adapter is cleared
                // before sortActivityList refills listadapter in the new order.
                if (sotype == 1) {
                    paixuTv.setText("正序");
                    sotype = 2;
                } else {
                    sotype = 1;
                    paixuTv.setText("倒序");
                }
                mCategoryAdapter.clear();
                sortActivityList();
                break;
            case R.id.read_bookname_tv1:// 书名
                // Local books (type 2) open no detail page. For other books, bookid and typetag go
                // into the BookConfig passed to BookDetailsActivity.
                if (booktype != 2) {
                    BookConfig build = new BookConfig.Builder().setBookId(bookid + "").setType(typetag).build();
                    BookDetailsActivity.startA(context, bookid, build);
                }
                break;
        }
    }

    public void setCataCallback(ReadCataCallback cataCallback) {
        this.cataCallback = cataCallback;
    }

    /**
     * itemClick and saveCall receive positions in source order, whatever the current sort.
     */
    public interface ReadCataCallback {
        void itemClick(int item);

        void saveCall(int item);
    }

}
