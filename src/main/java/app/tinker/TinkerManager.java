/*
 * Keeps Tinker setup state in static fields: the ApplicationLike, an installed flag and one
 * uncaught-exception handler. install wires the app's load reporter, patch reporter, patch
 * listener, an UpgradePatch and SampleResultService into TinkerInstaller.install, and the
 * installed flag makes later calls only log and return. install does not store its argument, so
 * setRetryEnabled only works after setApplicationLike has set applicationLike.
 */
package app.tinker;

import com.pelsavo.novel.tinker.SampleResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    /**
     * Set only after TinkerInstaller.install returns, so if install throws, the flag stays false
     * and a later call tries again.
     */
    public static boolean installed = false;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike applicationLike) {
        TinkerManager.applicationLike = applicationLike;
    }

    public static ApplicationLike applicationLike;

    /**
     * 设置是否允许重试补丁
     */
    public static void setRetryEnabled(boolean enabled) {
        // Uses the static applicationLike, which has to be set through setApplicationLike
        // beforehand.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enabled);
    }


    public static TinkerExceptionHandler uncaughtHandler;

    public static void installExceptionHandler() {
        // Only the first call installs a handler; it replaces the default handler that was set
        // before that call.
        if (uncaughtHandler == null) {
            uncaughtHandler = new TinkerExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }

    /**
     * Installs Tinker once with the app's reporters, listener and upgrade patch.
     */
    public static void install(ApplicationLike tinkerApplicationLike) {
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        LoadReporter loadReporter = new TinkerLoadReporter(tinkerApplicationLike.getApplication());

        PatchReporter patchReporter = new TinkerPatchReporter(tinkerApplicationLike.getApplication());

        PatchListener patchListener = new TinkerPatchListener(tinkerApplicationLike.getApplication());

        AbstractPatch upgradePatchProcessor = new UpgradePatch();

        // SampleResultService.class is passed in the result-service position, next to the three
        // reporters and the upgrade patch built above.
        TinkerInstaller.install(tinkerApplicationLike,
                loadReporter, patchReporter, patchListener,
                SampleResultService.class, upgradePatchProcessor);
        installed = true;
    }
}
