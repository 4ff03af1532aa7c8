package com.pelsavo.novel.ui.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelsavo.novel.bean.book.BookConfig;
import com.renlemex.common.ModulesApiTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A book's details as the app opens them (BookDetailsActivity.startA), filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReaderDetailsBookTest {

    @Test
    public void detailsShowTheServersBookAndItsRelatedBooks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModulesApiTest.freshInstall();
        ModulesApiTest.startApp(app);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailsActivity.startA(caller, "101", new BookConfig.Builder().setBookId("101").build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();

        for (int i = 0; i < 500 && (page.collBook == null || page.recommendList.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("The Lantern Keeper", page.nameTv.getText().toString());
        assertEquals("Mara Quill", page.authTv.getText().toString());
        assertEquals(page.recommendList.size(), page.recyclerView.getAdapter().getItemCount());
    }
}
