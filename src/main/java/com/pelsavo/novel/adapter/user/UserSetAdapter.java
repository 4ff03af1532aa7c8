/*
 * Builds the user settings list from UserSetBean rows with three view types: titled rows, a plain
 * slide row and a button row. getItemViewType maps the bean's setType to a layout code, and
 * createVH inflates the matching holder. onBindViewHolder switches on the same setType to fill in
 * text and attach a click listener specific to that type. setTouchListener wraps each listener in
 * a UserSetItemTouchListener. Listeners reach the host activity through the static getActivity,
 * and some also receive the activity directly.
 */
package com.pelsavo.novel.adapter.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.user.UserSetBean;
import com.pelsavo.novel.listener.user.ItemOnClickListener;

import event.touch.adapter.action.handler.UserSetButtonClickListener;
import event.touch.adapter.action.handler.UserSetItemTouchListener;
import event.touch.adapter.action.handler.UserSetTypeEightClickListener;
import event.touch.adapter.action.handler.UserSetTypeFiveClickListener;
import event.touch.adapter.action.handler.UserSetTypeFourClickListener;
import event.touch.adapter.action.handler.UserSetTypeNineClickListener;
import event.touch.adapter.action.handler.UserSetTypeOneClickListener;
import event.touch.adapter.action.handler.UserSetTypeTenClickListener;
import event.touch.adapter.action.handler.UserSetTypeThreeClickListener;
import event.touch.adapter.action.handler.UserSetTypeTwoClickListener;

import java.util.ArrayList;

public class UserSetAdapter extends BaseRecycleAdapter<UserSetBean, RecyclerView.ViewHolder> {


    public Activity activity;

    /**
     * Layout codes, not setType values: setType 7 maps to slideType 2, setType 6 maps to
     * buttonType 3, and any other setType maps to itemType 1.
     */
    public int itemType = 1;
    public int slideType = 2;
    public int buttonType = 3;

    public UserSetAdapter(Activity activity, ArrayList<UserSetBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    public static Activity getActivity(UserSetAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Unknown codes leave the holder null; getItemViewType only returns these three.
        if (viewType == itemType) {
            viewHolder = new SetItemViewHolder(inflater.inflate(R.layout.set_item_layout, parent, false));
        } else if (viewType == slideType) {
            viewHolder = new SetSlideViewHolder(inflater.inflate(R.layout.set_item_slide_layout, parent, false));
        } else if (viewType == buttonType) {
            viewHolder = new SetButtonViewHolder(inflater.inflate(R.layout.set_item_button_layout, parent, false));
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        if (list.get(position).getSetType() == 7) {
            return slideType;
        } else if (list.get(position).getSetType() == 6) {
            return buttonType;
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserSetBean userSetBean = list.get(position);
        SetItemViewHolder viewHolder = null;
        SetButtonViewHolder buttonViewHolder = null;
        SetSlideViewHolder setSlideViewHolder = null;
        // At most one local holder is set per call, and the switch below must use the one
        // getItemViewType chose for the same setType. For setType 6, getItemViewType gives 3,
        // createVH builds a SetButtonViewHolder, and case 6 reads buttonViewHolder.
        if (holder instanceof SetItemViewHolder) {
            viewHolder = (SetItemViewHolder) holder;
        } else if (holder instanceof SetSlideViewHolder) {
            setSlideViewHolder = (SetSlideViewHolder) holder;

        } else if (holder instanceof SetButtonViewHolder) {

            buttonViewHolder = (SetButtonViewHolder) holder;
        }

        // The cast needs the context kept by the base class to be an Activity, and the constructor
        // passes one. Cases 1, 8 and 10 hand it to their listeners.
        Activity context = (Activity) this.context;
        // setType 7 has no case, so the slide row is bound to nothing, which matches its holder
        // having no views. Any setType that is not listed and is not 6 or 7 gets an item holder
        // but has nothing bound.
        switch (list.get(position).getSetType()) {
            case 1:
                // The item cases differ only in their listener class. None of them touches
                // moreImg, so the arrow keeps whatever the layout gives it.
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeOneClickListener(this, context));
                break;
            case 2:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeTwoClickListener(this));
                break;
            case 3:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeThreeClickListener(this));
                break;
            case 4:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeFourClickListener(this));
                break;
            case 5:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeFiveClickListener(this));
                break;
            case 6:
                // The button row uses its title as the button text, and the touch listener sits on
                // the TextView itself rather than on a surrounding layout.
                SetButtonViewHolder.getButtonTv(buttonViewHolder).setText(userSetBean.getTitle());
                setTouchListener(SetButtonViewHolder.getButtonTv(buttonViewHolder), new UserSetButtonClickListener(this));
                break;
            case 8:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeEightClickListener(this, context));
                break;
            case 9:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeNineClickListener(this));
                break;
            case 10:
                SetItemViewHolder.getTitleTv(viewHolder).setText(userSetBean.getTitle());
                SetItemViewHolder.getDescribeTv(viewHolder).setText(userSetBean.getDescribe());
                setTouchListener(SetItemViewHolder.getItemLayout(viewHolder), new UserSetTypeTenClickListener(this, context));
                break;
        }
    }

    /**
     * Uses the same layout ids as SafeAdapter's item holder, so both adapters inflate
     * set_item_layout into identical fields.
     */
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

    }

    /**
     * Holds only the set_btn TextView from set_item_button_layout.
     */
    public static class SetButtonViewHolder extends RecyclerView.ViewHolder {
        public TextView buttonTv;

        public SetButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonTv = itemView.findViewById(R.id.set_btn);
        }


        public static TextView getButtonTv(SetButtonViewHolder viewHolder) {
            return viewHolder.buttonTv;
        }
    }

    /**
     * An inner class with no view references, since the slide row is never bound.
     */
    public class SetSlideViewHolder extends RecyclerView.ViewHolder {

        public SetSlideViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


    /**
     * Each call builds a new UserSetItemTouchListener, which replaces any listener a recycled view
     * still carried.
     */
    private void setTouchListener(View view, ItemOnClickListener onClickListener) {
        view.setOnTouchListener(new UserSetItemTouchListener(this, view, onClickListener));
    }

    /**
     * Returns the position, so an id tracks the place in the list rather than a particular bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
