package app.sign;

import android.content.Context;

import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.utils.book.ReadGoldDialogUtils;
import com.renlemex.dialog.bean.RewardDialogData;

/**
 * The reward dialogs queue of {@link ReadGoldDialogUtils}, fed with the dialog module's
 * {@link RewardDialogData}.
 */
public class RewardDialogQueue extends ReadGoldDialogUtils {

    public RewardDialogQueue(Context context) {
        super(context);
    }

    public void enqueue(RewardDialogData data) {
        show(new GoldDialogData(data.price, data.type));
    }

    public void show(RewardDialogData data) {
        enqueue(data);
    }
}
