/*
 * Checks the app's start and its handling of patch results against the stub server that TestMyApp
 * starts for each test. The start test checks that Robolectric's Application is MyApp and that
 * MyApplication and BaseApplication share one instance, then waits for the patch check to answer.
 * The two result tests give SampleResultService a PatchResult pointing at a small temp file. They
 * then check whether the file is deleted, whether an event reaches the server and whether
 * PatchUpdater records the patch.
 */
package com.pelsavo.novel.tinker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelsavo.novel.app.MyApplication;
import com.privalix.baseapplib.BaseApplication;
import com.renlemex.AccountServer;
import com.renlemex.base.util.OaidHelper;
import com.tencent.tinker.lib.service.PatchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.tinker.PatchUpdater;

/** Tinker (and the start chain under it): the manifest's MyApp loads its delegate, which creates MyApplication; the start asks the server for a patch; SampleResultService records and reports a result. */
@RunWith(RobolectricTestRunner.class)
public class TinkerTest {
    @Test
    public void startCreatesMyApplicationAndAsksForAPatch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        assertNotNull(MyApplication.getInstance());
        assertSame(MyApplication.getInstance(), BaseApplication.getInstance());
        // The patch check's answer arrives off the test thread, so the test polls until patchInfo
        // is set instead of asserting at once.
        AccountServer.await(() -> PatchUpdater.getInstance().patchInfo != null);
    }

    /** The application's start asks for the device id (OAID) itself, not a first toast: the stand-in answers "not supported". */
    @Test
    public void startAsksForTheOaid() {
        OaidHelper.isSupportOaid = true; // a new process, before any answer
        new BaseApplication().onCreate();
        assertFalse(OaidHelper.isSupportOaid());
    }

    /**
     * Each call makes a new temp file, so the two result tests never share a path.
     */
    private static File patchFile() throws Exception {
        File raw = File.createTempFile("patch", ".apk");
        // Two bytes of content are enough here: the service is never asked to apply it, only to
        // keep or delete the file.
        Files.write(raw.toPath(), new byte[]{'P', 'K'});
        return raw;
    }

    @Test
    public void successfulPatchIsRecordedReportedAndItsFileRemoved() throws Exception {
        File raw = patchFile();
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.rawPatchFilePath = raw.getAbsolutePath();
        Robolectric.buildService(SampleResultService.class).create().get().onPatchResult(result);
        assertFalse(raw.exists());
        // The success report reaches the stub server asynchronously; exactly one such event is
        // expected per test because each test starts a fresh server.
        AccountServer.await(() -> TestMyApp.server().eventCount("app/hotUpdateSuccess") == 1);
        // The record is looked up by the raw path, which still works after the file itself is
        // gone.
        assertTrue(PatchUpdater.getInstance().isPatchRecorded(RuntimeEnvironment.getApplication(), raw.getAbsolutePath()));
    }

    @Test
    public void failedPatchKeepsItsFileAndIsNotRecorded() throws Exception {
        File raw = patchFile();
        PatchResult result = new PatchResult();
        result.isSuccess = false;
        result.rawPatchFilePath = raw.getAbsolutePath();
        Robolectric.buildService(SampleResultService.class).create().get().onPatchResult(result);
        // Runs the main looper's pending tasks so that anything the service posted has run before
        // the file and record are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(raw.exists());
        assertFalse(PatchUpdater.getInstance().isPatchRecorded(RuntimeEnvironment.getApplication(), raw.getAbsolutePath()));
    }
}
