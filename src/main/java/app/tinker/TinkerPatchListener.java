package app.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * The app's PatchListener for Tinker: DefaultPatchListener's behaviour.
 */
public class TinkerPatchListener extends DefaultPatchListener {
    public TinkerPatchListener(Context context) {
        super(context);
    }
}
