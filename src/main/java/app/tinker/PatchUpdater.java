/*
 * Asks the server for a Tinker patch and downloads it unless it was already applied. checkUpdate
 * stores the reply in patchInfo, builds a file path under the cache folder "tinker" and, if no
 * flag exists for that path, starts a PatchDownloadTask on ThreadManager. showDialog reads
 * patchInfo, so it shows nothing before a check has succeeded. saveRecordedFlag sets the flag for
 * a path, and reportSuccess only logs the server's answer.
 */
package app.tinker;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.tinker.TinkerCheckApi;
import com.pelsavo.novel.tinker.TinkerSuccessApi;
import com.pelsavo.novel.ui.DialogEmptyActivity;
import d.k.b.callback.ResultCallback;

import java.io.File;

public class PatchUpdater {
    public static PatchUpdater instance;

    /**
     * Created on the first call and the same object is returned afterwards.
     */
    public static PatchUpdater getInstance() {
        if (instance == null) {
            instance = new PatchUpdater();
        }
        return instance;
    }

    public TinkerCheckApi.Data patchInfo;

    public void checkUpdate(final Application application) {
        new TinkerCheckApi().request(application, null, new ResultCallback<TinkerCheckApi.Results>() {
            @Override
            public void onSuccess(TinkerCheckApi.Results result) {
                // A missing application, result or data ends the callback without touching
                // patchInfo.
                if (application == null || result == null || result.data == null) {
                    return;
                }
                patchInfo = result.data;
                // The two versions are joined with no separator; for example app_version "2.1" and
                // patch_version "5" give "2.15.apk".
                String patchName = patchInfo.app_version + patchInfo.patch_version + ".apk";
                String patchPath = application.getCacheDir().getAbsolutePath() + File.separator + "tinker";
                File patchDir = new File(patchPath);
                // mkdirs also creates any missing parent folders before the patch file is written
                // there.
                if (!patchDir.exists()) {
                    patchDir.mkdirs();
                }


                // The patch file path is the key of the "already applied" flag
                File patchFile = new File(patchDir, patchName);
                // The flag checked here is the one saveRecordedFlag writes under the same absolute
                // path.
                if (!isPatchRecorded(application, patchFile.getAbsolutePath())) {
                    downloadPatch(application, patchInfo.patchUrl, patchFile);
                }
                else {
                    SmLog.info("tinker=======已经更新过==");
                }


            }

            @Override
            public void onError(int code, String msg) {
                SmLog.info("tinker=========" + msg);
            }
        });
    }

    public void reportSuccess(final Context context) {
        new TinkerSuccessApi().request(context, null, new ResultCallback<TinkerSuccessApi.Results>() {
            @Override
            public void onSuccess(TinkerSuccessApi.Results results) {
                SmLog.info("tinker=======通知接口更新成功==");
            }

            @Override
            public void onError(int code, String msg) {

                SmLog.info("tinker=======通知接口更新失败==");
            }
        });
    }

	public void showDialog(Context context){
		if (patchInfo != null && context != null) {
			// Only a dialogFlag of 1 launches the dialog; any other value shows nothing.
			if (patchInfo.dialogFlag == 1) {
				DialogEmptyActivity.launch(context, "tip_dialog", patchInfo.dialogTitle, patchInfo.dialogDesc, patchInfo.dialogBtn);
			}
		}
	}

    public final void downloadPatch(final Application application, final String patchUrl, final File patchFile) {
        // A null or empty URL skips the download.
        if (TextUtils.isEmpty(patchUrl)) {
            return;
        }

        // The download runs on a ThreadManager thread, not on the thread that delivered the check
        // result.
        ThreadManager.getInstance().execute(new PatchDownloadTask(this, application, patchUrl, patchFile));
    }

    public final boolean isPatchRecorded(Context context, String patchPath) {
        return AppReadFiled.getInstance().getBoolean(context, patchPath);
    }

    public void saveRecordedFlag(Context context, String patchPath) {
        AppReadFiled.getInstance().savBoolean(context, patchPath, true);
    }

}
