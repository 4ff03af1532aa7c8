package ext.novel.app.adapter.classify;

import android.content.Context;
import android.content.Intent;

import com.pelsavo.novel.ui.classify.activity.ClassifyActivity;

/**
 * Opens ClassifyActivity on one channel and tag, with the extras it reads ("chanenll", "tag" and,
 * for a tag picked from the tag cloud, "type").
 */
public final class ClassifyCategoryOpener {
    private ClassifyCategoryOpener() {
    }

    public static void open(Context context, String channel, String tag, int type) {
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra("chanenll", channel);
        intent.putExtra("tag", tag);
        if (type != -1) {
            intent.putExtra("type", type);
        }
        context.startActivity(intent);
    }
}
