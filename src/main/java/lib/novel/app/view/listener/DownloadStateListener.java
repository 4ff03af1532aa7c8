package lib.novel.app.view.listener;

import com.pelsavo.novel.customview.book.ReadAdBannerItemView;
import com.renlemex.base.util.ApkUtils;
import com.sm.lib.download.FileDownloadManager;

import java.io.File;

/**
 * The download of an own-ad row's app: the row's button shows the progress, the installer opens
 * when it is done, and a failure is said on the button.
 */
public class DownloadStateListener implements FileDownloadManager.FileDownloadListener {
    public ReadAdBannerItemView view;

    public DownloadStateListener(ReadAdBannerItemView view) {
        this.view = view;
    }

    @Override
    public void onProgressChange(String url, String progress) {
        view.adbtntxt.setText(progress + "%");
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        view.adbtntxt.setText("安装");
        view.context.startActivity(ApkUtils.getInstallApkIntent(view.context, new File(filePath)));
    }

    @Override
    public void onFail(String msg) {
        view.adbtntxt.setText("下载失败，重新下载");
    }
}
