/*
 * Handles the outcome of a Tinker patch attempt. It first ends the separate patch process, then
 * posts one of two jobs to the main thread: on success, PatchUpdater records the patch path,
 * reports and shows a dialog; on failure, an error event is sent. On success it also deletes the
 * raw patch file. When checkIfNeedKill says a restart is due, it kills this process right away if
 * the app is in the background, or otherwise waits for the screen to turn off.
 */
package com.pelsavo.novel.tinker;

import android.os.Handler;
import android.os.Looper;

import com.renlemex.base.util.SmLog;
import com.renlemex.common.utils.EventApiUtils;
import com.pelsavo.novel.app.MyApplication;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import app.tinker.PatchUpdater;
import app.novel.core.tinker.ScreenStateHelper;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result has nothing to record or report, so the method logs it and stops before
        // touching the patch process.
        if (result == null) {
            TinkerLog.e("Tinker.SampleResultService", "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i("Tinker.SampleResultService", "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // This work is posted to the main looper, so it runs on the main thread in post order. The
        // file deletion and restart decision below carry on in the current thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    SmLog.info("tinker=======路径==" + result.rawPatchFilePath);
                    PatchUpdater.getInstance().saveRecordedFlag(getApplicationContext(), result.rawPatchFilePath);
                    PatchUpdater.getInstance().reportSuccess(getApplication());
                    PatchUpdater.getInstance().showDialog(getApplicationContext());
                } else {
                    // On failure only an error event with a fixed message is sent. The raw patch
                    // file is kept, because deletion happens only in the success branch below.
                    EventApiUtils.eventAppError(MyApplication.getInstance(), "热修复失败");
                }
            }
        });

        //on success, delete the raw patch file
        if (result.isSuccess) {
            // The posted runnable holds the same final result object, so it still reads
            // rawPatchFilePath as a string after this file is deleted.
            deleteRawPatchFile(new File(result.rawPatchFilePath));


            //restart at once when in background, otherwise when the screen turns off
            if (checkIfNeedKill(result)) {
                // In the foreground the restart waits for screen-off so the user does not see the
                // process end. In the background it runs right after the posted main-thread work.
                if (ScreenStateHelper.isInBackground()) {
                    TinkerLog.i("Tinker.SampleResultService", "it is in background, just restart process");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            restartProcess();
                        }
                    });
                } else {
                    TinkerLog.i("Tinker.SampleResultService", "tinker wait screen to restart process");
                    // The waiter gets the application context and a listener. When the screen
                    // turns off, the listener kills the process through restartProcessOf.
                    new ScreenStateHelper.ScreenOffWaiter(getApplicationContext(), new ScreenStateHelper.ScreenOffWaiter.ScreenOffListener() {
                        @Override
                        public void onScreenOff() {
                            restartProcessOf(SampleResultService.this);
                        }
                    });
                }
            } else {
                TinkerLog.i("Tinker.SampleResultService", "I have already install the newly patch version!");
            }
        }
    }

    /**
     * Static wrapper that lets the anonymous listener call restartProcess on a given service
     * instance. A null argument throws NullPointerException.
     */
    public static void restartProcessOf(SampleResultService resultService) {
        resultService.restartProcess();
    }


    /**
     * kills the current process
     */
    public final void restartProcess() {
        TinkerLog.i("Tinker.SampleResultService", "app is background now, i can kill quietly");
        // Only kills this process by its own pid; this method starts no new process. The log line
        // above reads the same whether the call comes from the background branch or after
        // screen-off.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
