package com.pelsavo.novel.ui.shelf.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsavo.novel.bean.book.ShelBookBean;
import com.renlemex.AccountServer;
import com.renlemex.ad.QqjAdSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import ad.sdk.core.AdManager;
import sdk.base.ad.listener.InitListener;

/** On the shelf, the server's ad slot makes the shelf ask its place (14, a GDT feed ad); with no ad the slot is hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdsShelfAdTest {
    @Rule
    public AccountServer server = new AccountServer();

    @Test
    public void shelfAdSlotAsksPosition14AndHidesWhenNoAdComes() {
        server.signIn("13800000062");
        server.server.setShelfAd(true);
        AdManager.instance = null;
        boolean[] init = new boolean[1];
        QqjAdSdk.init("key", new HashMap<String, String>(), RuntimeEnvironment.getApplication(), new InitListener() {
            public void onSuccess() { init[0] = true; }
            public void onFail(int code, String msg) { }
        });
        AccountServer.await(() -> init[0]);

        ShelfFragment shelf = StoreShelfEditTest.shelfTab();
        AccountServer.await(() -> server.server.eventCount("event/log ad_err") == 1);
        assertEquals(1, server.server.eventCount("event/log ad_req"));

        // the server's list keeps its slot; the shelf shows it no more
        assertTrue(hasSlot(shelf.getPresenter().shelfBooks));
        assertTrue(!hasSlot(shelf.shelfBooks));
        assertTrue(shelf.canLoadAd);
    }

    private static boolean hasSlot(List<ShelBookBean> books) {
        for (ShelBookBean b : books) {
            if (b.getShow_type() == 2) {
                return true;
            }
        }
        return false;
    }
}
