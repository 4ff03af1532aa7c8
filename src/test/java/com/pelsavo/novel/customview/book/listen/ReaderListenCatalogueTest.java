/*
 * Shows five chapters in a CatalogueView placed in a ButtomDialogView and reverses their order
 * with the sort toggle. It then lays the view out so the RecyclerView binds its rows, and taps the
 * top row. The callback must report the book-order index of the last chapter, and the dialog must
 * be closed.
 */
package com.pelsavo.novel.customview.book.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The listening catalogue (opened in a bottom dialog as the play bar does) hands back the picked chapter, also when it is shown in reverse order. */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenCatalogueTest {

    @Test
    public void pickedChapterIsReportedInBookOrderEvenWhenReversed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Chapter i has id "b" + i and chapter_num i, so its index in book order is i - 1.
            chapters.add(new BookChapterBean("b" + i, "第" + i + "章", "" + i, 0, "", 0, "b"));
        }
        CatalogueView catalogue = new CatalogueView(activity);
        ButtomDialogView dialog = new ButtomDialogView(activity, catalogue);
        dialog.show();
        // The catalogue is given its dialog so that picking a chapter can close it, which the last
        // assertion checks.
        catalogue.setButtomDialogView(dialog);
        int[] picked = {-1, -1};
        catalogue.setCallBack((code, pos, msg) -> {
            picked[0] = code;
            picked[1] = pos;
        });
        catalogue.setData(chapters, 1);

        // The sort toggle reverses the shown order, so adapter position 0 now shows chapter 5.
        catalogue.findViewById(R.id.listen_catalogue_paixu_tv).performClick();
        RecyclerView list = catalogue.findViewById(R.id.listen_catalogue_lv);
        // Without a measure and layout pass the RecyclerView creates no rows, and
        // findViewHolderForAdapterPosition would return null.
        catalogue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        catalogue.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Position 0 of the reversed list maps back to 5 - 1 - 0 = 4, the fifth chapter's index in
        // book order. The callback reports 4 as both its code and its position.
        assertEquals(4, picked[0]);
        assertEquals(4, picked[1]);
        assertFalse(dialog.isShowing());
    }
}
