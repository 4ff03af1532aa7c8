/*
 * Applies the outcome of one auto-buy toggle request. Failure shows a "设置失败" toast and leaves the
 * data as it was. Success stores the requested state in the item, toasts whether auto-buy is now
 * on or off, and redraws the whole list.
 */
package e.n.e.mine;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.dialog.utils.ChapterDetailDialogHelper;

public class AutoBuyResultCallback implements ChapterDetailDialogHelper.SwitchCallback {
    public final AutoBuyClickListener clickListener;
    public final String state;

    public AutoBuyResultCallback(AutoBuyClickListener clickListener, String state) {
        this.clickListener = clickListener;
        this.state = state;
    }

    @Override
    public void fail() {
        ToastUtils.getInstance().show(clickListener.adapter.context, "设置失败");
    }

    @Override
    public void success() {
        // Uses the position captured at bind time, so the list must not have been reordered or
        // shortened before the reply arrives.
        clickListener.adapter.items.get(clickListener.position).switchState = state;
        if (clickListener.adapter.items.get(clickListener.position).switchState.equals("1")) {
            ToastUtils.getInstance().show(clickListener.adapter.context,"已开启");
        } else {
            ToastUtils.getInstance().show(clickListener.adapter.context,"已关闭");
        }
        // A full refresh rebinds every row, so the switch picks up the new state from the item.
        clickListener.adapter.notifyDataSetChanged();
    }
}
