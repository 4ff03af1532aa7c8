package app.tinker;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Logs an uncaught exception for Tinker, then hands it to the handler that was set before.
 */
public class TinkerExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.printErrStackTrace("Tinker.TinkerExceptionHandler", ex, "uncaughtException");
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
