package com.pelsavo.novel.ui.book;

import static com.pelsavo.novel.ui.book.ReaderPageTurnTest.tap;
import static com.pelsavo.novel.ui.book.ReaderScrollEndTest.await;
import static com.pelsavo.novel.ui.classify.activity.StoreClassifyTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.book.BookReadTuijianItemAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;

import app.novel.module.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A server book read in page mode: a chapter ends with the page scroll mode shows there, the book with its recommendations, one of which a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageEndTest {
    private boolean noAdPosted;

    @Subscribe
    public void onEvent(EventMessage event) {
        noAdPosted |= event.getType() == 13;
    }

    @Test
    public void pageModeShowsTheChapterEndAndTheBookEndWhoseRecommendationsOpen() throws Exception {
        ReadActivity reader = ReaderScrollEndTest.openServerBook();
        PageLoader loader = reader.pageLoader;

        for (int i = 0; i < 30 && loader.getPageType() != TxtPage.Type.RECOMMEND; i++) tap(reader.mPvPage, 0.9f);
        await(() -> reader.findViewById(R.id.tuijian_read_noadview) != null && reader.findViewById(R.id.tuijian_read_noadview).getWidth() > 0); // laid out at the page's size
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tuijian_read_noadview).getVisibility());
        assertTrue(top(reader, reader.findViewById(R.id.ad_item_btn_lay)) >= loader.mMarginTop); // below the page's header
        EventBus.getDefault().register(this);
        tap(reader.mPvPage, reader.findViewById(R.id.ad_item_btn_lay)); // the no-ad button posts the event the reader handles
        await(() -> noAdPosted);
        EventBus.getDefault().unregister(this);
        await(() -> BookShelfSaveUtils.isLoaded("101", loader.mChapterList.get(2))); // fetched with the first two
        tap(reader.mPvPage, 0.9f); // on into the next chapter and back to the chapter's end
        assertEquals(1, loader.getChapterPos());
        tap(reader.mPvPage, 0.1f);
        assertEquals(TxtPage.Type.RECOMMEND, loader.getPageType());

        reader.readButtomView.mTvCategory.performClick(); // the last of its four chapters
        RecyclerView catalogue = reader.readCataView.mLvCategory;
        catalogue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        catalogue.layout(0, 0, 1080, 1920);
        catalogue.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.category_tv_chapter).performClick();
        await(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.getChapterPos() == 3);
        for (int i = 0; i < 30 && loader.getPageType() != TxtPage.Type.LAST_READ; i++) tap(reader.mPvPage, 0.9f);
        await(() -> reader.findViewById(R.id.bookread_tuijian_lv) != null && ((RecyclerView) reader.findViewById(R.id.bookread_tuijian_lv)).getChildCount() > 0); // the stub server's books of the book's end
        RecyclerView books = reader.findViewById(R.id.bookread_tuijian_lv);
        View first = books.getChildAt(0);
        BookItemBean book = ((BookReadTuijianItemAdapter) books.getAdapter()).list.get(0);
        assertEquals(book.getName(), ((TextView) first.findViewById(R.id.related_item_name_tv)).getText().toString());

        tap(reader.mPvPage, first);
        await(() -> shadowOf(reader).peekNextStartedActivity() != null); // the click is posted
        Intent opened = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(book.getId() + "", opened.getStringExtra("bookid"));
    }

    /** The top of a view drawn on the page, in the page's coordinates. */
    private static int top(ReadActivity reader, View view) {
        int[] at = new int[2], page = new int[2];
        view.getLocationInWindow(at);
        reader.mPvPage.getLocationInWindow(page);
        return at[1] - page[1];
    }
}
