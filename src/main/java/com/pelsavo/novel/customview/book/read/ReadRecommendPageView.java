/*
 * Shows one recommended book on the reader's last page, and stays hidden until a request succeeds.
 * loadData sends the current book id and chapter number. Its success callback fills the cover,
 * text and star rating, makes the view visible and logs an event. onClick reads the fetched book:
 * tapping the card opens the detail page, and tapping the add button adds the book to the shelf.
 * The pageStyle field gives colours to both the success path and the add callback, so setPageStyle
 * should run before either of them.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean2;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import java.util.HashMap;

/**
 * 阅读最后一页，推荐
 */
public class ReadRecommendPageView extends LinearLayout implements View.OnClickListener {

    public ConstraintLayout lay;
    public ImageView imageView;
    public TextView nameTv;
    public TextView desTv;
    public TextView typeTv;
    public TextView scoreTv;
    public TextView addTv;
    public TextView likeTv;
    public RatingStarView starView;
    public CardView cardView;
    public PageStyle pageStyle;
    public Context context;

    public BookItemBean2 bookItemBean;
    /**
     * Starts true, becomes true again after a non-null result and false when errorMsg is called;
     * complete() leaves it unchanged.
     */
    public boolean ishasdata = true;
    public String chapter_num;
    public String bookid;

    public ReadRecommendPageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ReadRecommendPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ReadRecommendPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Keeps at most the first two comma-separated parts, joined by " · ": "A,B,C" gives "A · B",
     * "A" gives "A", and null or "" gives "".
     */
    private String getTagString(String tag) {
        if (tag == null)
            return "";
        String info = "";
        String[] strings = tag.split(",");
        if (strings.length > 0) {
            info = info + strings[0];
        }
        if (strings.length > 1) {
            info = info + " · " + strings[1];
        }
        return info;
    }


