/*
 * Click action for clear-cache. It deletes everything inside the activity's cache directory, keeps
 * the directory itself, and then shows a success toast.
 */
package event.touch.adapter.action.handler;

import android.app.Activity;

import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.renlemex.base.util.ToastUtils;

import java.io.File;

/**
 * "清除缓存": empties the app's cache folder.
 */
public class UserSetTypeOneClickListener implements ItemOnClickListener {
    private final Activity activity;

    public UserSetTypeOneClickListener(UserSetAdapter adapter, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        deleteContents(activity.getCacheDir());
        ToastUtils.getInstance().show(activity, "清除缓存成功");
    }

    /**
     * listFiles gives null for a non-directory or a read error, and a null path also yields null
     * here. Each of these cases simply returns.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete only removes a directory when
                // it is empty.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
