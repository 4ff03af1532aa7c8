package lib.novel.app.view.listener;

import com.pelsavo.novel.customview.book.ReadAdBannerItemView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

/**
 * The "download over mobile data?" dialog of an own-ad row: the confirm button (state 1) starts
 * the download.
 */
public class SmDownloadDialogListener implements MessageDialog.ButtomOnClickListener {
    public ReadAdBannerItemView view;
    public SmAdInfoBean adInfo;

    public SmDownloadDialogListener(ReadAdBannerItemView view, SmAdInfoBean adInfo) {
        this.view = view;
        this.adInfo = adInfo;
    }

    @Override
    public void call(int state) {
        if (state == 1) {
            view.loadApk(adInfo);
        }
    }
}
