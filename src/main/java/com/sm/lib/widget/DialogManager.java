package com.sm.lib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.ad.R;

import sdk.support.core.model.DialogItem;
import common.support.base.dialog.PositiveButtonListener;
import common.support.base.dialog.NegativeButtonListener;
import common.support.base.dialog.ListDismissListener;
import common.support.base.dialog.MultiChoiceListener;
import common.support.base.dialog.MultiDismissListener;
import common.support.base.dialog.MultiConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对弹框执行统一管理
 */
public class DialogManager {
    /**
     * Lazily created by getInstance(); volatile so a thread never sees a half-built instance
     * through the unlocked first check.
     */
    public static volatile DialogManager instance;

    /**
     * Maps a key to every dialog shown under it. All dialogs are stored under their title.
     */
    public Map<String, List<Dialog>> dialogsByKey = new HashMap<>();

    /**
     * 单例模式
     *
     * @return DialogManager
     */
    public static DialogManager getInstance() {
        // 双锁措施，兼顾懒加载和高并发
        if (instance == null) {
            synchronized (DialogManager.class) {
                // Checked again under the lock so two threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭键值相关的所有弹框，如果键值对应的弹框已经缓存，则关闭弹框，删除相应的键值以及对应的所用弹框
     *
     * @param key 键值
     */
    public void dismissByKey(String key) {
        if (key == null) {
            return;
        }
        // Dialogs already hidden are skipped, but the whole key is still dropped afterwards, so no
        // reference under this key survives the call.
        if (dialogsByKey != null) {
            List<Dialog> list = dialogsByKey.get(key);
            if (list != null) {
                for (Dialog dialog : list) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
        // Runs even when nothing was cached, which is then a no-op.
        removeDialogsByKey(key);
    }

    /**
     * 清空缓存中所有弹框的引用
     */
    public void clearAll() {
        // Only drops references; showing dialogs stay on screen.
        if (dialogsByKey != null) {
            dialogsByKey.clear();
        }
    }

    /**
     * 显示确认框
     *
     * @param activity 活动界面
     * @param message  弹框信息
     * @param listener 点击事件监听器
     */
    public void showConfirm(Activity activity, String message, String positiveText, DialogButtonClickListener listener) {
        // Uses the application context for strings only; the dialog itself needs the activity. A
        // null activity throws here before showDialog's null check is reached.
        showDialog(activity,
                activity.getApplicationContext().getString(R.string.dialog_title_notice),
                message,
                positiveText,
                activity.getApplicationContext().getString(R.string.button_cancel),
                listener);
    }

    /**
     * 显示确认框
     *
     * @param activity 活动界面
     * @param title    标题
     * @param message  弹框信息
     * @param listener 点击事件监听器
     */
    public void showConfirmWithTitle(Activity activity, String title, String message, String positiveText, DialogButtonClickListener listener) {
        showDialog(activity,
                title,
                message,
                positiveText,
                activity.getApplicationContext().getString(R.string.button_cancel),
                listener);
    }

    /**
     * 显示信息提示
     *
     * @param activity 活动界面
     * @param message  提示信息
     */
    public void showNotice(Activity activity, String message) {
        showDialog(activity,
                activity.getApplicationContext().getString(R.string.dialog_title_notice),
                message,
                activity.getApplicationContext().getString(R.string.button_confirm),
                null,
                null);
    }

    /**
     * 显示信息提示
     *
     * @param activity 活动界面
     * @param title    标题
     * @param message  提示信息
     */
    public void showMessage(Activity activity, String title, String message, DialogButtonClickListener listener) {
        showDialog(activity, title, message, activity.getApplicationContext().getString(R.string.button_confirm), null, listener);
    }

    /**
     * 显示信息提示
     *
     * @param activity           活动界面
     * @param title              标题
     * @param message            提示信息
     * @param positiveText       确认按钮文本
     * @param negativeText       取消按钮文本
     * @param buttonClickListner 点击事件监听器
     */
    public void showDialog(Activity activity, String title, String message, String positiveText, String negativeText,
                           DialogButtonClickListener buttonClickListner) {
        if (activity == null) {
            return;
        }
        // A dialog shown from a finishing activity would have no valid window to attach to, so
        // nothing is shown or cached.
        if (activity.isFinishing()) {
            return;
        }

        // 弹窗显示之前，先关闭已经存在的同名弹窗，刷新显示内容
        dismissByKey(title);

        // Stale dialogs are looked up by title and the new one is cached by title below, so a
        // repeat call with the same title replaces the earlier dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so only the buttons close it; with both texts null it has no button at
        // all.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        // A null text leaves that button out entirely; showNotice passes a null negative text for
        // a single-button dialog.
        if (positiveText != null) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText,
                    new PositiveButtonListener(this, title, alertDialog, buttonClickListner));
        }
        if (negativeText != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText,
                    new NegativeButtonListener(this, title, alertDialog, buttonClickListner));
        }
        alertDialog.show();
        // Cached after show() so only dialogs that were actually displayed are tracked.
        addDialog(title, alertDialog);
    }

    /**
     * 显示列表对话框
     *
     * @param activity 活动界面
     * @param title    标题
     * @param items    选项列表
     * @param listener 点击事件监听器
     */
    public void showItemList(Activity activity, String title, List<DialogItem> items,
                             DialogItemSelectListener listener) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // 弹窗显示之前，先关闭已经存在的同名弹窗，刷新显示内容
        dismissByKey(title);
        // Inflated with a null parent because the AlertDialog supplies the container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_item_selection_list, null);
        RecyclerView itemList = (RecyclerView) view.findViewById(R.id.rv_item_list);
        itemList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        itemList.setLayoutManager(new LinearLayoutManager(activity));
        itemList.setAdapter(new DialogItemSelectAdapter(activity, items, listener));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(view);
        // Cancelable, so back or outside taps dismiss it; the dismiss listener gets the title so
        // it can release the cache entry.
        builder.setCancelable(true);
        builder.setOnDismissListener(new ListDismissListener(this, title));
        AlertDialog dialog = builder.create();
        dialog.show();
        addDialog(title, dialog);
    }

    /**
     * 显示多选对话框
     *
     * @param activity 活动界面
     * @param title    标题
     * @param items    选项列表
     * @param checked  勾选状态
     * @param listener 点击事件监听器
     */
    public void showMultiChoice(Activity activity, String title, String[] items, boolean[] checked,
                                DialogItemMultiSelectListener listener) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // 弹窗显示之前，先关闭已经存在的同名弹窗，刷新显示内容
        dismissByKey(title);

        // The listeners share this one array, so ticks made in the dialog are what the confirm
        // listener reports.
        boolean[] temp = null;
        if (checked == null) {
            temp = new boolean[items.length];
        } else {
            // Copied to items.length: a shorter checked array is padded with false and a longer
            // one is cut off, and the caller's array is never changed. A null items array throws
            // here.
            temp = Arrays.copyOf(checked, items.length);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMultiChoiceItems(items, temp, new MultiChoiceListener(this, temp));
        builder.setCancelable(true);
        builder.setOnDismissListener(new MultiDismissListener(this, title));
        // Only the confirm button reports the result; cancelling reports nothing.
        builder.setPositiveButton(R.string.button_confirm, new MultiConfirmListener(this, listener, temp, items));
        AlertDialog dialog = builder.create();
        dialog.show();
        addDialog(title, dialog);
    }

    /**
     * 供弹框监听器移除某个弹框实例的引用
     *
     * @param manager 弹框管理器
     * @param key     键值
     * @param dialog  弹框
     */
    public static void removeDialogFrom(DialogManager manager, String key, Dialog dialog) {
        manager.removeDialog(key, dialog);
    }

    /**
     * 供弹框监听器删除某个键值下的全部弹框
     *
     * @param manager 弹框管理器
     * @param key     键值
     */
    public static void removeDialogsByKeyFrom(DialogManager manager, String key) {
        manager.removeDialogsByKey(key);
    }

    /**
     * 根据KEY删除相应的弹框，如果此前没有缓存相关弹框，则此操作不会产生任何影响
     *
     * @param key 键值
     */
    private void removeDialogsByKey(String key) {
        if (key == null) {
            return;
        }

        if (dialogsByKey != null) {
            dialogsByKey.remove(key);
        }
    }

    /**
     * 添加弹框实例
     *
     * @param key 键值
     * @param dialog 弹框
     */
    private void addDialog(String key, Dialog dialog) {
        // Null keys are ignored, so a dialog with a null title is never cached and
        // dismissByKey cannot reach it.
        if (key == null || dialog == null) {
            return;
        }
        if (dialogsByKey != null) {
            List<Dialog> list = dialogsByKey.get(key);
            // A new list is created for the first dialog under a key; later dialogs append to it.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(dialog);
            dialogsByKey.put(key, list);
        }
    }

    /**
     * 移除弹框实例的引用
     *
     * @param key    键值
     * @param dialog 弹框
     */
    private void removeDialog(String key, Dialog dialog) {
        if (key == null || dialog == null) {
            return;
        }
        if (dialogsByKey != null) {
            List<Dialog> list = dialogsByKey.get(key);
            if (list != null) {
                // Drops the key's list entry but keeps the key, even when the list becomes empty.
                list.remove(dialog);
            }
        }
    }

    /**
     * 弹框按钮单击事件
     */
    public interface DialogButtonClickListener {
        /**
         * 确认按钮单击事件
         */
        void onPositiveClick();

        /**
         * 取消按钮单击事件
         */
        void onNegativeClick();
    }

    /**
     * 单选列表选项选中事件
     */
    public interface DialogItemSelectListener {
        /**
         * 点击选项时触发
         *
         * @param which 选中的选项索引
         */
        void onItemSelected(int which);
    }

    /**
     * 多选列表选项选中事件
     */
    public interface DialogItemMultiSelectListener {
        /**
         * 返回多选结果
         *
         * @param checks 多选框勾选状态
         * @param items  多选框选项列表
         */
        void onSelectionChanged(boolean[] checks, String[] items);
    }

    /**
     * 弹出对话框输入文字的事件
     */
    public interface DialogInputListener {

        /**
         * 输入事件
         */
        void onInput(String input);
    }
}
