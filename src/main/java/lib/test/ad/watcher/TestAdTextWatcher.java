package lib.test.ad.watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelsavo.novel.app.TestAdActivity;

/**
 * The ad test screen's input watcher: reads the typed ad type once the text changes (as
 * TestAdAppActivity's own watcher does); empty text stops before parsing.
 */
public class TestAdTextWatcher implements TextWatcher {
    public TestAdActivity activity;

    public TestAdTextWatcher(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(activity.ed.getText().toString())) {
            return;
        }
        int adtype = Integer.parseInt(activity.ed.getText().toString());
    }
}
