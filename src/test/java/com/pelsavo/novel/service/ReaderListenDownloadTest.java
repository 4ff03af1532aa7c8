/*
 * Drives the VIP audio download end to end. It signs in a paid user, then opens ListenBookActivity
 * through its invoke entry. It then goes through the top menu to the download list and taps the
 * first group's download button. Intents the page sends to DownListenFileSercive stay queued in
 * Robolectric until deliver passes them to one service instance. The polling loop repeats that
 * delivery until every chapter of the group has a non-trivial audio file named by book, chapter
 * number and current voice. Throughout, the group must never show as downloaded before all its
 * chapters are.
 */
package com.pelsavo.novel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.pelsavo.novel.service.ReaderListenPlayTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.book.listen.ExplanDownListAdapter;
import com.pelsavo.novel.bean.book.listen.DownListChatperBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.pagereader.db.FileUtils;
import com.pelsavo.novel.tinker.TestMyApp;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.renlemex.AccountServer;
import com.renlemex.common.UserInfoHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/**
 * The audio download, a VIP feature: in ListenBookActivity's top menu, 下载 opens the download
 * list; tapping a group's download button has DownListenFileSercive fetch each chapter's audio from
 * the server into the file PlayService plays from, and the list marks them downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenDownloadTest {
    @Rule
    public AccountServer account = new AccountServer();
    /**
     * Built on the first delivered intent and reused for later ones, as the system keeps one
     * running service.
     */
    private ServiceController<DownListenFileSercive> controller;

    @Test
    public void vipDownloadsAGroupsAudioIntoThePlayersFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        account.signIn("13800000091");
        // Marks the signed-in uid as paid on the stub server. The refresh that follows makes the
        // app load that VIP state.
        TestMyApp.server().setPaid(UserInfoHelper.getInstance().getUid(app), true);
        AccountServer.refreshUser();

        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        ListenBookActivity.invoke(reader, "101");
        // The page is built from the intent invoke started, so it gets the same extras a real
        // launch would carry.
        ListenBookActivity page = Robolectric.buildActivity(ListenBookActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        // Two voices must be loaded, since the voice id is part of each audio file name.
        waitFor(() -> page.collBookBean != null && page.timbreItems.size() == 2);
        page.findViewById(R.id.linsten_book_more_iv).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listen_more_down_lay).performClick();
        ExpandableListView list = page.downAudioListView.recyclerView;
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Robolectric does not lay out views by itself. Measuring and laying out on a 1080x1920
        // frame makes the list create its group rows so one can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((ExplanDownListAdapter.GroupViewHolder) list.getChildAt(0).getTag()).layout.performClick();

        DownListChatperBean group = page.downAudioListView.list2.get(0);
        // The stub book 101 has 4 chapters, all in the first group.
        assertEquals(4, group.getListenAudioBeans().size());
        assertTrue(list.isGroupExpanded(0));
        String voice = PlayAppHelper.get().getVoiceId(app);
        waitFor(() -> {
            // Each round first hands over any new download intents, so the service keeps getting
            // the page's requests.
            deliver(app);
            boolean all = true; // the group shows downloaded only once every chapter is
            for (ListenAudioBean audio : group.getListenAudioBeans()) {
                // Each file must be longer than 44 bytes, the size of a canonical WAV header. An
                // empty or header-only file fails the check.
                all &= audio.getDownstate() == 1 && new File(FileUtils.getAudioPath("101", "101" + audio.getChapter_num() + voice)).length() > 44;
            }
            // Checked on every round, not only at the end: a group marked downloaded while a
            // chapter is missing fails at once.
            assertTrue(group.getDownstate() != 1 || all);
            return all && group.getDownstate() == 1;
        });
        controller.destroy();
    }

    /** Hands what the app sent to DownListenFileSercive on to it, as the system does. */
    private void deliver(Application app) {
        // Drains every queued started-service intent. Intents for other services are consumed and
        // dropped.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (sent.getComponent().getClassName().equals(DownListenFileSercive.class.getName())) {
                controller = controller == null ? Robolectric.buildService(DownListenFileSercive.class, sent).create() : controller;
                // Each intent goes to the same instance via withIntent, as a repeated startService
                // would.
                controller.withIntent(sent).startCommand(0, 1);
            }
        }
    }
}
