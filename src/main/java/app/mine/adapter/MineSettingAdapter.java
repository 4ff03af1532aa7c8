/*
 * Shows the settings rows, using each row's type both as its view type and as its action.
 * getItemViewType returns the type, so createVH picks one of three layouts and onBindViewHolder
 * branches on the same number. Spacer rows get no binding, and the button row logs out through the
 * API helper. Ordinary rows pass their type and position to onRowClick, which clears the cache,
 * hands the row to the item listener, opens a web page or starts a screen. Types without a branch
 * there do nothing when tapped.
 */
package app.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.mine.R;
import com.renlemex.mine.ui.activity.QqjMineInfoActivity;
import com.renlemex.mine.ui.activity.QqjMineLogOutAgreementActivity;
import com.renlemex.mine.ui.activity.QqjMineSafeActivity;

import app.adapter.BaseRecyclerAdapter;
import app.mine.model.MineButtonInfo;
import d.k.b.callback.DataCallback;
import mine.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings list of the mine module. Type 7 rows are spacers and type 6 is the logout button; the
 * other rows open their screens or run their action, and the rating row (2) is handed to the
 * item click listener.
 */
public class MineSettingAdapter extends BaseRecyclerAdapter<MineButtonInfo, RecyclerView.ViewHolder> {

    /**
     * Used to start screens, reach the cache folder and show toasts.
     */
    public Activity activity;
    /**
     * Set by the host; only type 2 rows use it, and while it is null their taps are ignored.
     */
    public OnItemClickListener itemClickListener;

    public MineSettingAdapter(Activity activity, ArrayList<MineButtonInfo> items) {
        super(activity, items);
        this.activity = activity;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type, so the types 6 and 7 always get their own
        // layouts.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Type 7 gets the spacer layout, type 6 gets the button layout, and every other type
        // shares the ordinary row layout.
        if (viewType == 7) {
            return new PlainHolder(inflater.inflate(R.layout.set_item_slide_layout, parent, false));
        } else if (viewType == 6) {
            return new PlainHolder(inflater.inflate(R.layout.set_item_button_layout, parent, false));
        }
        return new PlainHolder(inflater.inflate(R.layout.set_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MineButtonInfo info = items.get(position);
        // Spacer rows have nothing to bind and no click.
        if (info.getType() == 7) {
            return;
        }
        // The button row shows its title and logs out on tap, then returns so the ordinary row
        // bindings that follow are not applied to it.
        if (info.getType() == 6) {
            TextView button = holder.itemView.findViewById(R.id.set_btn);
            button.setText(info.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.set_item_title_tv)).setText(info.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.set_item_describe_tv)).setText(info.getDes());
        holder.itemView.findViewById(R.id.set_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on; only the type 2 branch uses it.
                onRowClick(info.getType(), position);
            }
        });
    }

    /**
     * Row types 3 and 4 open web pages 1 and 2 with an empty second argument; types 8, 9 and 11
     * start the safety, logout agreement and info screens. For example, a row of type 5 or 10
     * falls through every branch and does nothing.
     */
    public final void onRowClick(int type, int position) {
        if (type == 1) {
            clearCache();
        } else if (type == 2) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        } else if (type == 3) {
            RouteHelper.jumpWebPage(1, "");
        } else if (type == 4) {
            RouteHelper.jumpWebPage(2, "");
        } else if (type == 8) {
            activity.startActivity(new Intent(activity, QqjMineSafeActivity.class));
        } else if (type == 9) {
            activity.startActivity(new Intent(activity, QqjMineLogOutAgreementActivity.class));
        } else if (type == 11) {
            activity.startActivity(new Intent(activity, QqjMineInfoActivity.class));
        }
    }

    /** Deletes the app's cache folder and tells the user. */
    public final void clearCache() {
        // Only the contents are removed; the cache folder itself is kept.
        deleteContents(activity.getCacheDir());
        // The toast is shown whether or not every file was deleted.
        ToastUtils.getInstance().show(activity, "清除缓存成功");
    }

    /**
     * Empties dir recursively. Each subdirectory is emptied before its own delete, because
     * File.delete fails on a directory that still has entries.
     */
    public static void deleteContents(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read; together with a
        // null dir, that ends the call without deleting anything.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // The result of delete is not checked, so a file that cannot be removed is left in
            // place and the loop goes on.
            file.delete();
        }
    }

    /** Logs out on the server; the page drops the logout row when "log_out_success" is posted. */
    public final void logout() {
        // onStart shows the logged-out toast, and onFail shows the server's message as given.
        QqjApiHelper.getInstance().loginOut(activity, new DataCallback() {
            @Override
            public void onStart() {
                ToastUtils.getInstance().show(activity, "已退出登录");
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.getInstance().show(activity, msg);
            }
        });
    }

    /**
     * An empty holder; every layout is found through itemView at bind time.
     */
    public static class PlainHolder extends RecyclerView.ViewHolder {
        public PlainHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