    private void init() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.read_last_pageone_layout, this);
        imageView = (ImageView) findViewById(R.id.read_lastpage_one_iv);
        lay = (ConstraintLayout) findViewById(R.id.read_lastpage_one_lay);
        nameTv = (TextView) findViewById(R.id.read_lastpage_one_name_tv);
        desTv = (TextView) findViewById(R.id.read_lastpage_one_des_tv);
        typeTv = (TextView) findViewById(R.id.read_lastpage_one_type_tv);
        scoreTv = (TextView) findViewById(R.id.read_lastpage_one_score_tv);
        addTv = (TextView) findViewById(R.id.read_lastpage_one_add_tv);
        likeTv = (TextView) findViewById(R.id.read_lastpage_one_like_tv);
        starView = (RatingStarView) findViewById(R.id.read_lastpage_one_start_v);
        cardView = (CardView) findViewById(R.id.read_lastpage_one_add_lay);

        lay.setOnClickListener(this);
        addTv.setOnClickListener(this);
        // Hidden from the start; only a successful load makes it visible, so an error or empty
        // result leaves no blank card on the page.
        setVisibility(GONE);
    }

    /**
     * The ids are stored so that the click and shelf-add handlers can send the same chapter and
     * source book later.
     */
    public void loadData(final String book_id, final String chapter_num) {
        this.chapter_num = chapter_num;
        bookid = book_id;
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", book_id);
        map.put("chapter_num", chapter_num);
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.GET_TUIJIAN_URL, new TypeToken<ComBaseBean<BookItemBean2>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean b) {
                // A null body or null data is ignored entirely: visibility, content and ishasdata
                // stay as they were.
                if (b != null && b.getData() != null) {
                    ishasdata = true;
                    bookItemBean = (BookItemBean2) b.getData();
                    if (ReadRecommendPageView.this != null) {
                        ReadRecommendPageView.this.setVisibility(VISIBLE);
                    }
                    ComImageLoadUtils.loadRoundImage(context, bookItemBean.getCover(), imageView, 2);
                    nameTv.setText(bookItemBean.getName());
                    desTv.setText(bookItemBean.getIntro());
                    // Tag "A,B", status "S" and words "W" give "A · B·S·W".
                    typeTv.setText(getTagString(bookItemBean.getTag()) + "·" + bookItemBean.getStatus_text() + "·" + bookItemBean.getWords());
                    scoreTv.setText(bookItemBean.getScore());
                    if (TextUtils.isEmpty(bookItemBean.getScore())) {
                        starView.setRating(0);
                    } else {
                        // The score string is halved for the star view, so "8.6" gives 4.3; an
                        // empty score shows zero stars.
                        starView.setRating(Float.parseFloat(bookItemBean.getScore()) / 2);
                    }

                    // State 1 is the value onClick sets after a successful shelf add, so both
                    // places use the same "added" styling.
                    if (bookItemBean.getState() == 1) {
                        cardView.setCardBackgroundColor(pageStyle.getProssBarColor());
                        addTv.setTextColor(pageStyle.getOtherColor());
                        addTv.setText(context.getString(R.string.book_shelf_added2));
                    } else {
                        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.fe7033));
                        addTv.setTextColor(context.getResources().getColor(R.color.ffffff));
                        addTv.setText("+稍后再读");
                    }
                    // Logs that the recommendation was shown; the card click sends the same call
                    // with 1 as the first argument.
                    AppEventHttpUtils.eventBook(2, 19, bookItemBean.getId() + "", chapter_num, book_id);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void errorMsg(String msg) {
                ishasdata = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both branches do nothing until a fetch has set bookItemBean.
        if (view.getId() == R.id.read_lastpage_one_lay) {
            if (bookItemBean != null) {
                BookConfig bookConfig = new BookConfig.Builder()
                        .setBookId(bookItemBean.getId() + "")
                        .setType(19)
                        .build();
                BookDetailsActivity.startA(context, bookItemBean.getId() + "", bookConfig);
                AppEventHttpUtils.eventBook(1, 19, bookItemBean.getId() + "", chapter_num, bookid);
            }
        } else if (view.getId() == R.id.read_lastpage_one_add_tv) {
            if (bookItemBean != null) {
                // A book already on the shelf ignores the tap.
                if (bookItemBean.getState() == 1) {

                } else {
                    // The progress dialog is dismissed in the callback whatever code comes back.
                    DialogHelper.getInstance().show(context, getContext().getString(R.string.book_shelf_adding));
                    // The source tag carries the chapter, so chapter "12" is sent as
                    // "chapter_end_12".
                    SystemHttpUtils.addBookShelf(context, bookItemBean.getId() + "", "chapter_end_" + chapter_num, new SystemHttpUtils.AddBookCallBack() {
                        @Override
                        public void call(int code) {
                            DialogHelper.getInstance().dismiss();
                            // Only code 1 updates the button; setting state 1 makes later taps
                            // no-ops. Any other code leaves the button unchanged so the user can
                            // retry.
                            if (code == 1) {
                                // 改变UI
                                bookItemBean.setState(1);
                                cardView.setCardBackgroundColor(pageStyle.getProssBarColor());
                                addTv.setTextColor(pageStyle.getOtherColor());
                                addTv.setText(context.getString(R.string.book_shelf_added2));
                            }
                        }
                    });
                }

            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to LinearLayout, so measuring is unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Colours the static text and stars at once and keeps the style for the add-button colours
     * applied later; starView and lay must already be bound, which the constructors ensure through
     * init().
     */
    public void setPageStyle(PageStyle pageStyle) {
        this.pageStyle = pageStyle;
        starView.setStarColor(pageStyle.getFontColor(),pageStyle.getOtherColor(),pageStyle.getOtherColor());
        lay.setBackgroundColor(pageStyle.getDefaultBarColor());
        nameTv.setTextColor(pageStyle.getFontColor());
        desTv.setTextColor(pageStyle.getOtherColor());
        scoreTv.setTextColor(pageStyle.getFontColor());
        likeTv.setTextColor(pageStyle.getFontColor());
        typeTv.setTextColor(pageStyle.getOtherColor());
    }
}
