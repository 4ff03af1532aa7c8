/*
 * Drives UpdataAppDialog's widgets from FileDownloadManager's callbacks by writing the dialog's
 * fields directly. Progress updates the bar and the percent text, success fills the bar and
 * launches the installer for the downloaded file, and failure hides the bar and shows the button
 * again.
 */
package app.novel.view.dialog.listener;

import android.view.View;

import com.pelsavo.novel.customview.dialog.UpdataAppDialog;
import com.renlemex.base.util.ApkUtils;
import com.sm.lib.download.FileDownloadManager;

import java.io.File;

/**
 * The update dialog's download: shows the progress, offers the install when done, and gives the
 * button back when it fails.
 */
public class DownloadListener implements FileDownloadManager.FileDownloadListener {
    private final UpdataAppDialog dialog;

    public DownloadListener(UpdataAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChange(String url, String progress) {
        // Progress arrives as text: "42.7" parses to 42.7 and is truncated to 42 for the bar,
        // while the label shows "42.7%". A non-numeric string makes parseFloat throw.
        dialog.progressBar.setProgress((int) Float.parseFloat(progress));
        dialog.protv.setText(progress + "%");
    }

    @Override
    public void onSucceed(String url, String mimeType, String filePath) {
        dialog.progressBar.setProgress(100);
        dialog.protv.setText("下载完成");
        // The installer starts as soon as the bar is full; this listener does not dismiss the
        // dialog.
        dialog.context.startActivity(ApkUtils.getInstallApkIntent(dialog.context, new File(filePath)));
    }

    @Override
    public void onFail(String msg) {
        // msg is not displayed; the label gets the fixed failure text instead.
        dialog.progressBar.setVisibility(View.GONE);
        dialog.btnTv.setVisibility(View.VISIBLE);
        dialog.protv.setText("下载失败");
    }
}
