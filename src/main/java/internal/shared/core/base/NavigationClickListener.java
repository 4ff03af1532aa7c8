package internal.shared.core.base;

import android.view.View;

import com.sm.lib.base.BaseToolbarActivity;

/**
 * Hands a click on the toolbar's navigation button to its activity.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final BaseToolbarActivity activity;

    public NavigationClickListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNavigationItemClicked(v);
    }
}
