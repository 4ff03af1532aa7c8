/*
 * Backs an expandable list of downloadable audio, where each group is a DownListChatperBean and
 * its children are the ListenAudioBean entries from that bean's getListenAudioBeans. Group and
 * child rows both switch on a downstate code: 1 means downloaded and shows a delete icon, 2 means
 * downloading and shows a DownProgressView, and any other value shows the download icon. Row views
 * are reused through convertView, with the holder kept in the view's tag so the views are looked
 * up only once. Taps on each row's layout go to a DownGroupClickListener or a
 * DownChildClickListener, which is given this adapter, the bean and that row's holder.
 */
package com.pelsavo.novel.adapter.book.listen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.listen.DownListChatperBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.customview.book.listen.DownProgressView;
import com.pelsavo.novel.utils.time.TimeUtil;

import java.util.ArrayList;

public class ExplanDownListAdapter extends BaseExpandableListAdapter {
    public Context context;
    public ArrayList<DownListChatperBean> list;
    /**
     * Set through setCallback and not called anywhere in this class.
     */
    public GroupCallback callback;

    public ExplanDownListAdapter(Context context, ArrayList<DownListChatperBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setCallback(GroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty audio list gives a group with no children; a null list would throw here.
        return list.get(groupPosition).getListenAudioBeans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getListenAudioBeans().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not rely on
        // them staying the same after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // 一级布局
            convertView = LayoutInflater.from(context).inflate(R.layout.downlist_group_item_layout, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused view already carries its holder as its tag, set when it was first inflated.
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(list.get(groupPosition).getName());
        // The right-hand icon tracks whether the group is expanded or collapsed.
        if (isExpanded) {
            holder.explanIv.setImageResource(R.mipmap.navigation_search_del);
        } else {
            holder.explanIv.setImageResource(R.mipmap.navigation_search_explaniv2);
        }
        DownListChatperBean listBean = list.get(groupPosition);
        // Every branch sets the visibility of both the progress view and the icon, because a
        // reused view may still show the other state's layout.
        if (listBean.getDownstate() == 1) {//已下载
            holder.progressView.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.mipmap.listeningmodule_download_delete);
        } else if (listBean.getDownstate() == 2) {//正在下载
            holder.progressView.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.GONE);
            holder.progressView.setProgress(listBean.getDownPross());
        } else {//待下载
            holder.progressView.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.mipmap.listeningmodule_download_chapterdownload);
        }
        // Size and duration get an "≈" prefix, e.g. a size of 12.5 shows "≈12.5M", and getLongtime
        // is formatted by TimeUtil.secondToDate.
        holder.fileSizeTv.setText("≈" + listBean.getSize() + "M");
        holder.timeTv.setText("≈" + TimeUtil.secondToDate(listBean.getLongtime()));
        // A fresh listener is attached on each bind, so it holds this bind's bean, position and
        // holder and not those of an earlier row.
        holder.layout.setOnClickListener(new DownGroupClickListener(this, listBean,groupPosition,holder));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // 二级布局
            convertView = LayoutInflater.from(context).inflate(R.layout.downlist_child_item_layout, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ListenAudioBean bean = (ListenAudioBean) list.get(groupPosition).getListenAudioBeans().get(childPosition);
        if (bean.getDownstate() == 1) {//已下载
            holder.progressView.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.mipmap.listeningmodule_download_delete);
            // The percentage label is cleared in every branch except the downloading one, so a
            // reused view never shows an old value.
            holder.proTv.setText("");
        } else if (bean.getDownstate() == 2) {//正在下载
            holder.progressView.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.GONE);
            holder.progressView.setProgress(bean.getDownPross());
            // For example, a progress of 45 reads "已下载  45%", and the same number feeds the
            // progress view.
            holder.proTv.setText("已下载  " + bean.getDownPross() + "%");
        } else {//待下载
            holder.proTv.setText("");
            holder.progressView.setVisibility(View.GONE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv.setImageResource(R.mipmap.listeningmodule_download_chapterdownload);
        }
        holder.fileSizeTv.setText("≈" + bean.getSize() + "M");
        holder.timeTv.setText("≈" + TimeUtil.secondToDate(bean.getLongtime()));
        // Unlike the group listener, this one gets no position, only the adapter, the bean and the
        // holder.
        holder.layout.setOnClickListener(new DownChildClickListener(this,bean,holder));
        holder.titleTv.setText(bean.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report that they cannot be selected, so the list's own child-click handling
        // does not fire, and taps reach only the layout listener set in getChildView.
        return false;
    }

    /**
     * Holds the group row's views; it has the expand icon but no percentage label.
     */
    public class GroupViewHolder {
        public DownProgressView progressView;
        public ImageView explanIv;
        public ImageView iv;
        public FrameLayout layout;
        public TextView titleTv;
        public TextView fileSizeTv;
        public TextView timeTv;

        public GroupViewHolder(View convertView) {
            titleTv = convertView.findViewById(R.id.downlist_item_titletv);
            progressView = convertView.findViewById(R.id.listen_down_proview);
            iv = convertView.findViewById(R.id.listen_down_iv);
            layout = convertView.findViewById(R.id.listen_down_lay);
            fileSizeTv = convertView.findViewById(R.id.listen_down_filesize_tv);
            timeTv = convertView.findViewById(R.id.listen_down_time_tv);
            explanIv = convertView.findViewById(R.id.listen_explan_iv);
        }
    }

    /**
     * Holds the child row's views; it adds the percentage label and has no expand icon.
     */
    public class ChildViewHolder {
        public DownProgressView progressView;
        public ImageView iv;
        public FrameLayout layout;
        public TextView titleTv;
        public TextView proTv;
        public TextView fileSizeTv;
        public TextView timeTv;

        public ChildViewHolder(View convertView) {
            titleTv = convertView.findViewById(R.id.downlist_item_titletv);
            progressView = convertView.findViewById(R.id.listen_down_proview);
            iv = convertView.findViewById(R.id.listen_down_iv);
            layout = convertView.findViewById(R.id.listen_down_lay);
            proTv = convertView.findViewById(R.id.listen_down_pro_tv);
            fileSizeTv = convertView.findViewById(R.id.listen_down_filesize_tv);
            timeTv = convertView.findViewById(R.id.listen_down_time_tv);
        }
    }

    /**
     * Callback type for a tap on a group, identified by its position.
     */
    public interface GroupCallback {
        void onGroupClick(int groupPosition);
    }
}
