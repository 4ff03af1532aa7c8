package lib.novel.app.util.ad.stat;

import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.renlemex.base.thread.ThreadManager;

import java.util.HashMap;

/**
 * Statistics of the reader's banner ad rows: each show and click goes to the event log as an ad
 * event (ad_show / ad_click) with the ad's platform, id, slot index and title.
 */
public class AdStatManager {

    public void reportShow(String pla, int adindex, String adid, String title) {
        report("ad_show", pla, adindex, adid, title);
    }

    public void reportClick(String pla, int adindex, String adid, String title) {
        report("ad_click", pla, adindex, adid, title);
    }

    private void report(String key, String pla, int adindex, String adid, String title) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("event_key", key);
        map.put("ad_platform", pla);
        map.put("ad_id", adid);
        map.put("ad_index", adindex + "");
        map.put("ad_title", title == null ? "" : title);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppEventHttpUtils.post(map, HttpContents.DATA_BASE_URL, HttpContents.DATA_EVENT_URL);
            }
        });
    }
}
