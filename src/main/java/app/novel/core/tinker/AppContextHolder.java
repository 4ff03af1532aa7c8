package app.novel.core.tinker;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context, kept by MyApp when its base context is attached.
 */
public class AppContextHolder {
    public static Application application;
    public static Context context;
}
