/*
 * Bridges the download manager to Tinker: once the patch file has downloaded, its saved path goes
 * to TinkerInstaller.onReceiveUpgradePatch with the task's application; progress and failure are
 * ignored.
 */
package app.tinker;

import com.sm.lib.download.FileDownloadManager;
import com.renlemex.base.util.SmLog;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class DownloadListener implements FileDownloadManager.FileDownloadListener {
    public final PatchDownloadTask task;

    public DownloadListener(PatchDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgressChange(String path, String md5) {

    }

    @Override
    public void onSucceed(String url, String mimeType, String path) {
        SmLog.info("tinker=======下载完成开始更新=="+path);
        // The path reported by the download manager is the file Tinker is asked to apply.
        TinkerInstaller.onReceiveUpgradePatch(task.application, path);
    }

    @Override
    public void onFail(String error) {

    }
}
