/*
 * Row click handler that asks ChapterDetailDialogHelper for the opposite auto-buy state of one
 * book. It hands the outcome to an AutoBuyResultCallback, which updates the adapter.
 */
package e.n.e.mine;

import android.view.View;

import com.renlemex.dialog.api.pay.AutoBuyConfigChapterApi;
import com.renlemex.dialog.utils.ChapterDetailDialogHelper;

public class AutoBuyClickListener implements View.OnClickListener {
    public final AutoBuyAdapter adapter;
    public final AutoBuyConfigChapterApi.Data data;
    public final int position;

    public AutoBuyClickListener(AutoBuyAdapter adapter, AutoBuyConfigChapterApi.Data data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // "1" becomes "0", and any other value, such as "0", becomes "1".
        String state = "1";
        if (data.switchState.equals("1")) {
            state = "0";
        }
        ChapterDetailDialogHelper.getInstance().switchAutoBuy(adapter.context, data.bookId, state, new AutoBuyResultCallback(this, state));
    }
}
