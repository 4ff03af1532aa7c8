/*
 * Binds tab titles to item views for a horizontal tab strip. The item at selectPosition gets the
 * larger size, the selected colour and the ivRes image, and every other item gets the smaller
 * size, the other colour and no image. A tap only reports the position to the listener; the
 * highlight changes when the owner calls setSelectPosition. Binding also records the item views
 * that carry two specific titles. That lets showGuide, showGuide2 and showGuide3 chain three guide
 * overlays anchored on those views, where each click on a guide opens the next one.
 */
package com.pelsavo.novel.customview.tab.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.base.util.GuideViewHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.ShowCooperationBookHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;

import org.greenrobot.eventbus.EventBus;
import app.model.RequestParams;

import java.util.ArrayList;

public class TabTextAdapter extends BaseRecycleAdapter<String, BaseViewHolder> {
    public int selectColor;
    public int unSelectColor;
    /**
     * Drawable shown under the selected tab. Unselected tabs get resource 0, which clears the
     * image.
     */
    public int ivRes;
    public int selectSize = 23;
    public int unSelectSize = 18;
    /**
     * Index of the highlighted tab. Every setter in this adapter ends with notifyDataSetChanged,
     * so any change rebinds all items.
     */
    public int selectPosition = 0;

    public void setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        notifyDataSetChanged();
    }

    public void setIvRes(int ivRes){
        this.ivRes = ivRes;
        notifyDataSetChanged();
    }

    public void setTextSize(int selectSize, int unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        notifyDataSetChanged();
    }


    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public OnTabSelectListener onTabSelectListener;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public TabTextAdapter(Context context, ArrayList<String> data) {
        super(context, data);
        selectColor = context.getResources().getColor(R.color.c2b3138);
        unSelectColor = context.getResources().getColor(R.color.c989fa6);
        ivRes = R.mipmap.icon_black_home_tab_select;
    }

    @Override
    public BaseViewHolder createVH(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.slid_tab_text_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_slid_tab);
        // holder.getView looks up the view by id inside this item's layout, so each item gets its
        // own text view, image and marker view.
        ImageView imageView = (ImageView) holder.getView(R.id.iv_slid_tab);
        View tvre = holder.getView(R.id.tv_re_tab);
        if (position == selectPosition) {
            textView.setTextSize(selectSize);
            textView.setTextColor(selectColor);
            imageView.setImageResource(ivRes);
        } else {
            textView.setTextSize(unSelectSize);
            textView.setTextColor(unSelectColor);
            imageView.setImageResource(0);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height comes from selectSize even for unselected tabs, so every tab is the same
        // height and the strip does not jump when the selection moves. The default 23 gives
        // dpToPx(31).
        layoutParams.height = ScreenUtils.dpToPx(selectSize+8);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabSelectListener != null) {
                    // The position is captured when the item is bound. A tap reports the index
                    // this holder was bound to and leaves the highlight unchanged.
                    onTabSelectListener.selected(position);
                }
            }
        });
        // Holders are recycled, so the marker is hidden first and then shown again only for the
        // matching title below.
        tvre.setVisibility(View.INVISIBLE);
        if(classView == holder.itemView){
            classView = null;
        }
        if(bookView == holder.itemView){
            bookView = null;
        }
        // Remember the tab views the guides point at; the cooperation tab shows its marker until its guide was shown
        if(list.get(position).equals("分类")){
            classView = holder.itemView;
        } else if(list.get(position).equals("合作书库")){
            bookView =  holder.itemView;
            if(!ShowCooperationBookHelper.getHelper().isShowGuide(context)) {
                tvre.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each holds the view currently bound to its title. Both are null until that tab is bound or
     * after that view is rebound to another title, and the guide steps return early in that case.
     */
    public View classView;
    public View bookView;

    /**
     * First guide step, anchored on classView. It casts context to Activity, so the adapter must
     * be built with an Activity context. Clicking the guide dismisses it and moves on to
     * showGuide2.
     */
    public void showGuide(){
        if(classView==null){
            return;
        }
        View ivClassifyMin = LayoutInflater.from(context).inflate(R.layout.guide_min_classify_layout,null);
        GuideViewHelper.getInstance().setFitPosition(32).setAnchor(4).setGraphStyle(1)
                .showGuideView((Activity)context, "tab_top_home",classView,ivClassifyMin,new GuideViewHelper.GuiViewCallBack() {
                    @Override
                    public void click() {
                        GuideViewHelper.getInstance().dismiss();
                        showGuide2();
                    }
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShown() {
                    }
                });
    }

    /**
     * Second step, anchored on bookView. A click dismisses it and opens showGuide3.
     */
    public void showGuide2(){
        if(bookView==null){
            return;
        }
        View guideView = LayoutInflater.from(context).inflate(R.layout.guide_min_cooperation_layout,null);
        GuideViewHelper.getInstance().setFitPosition(32).setAnchor(4).setGraphStyle(1)
                .showGuideView((Activity)context, "tab_book_home",bookView,guideView,new GuideViewHelper.GuiViewCallBack() {
                    @Override
                    public void click() {
                        GuideViewHelper.getInstance().dismiss();
                        showGuide3();
                    }
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShown() {
                    }
                });
    }


    /**
     * Last step, also on bookView, with anchor 5 and alpha 211. A click dismisses it, posts
     * RequestParams("goto_hezhuo_book") on the default EventBus and asks ShowCooperationBookHelper
     * to show its tip dialog.
     */
    public void showGuide3(){
        if(bookView==null){
            return;
        }
        View guideView = LayoutInflater.from(context).inflate(R.layout.guide_min_cooperation_layout2,null);
        GuideViewHelper.getInstance().setFitPosition(32).setAnchor(5).setGraphStyle(1).setAlpha(211)
                .showGuideView((Activity)context, "tab_book_home2",bookView,guideView,new GuideViewHelper.GuiViewCallBack() {
                    @Override
                    public void click() {
                        GuideViewHelper.getInstance().dismiss();
                        EventBus.getDefault().post(new RequestParams("goto_hezhuo_book"));
                        ShowCooperationBookHelper.getHelper().showTipDialog(context);
                    }
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShown() {
                    }
                });
    }

    /**
     * Implemented by SlidTabLayout, which turns a reported position into a pager move and a new
     * highlight.
     */
    public interface OnTabSelectListener {
        void selected(int position);
    }

}
