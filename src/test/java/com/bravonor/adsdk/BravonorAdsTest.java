/*
 * Each test drives one part of the ad SDK from a Robolectric activity and watches the outcome
 * through listener callbacks that write into this instance's fields. It then polls with waitFor
 * from AdsTestBase until the callback has run and the stub server has counted the expected events.
 * The native-model tests check the house-ad fallback and that a second load leaves the first
 * load's list alone. The draw and reward-video tests check what reaches the host's error callback.
 * The last test checks that a group request answers once per URL.
 */
package com.bravonor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bravonor.adsdk.Interface.DrawModelAd;
import com.bravonor.adsdk.Interface.DrawModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.Tools.BravonorDrawModelAd;
import com.bravonor.adsdk.Tools.BravonorNativeModelAd;
import com.bravonor.adsdk.Tools.KjRewardVideoADSw;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.NativeModelData;
import com.bravonor.adsdk.request.ApiRequester;
import com.bravonor.adsdk.view.BravonorNativeModelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.AdsTestBase;

/** The bravonor ad SDK against the stub server, whose switch names tt (no ad here) with the house (kj) ads as spare. */
@RunWith(RobolectricTestRunner.class)
public class BravonorAdsTest extends AdsTestBase {
    /**
     * Stays null until a success callback stores its list, so waits can test it for null and
     * assertNull can prove that no list came. JUnit builds a new instance for each test method, so
     * no value carries over between tests.
     */
    private List<?> ads;
    /**
     * Set only by an error callback; a null here at the end means the host was never told of a
     * failure.
     */
    private String error;

    @Test
    public void nativeModelAdFallsBackFromTtToTheHouseAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only reqSuccess and reqError record anything; the show, click and close callbacks are
        // left empty because this test never displays the ad.
        new BravonorNativeModelAd(activity, new DrawSlot("1001", 1, -1, -2), new NativeModelListener() {
            public void reqSuccess(List list) { ads = list; }
            public void reqError(String msg) { error = msg; }
            public void onAdShow(View view) { }
            public void onAdClick(View view) { }
            public void onAdClose(View view) { }
        }).requestAd();

        // The wait needs both the list and exactly one "bravonor/exception" event, so the
        // assertions run only after the tt miss has been reported and the house ad has been
        // delivered.
        waitFor(() -> ads != null && server.eventCount("bravonor/exception") == 1);
        assertNull(error);
        assertEquals(1, ads.size());
        NativeModelData ad = (NativeModelData) ads.get(0);
        assertTrue(ad.getView() instanceof BravonorNativeModelView);
        // The title is read from the view's data field, which ties the delivered view to the house
        // ad the stub server serves.
        assertEquals("书城好书推荐", ((BravonorNativeModelView) ad.getView()).data.getTitle());
    }

    /** A second load on the same instance leaves the list the first load handed out as it was. */
    @Test
    public void secondNativeModelLoadKeepsTheFirstLoadsAds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each reqSuccess list is kept as its own entry, so the first load's list can still be
        // inspected after the second load.
        List<List<?>> loads = new ArrayList<>();
        BravonorNativeModelAd loader = new BravonorNativeModelAd(activity, new DrawSlot("1001", 1, -1, -2), new NativeModelListener() {
            public void reqSuccess(List list) { loads.add(list); }
            public void reqError(String msg) { error = msg; }
            public void onAdShow(View view) { }
            public void onAdClick(View view) { }
            public void onAdClose(View view) { }
        });
        loader.requestAd();
        waitFor(() -> loads.size() == 1);
        // The first ad is held by reference so that assertSame can later show it was neither
        // replaced nor cleared.
        Object firstAd = loads.get(0).get(0);

        // The second load reuses the same loader and listener; only the second entry in loads
        // should change.
        loader.requestAd();
        waitFor(() -> loads.size() == 2);
        assertNull(error);
        // If the loader cleared or refilled the list it handed out, the first list's size or its
        // element would differ here.
        assertEquals(1, loads.get(0).size());
        assertSame(firstAd, loads.get(0).get(0));
    }

    /** The draw-feed ad has no spare source: tt's "no ad" reaches the host's error callback and is reported. */
    @Test
    public void drawAdReportsTtsNoAdToTheHost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BravonorDrawModelAd(activity, new DrawSlot("1002", 1, 1080, 1920), new DrawModelListener() {
            public void onNativeDrawAdLoad(List<DrawModelAd> list) { ads = list; }
            public void onError(String msg) { error = msg; }
        }).loadDrawModelAd();

        // The wait ends only once the error has arrived and one exception event has been counted,
        // so the report is known to have been sent.
        waitFor(() -> error != null && server.eventCount("bravonor/exception") == 1);
        assertEquals("没有广告", error);
        // ads stays null because onNativeDrawAdLoad must not run when no ad came.
        assertNull(ads);
    }

    /** A reward video switch reply other than 200 that names the sw spare loads the spare and tells the host of no failure. */
    @Test
    public void rewardVideoSwitchErrorWithASpareLoadsItWithoutAFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The lambda is the failure callback; it writes into error, which the test later expects
        // to stay null.
        KjRewardVideoADSw video = new KjRewardVideoADSw(activity, "1003", msg -> error = msg);
        // onReqSuccess is called directly with request type 1 and an encrypted switch reply, so no
        // network request is made. The reply's code "500" is not 200, and its spareType "sw" names
        // the spare source to load.
        video.onReqSuccess(1, CryptoUtils.encryptRequest("{\"code\":\"500\",\"msg\":\"busy\",\"spareType\":\"sw\",\"spareAppID\":\"1\",\"spareCodeZoneId\":\"2\"}"));

        // One exception event shows the non-200 reply was reported, even though the host sees no
        // failure.
        waitFor(() -> server.eventCount("bravonor/exception") == 1);
        // source is read after the wait; "sw" means the spare named in the reply was chosen.
        assertEquals("sw", video.source);
        assertNull(error);
    }

    /** getFromUrls requests every URL of its group, each answered once through the callback. */
    @Test
    public void getFromUrlsRequestsEveryUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        // The third argument is null. Both callbacks add the request type, so answers counts
        // replies whether each one succeeded or failed.
        ApiRequester.getFromUrls(activity, new String[]{"http://api.bravonor.example/api/pv", "http://api.bravonor.example/api/log"}, null, new ReqCallBack<String>() {
            public void onReqSuccess(int requestType, String result) { answers.add(requestType); }
            public void onReqFailed(int requestType, String errorMsg) { answers.add(requestType); }
        });

        // The test passes only if each URL was hit exactly once and two answers arrived; a skipped
        // URL or a duplicate request would fail the wait.
        waitFor(() -> server.eventCount("api/pv") == 1 && server.eventCount("api/log") == 1 && answers.size() == 2);
    }
}
