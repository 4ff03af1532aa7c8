/*
 * Builds a settings-style list from SafeBean rows with two view types: spacer rows, whose height
 * and side margins come from the bean, and titled rows with a describe line and an arrow.
 * getItemViewType and onBindViewHolder both branch on the bean's setType, so the holder class
 * created by createVH matches the one the bind switch casts to. Touch handling goes through
 * setTouchListener, which wraps a click listener in SafeItemTouchListener. The listeners receive
 * this adapter and can use the static getActivity and gotoH5Page helpers; gotoH5Page passes a path
 * on to IntentUtils.gotoH5Page.
 */
package com.pelsavo.novel.adapter.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.user.SafeBean;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import event.touch.adapter.action.handler.SafeItemClickListener;
import event.touch.adapter.action.handler.SafeItemTouchListener;
import event.touch.adapter.action.handler.SafePhoneClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SafeAdapter extends BaseRecycleAdapter<SafeBean, RecyclerView.ViewHolder> {

    public Activity activity;

    /**
     * View type codes, separate from the bean's setType: setType 1 maps to slideType 2, and every
     * other setType maps to itemType 1.
     */
    public int itemType = 1;
    public int slideType = 2;

    public SafeAdapter(Activity activity, ArrayList<SafeBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    public static Activity getActivity(SafeAdapter adapter) {
        return adapter.activity;
    }

    public static void gotoH5Page(SafeAdapter adapter, String path) {
        adapter.openH5Page(path);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any other viewType leaves the holder null; getItemViewType only produces the two codes
        // checked here.
        if (viewType == itemType) {
            viewHolder = new SetItemViewHolder(inflater.inflate(R.layout.set_item_layout, parent, false));
        } else if (viewType == slideType) {
            viewHolder = new SetSlideViewHolder(inflater.inflate(R.layout.set_item_slide_layout, parent, false));
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        if (list.get(position).getSetType() == 1) {
            return slideType;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SafeBean safeBean = list.get(position);
        SetItemViewHolder viewHolder = null;
        SetSlideViewHolder setSlideViewHolder = null;
        // Only one of the two holder locals gets set. The switch below relies on setType 1 having
        // produced the slide holder, and on setTypes 2 and 3 having produced the item holder.
        if (holder instanceof SetItemViewHolder) {
            viewHolder = (SetItemViewHolder) holder;
        } else if (holder instanceof SetSlideViewHolder) {
            setSlideViewHolder = (SetSlideViewHolder) holder;

        } else {//其他类型 默认
            viewHolder = (SetItemViewHolder) holder;
        }

        Activity context = (Activity) this.context;
        // setType values other than 1, 2 and 3 get an item holder but have no case here, so
        // nothing is bound for them.
        switch (list.get(position).getSetType()) {
            case 1:
                // The cast requires the slide view's parent to be a LinearLayout. Width is always
                // forced to match the parent, while the height and both horizontal margins come
                // from the bean through UIUtils.getDip.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) SetSlideViewHolder.getSlideView(setSlideViewHolder).getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = UIUtils.getDip(context, safeBean.getHeight());
                params.setMargins(UIUtils.getDip(context, safeBean.getMargin()), 0, UIUtils.getDip(context, safeBean.getMargin()), 0);
                SetSlideViewHolder.getSlideView(setSlideViewHolder).setLayoutParams(params);
                break;
            case 2:
                SetItemViewHolder.getTitleTv(viewHolder).setText(safeBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(safeBean.getDescribe());
                SetItemViewHolder.getMoreImg(viewHolder).setVisibility(View.VISIBLE);
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new SafeItemClickListener(this));
                break;
            case 3:
                SetItemViewHolder.getTitleTv(viewHolder).setText(safeBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(safeBean.getDescribe());

                // The phone row can be acted on only while there is no saved user info or its
                // phone is not 11 characters long. With an 11-character phone, the arrow hides and
                // the touch listener is cleared.
                if (UserInfoSaveUtils.getInfoBean() != null && UserInfoSaveUtils.getInfoBean().getPhone().length() == 11) {
                    SetItemViewHolder.getMoreImg(viewHolder).setVisibility(View.GONE);
                    // Clearing the listener matters because a recycled holder may still carry one
                    // from an earlier bind.
                    SetItemViewHolder.getItemLayout(viewHolder).setOnTouchListener(null);
                } else {
                    SetItemViewHolder.getMoreImg(viewHolder).setVisibility(View.VISIBLE);
                    setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new SafePhoneClickListener(this));
                }
                break;
        }
    }

    /**
     * Wraps the path in a single-entry map under the key "path" and hands it to
     * IntentUtils.gotoH5Page, along with the adapter's context and the value 4.
     */
    private void openH5Page(String path) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("path", path);
        IntentUtils.gotoH5Page(context, 4, map);
    }

    public static class SetItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView describeTv;
        public ImageView moreImg;
        public RelativeLayout itemLayout;

        public SetItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.set_item_title_tv);
            describeTv = itemView.findViewById(R.id.set_item_describe_tv);
            moreImg = itemView.findViewById(R.id.set_more_img);
            itemLayout = itemView.findViewById(R.id.set_item_layout);
        }

        /**
         * 标题
         */
        public static TextView getTitleTv(SetItemViewHolder viewHolder) {
            return viewHolder.titleTv;
        }

        /**
         * 描述
         */
        public static TextView getDescribeTv(SetItemViewHolder viewHolder) {
            return viewHolder.describeTv;
        }

        /**
         * itemLayout
         */
        public static RelativeLayout getItemLayout(SetItemViewHolder viewHolder) {
            return viewHolder.itemLayout;
        }

        public static ImageView getMoreImg(SetItemViewHolder viewHolder) {
            return viewHolder.moreImg;
        }

    }

    public static class SetSlideViewHolder extends RecyclerView.ViewHolder {
        public View slideView;

        public SetSlideViewHolder(@NonNull View itemView) {
            super(itemView);
            slideView = itemView.findViewById(R.id.slide_view);
        }

        /**
         * slideview
         */
        public static View getSlideView(SetSlideViewHolder viewHolder) {
            return viewHolder.slideView;
        }

    }


    /**
     * Every clickable row gets a fresh SafeItemTouchListener holding the adapter, the view and the
     * wrapped click listener; this replaces any listener the view carried before.
     */
    private void setTouchListener(View view, ItemOnClickListener onClickListener) {
        view.setOnTouchListener(new SafeItemTouchListener(this, view, onClickListener));
    }

    /**
     * Ids are the raw positions, so they follow the row's place in the list rather than its bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
