/*
 * Renders a profile-info list with two row kinds, chosen by InfoItem.getType(). Type 1 shows a
 * title and a cropped image. Type 2 shows a title, a text value and a review-state label that is
 * usually hidden. Rows react through bindClick, a touch listener that tints the row while it is
 * pressed and runs the action only on a release inside it. Image rows open
 * QqjMineHeadPortraitActivity. The nickname row opens QqjMineNicknameActivity unless its status is
 * 0, in which case it shows a toast. Other type 2 rows construct an InfoEditor.
 */
package e.n.e.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.mine.R;
import com.renlemex.mine.ui.activity.QqjMineHeadPortraitActivity;
import com.renlemex.mine.ui.activity.QqjMineNicknameActivity;
import app.lib.mine.bean.InfoItem;
import app.module.profile.editor.InfoEditor;

import java.util.ArrayList;

public class InfoAdapter extends BaseRecyclerAdapter<InfoItem, RecyclerView.ViewHolder> {
    /**
     * headType and otherType must equal the literals 1 and 2 used in onBindViewHolder's switch.
     * Otherwise rows would be created but left unbound.
     */
    public int headType = 1;
    public int otherType = 2;
    /**
     * Same object as the base context, kept with its Activity type so getActivity can reach
     * resources.
     */
    public Activity activity;

    public InfoAdapter(Activity context, ArrayList<InfoItem> items) {
        super(context, items);
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        if (viewType == headType) {
            return new IconInfoHolder(inflater.inflate(R.layout.qqj_mine_icon_info_layout, parent, false));
        } else if (viewType == otherType) {
            return new OtherInfoHolder(inflater.inflate(R.layout.qqj_mine_other_info_layout, parent, false));
        }
        // Types other than headType and otherType get null here, so every item's getType() must be
        // 1 or 2.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * The id is the position itself, so ids shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final InfoItem item = items.get(position);
        // Exactly one of these is non-null, matching the holder class createVH made for this row's
        // type.
        final IconInfoHolder iconHolder = holder instanceof IconInfoHolder ? (IconInfoHolder) holder : null;
        final OtherInfoHolder otherHolder = holder instanceof OtherInfoHolder ? (OtherInfoHolder) holder : null;
        Activity activity = (Activity) context;
        // Switches on the literal types 1 and 2, and any other type binds nothing.
        switch (items.get(position).getType()) {
            case 1:
                IconInfoHolder.getTitle(iconHolder).setText(item.getTitle());
                ImageManager.loadCropImage(context, item.getValue(), IconInfoHolder.getIcon(iconHolder));
                bindClick(IconInfoHolder.getLayout(iconHolder), new ClickListener() {
                    @Override
                    public void onClick() {
                        context.startActivity(new Intent(context, QqjMineHeadPortraitActivity.class));
                    }
                });
                break;
            case 2:
                OtherInfoHolder.getTitle(otherHolder).setText(item.getTitle());
                OtherInfoHolder.getDes(otherHolder).setText(item.getValue());
                // Hidden first because holders are recycled. Only the nickname row with status 0
                // shows the label again.
                OtherInfoHolder.getState(otherHolder).setVisibility(View.GONE);
                // User info is read once per bind and captured by the click listener, so the click
                // checks the status as of the last bind.
                final UserInfoBean userInfo = UserInfoHelper.getInstance().getInfoBean(context);
                // The nickname row is found by its title text "昵称", not by a flag on the item.
                if (item.getTitle().equals("昵称")) {
                    if (userInfo.getNickNameStatus() == 0) {
                        OtherInfoHolder.getState(otherHolder).setVisibility(View.VISIBLE);
                    }
                }
                bindClick(OtherInfoHolder.getLayout(otherHolder), new ClickListener() {
                    @Override
                    public void onClick() {
                        if (item.getTitle().equals("昵称")) {
                            if (userInfo.getNickNameStatus() == 0) {
                                //待审核
                                ToastUtils.getInstance().show(context, "正在审核中");
                            } else {
                                context.startActivity(new Intent(context, QqjMineNicknameActivity.class));
                            }
                        } else {
                            // Other type 2 rows only construct an InfoEditor with the context, and
                            // the instance is not kept.
                            new InfoEditor(context);
                        }
                    }
                });

                break;
        }


    }

    /**
     * Action that bindClick runs after a release inside the view.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Uses a touch listener in place of a click listener. A press highlights the view. A release
     * on the view runs the action and restores white. A cancel restores white without running the
     * action.
     */
    public final void bindClick(final View view, final ClickListener listener) {

        // Returning true on ACTION_DOWN claims the gesture, so the view then receives the matching
        // UP or CANCEL.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(getActivity(InfoAdapter.this).getResources().getColor(R.color.goldbarcolor1));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // The action runs only when the release lands on the view.
                        if (event.getX() >= 0 && event.getX() <= v.getWidth()
                                && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                            listener.onClick();
                        }
                        // Runs whether or not the action fired. For example, on a 300px-wide view
                        // a release at x=310 skips the action but still restores the background.
                        view.setBackgroundColor(getActivity(InfoAdapter.this).getResources().getColor(R.color.ffffff));
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // No return here, so control falls through to the final return true. Other
                        // actions, such as MOVE, also return true without changing the colour.
                        view.setBackgroundColor(getActivity(InfoAdapter.this).getResources().getColor(R.color.ffffff));

                }
                return true;
            }
        });
    }

    /**
     * Holder for type 1 rows. Its layout is the touch target passed to bindClick.
     */
    public static class IconInfoHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public RelativeLayout layout;

        public IconInfoHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_info_item_qqj_mine);
            iconView = (ImageView) itemView.findViewById(R.id.iv_info_item_qqj_mine);
            layout = (RelativeLayout) itemView.findViewById(R.id.lay_info_item_qqj_mine);
        }

        public static TextView getTitle(IconInfoHolder holder) {
            return holder.titleView;
        }

        public static ImageView getIcon(IconInfoHolder holder) {
            return holder.iconView;
        }

        public static RelativeLayout getLayout(IconInfoHolder holder) {
            return holder.layout;
        }


    }

    /**
     * Holder for type 2 rows. It looks up its title and layout by the same ids as the type 1
     * holder.
     */
    public static class OtherInfoHolder extends RecyclerView.ViewHolder {
        public TextView titleView, desView, stateView;
        public RelativeLayout layout;

        public OtherInfoHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_info_item_qqj_mine);
            desView = (TextView) itemView.findViewById(R.id.tv_des_info_item_qqj_mine);
            layout = (RelativeLayout) itemView.findViewById(R.id.lay_info_item_qqj_mine);
            stateView = (TextView) itemView.findViewById(R.id.tv_state_info_item_qqj_mine);
        }

        public static TextView getTitle(OtherInfoHolder holder) {
            return holder.titleView;
        }

        public static TextView getDes(OtherInfoHolder holder) {
            return holder.desView;
        }

        public static TextView getState(OtherInfoHolder holder) {
            return holder.stateView;
        }

        public static RelativeLayout getLayout(OtherInfoHolder holder) {
            return holder.layout;
        }
    }

    /**
     * Static accessor the touch listener uses to reach resources through the adapter's Activity.
     */
    public static Activity getActivity(InfoAdapter adapter) {
        return adapter.activity;
    }
}
