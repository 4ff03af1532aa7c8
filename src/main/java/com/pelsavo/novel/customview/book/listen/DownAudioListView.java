/*
 * Builds a download list of a book's chapters, grouped in blocks of ten, for an ExpandableListView
 * shown in a bottom dialog. setData(bookid, chapters, timbre) stores its inputs and, when the
 * chapter list was empty or the timbre id changed, reloads the stored audio records from
 * BookRepository and starts the no-argument setData. That method builds the groups on an AsyncTask
 * and publishes them on the main thread. Each chapter becomes a ListenAudioBean, taken from the
 * repository when its id is already stored and otherwise estimated from the chapter's word count.
 * updataView later swaps in one updated audio and recomputes its group's state and progress.
 */
package com.pelsavo.novel.customview.book.listen;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.listen.DownListChatperBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.listen.ListenConstant;
import com.pelsavo.novel.utils.other.NumberUtils;

import com.pelsavo.novel.adapter.book.listen.ExplanDownListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownAudioListView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public List<BookChapterBean> bookChapterBeans = new ArrayList<>();
    public ExpandableListView recyclerView;
    public ExplanDownListAdapter adapter;
    public ButtomDialogView buttomDialogView;
    public TextView nameTv;
    public ArrayList<DownListChatperBean> list = new ArrayList<>();
    /**
     * Each build fills its own list on the background thread; list and list2 (the adapter's list)
     * are only touched on the main thread in onPostExecute.
     */
    public ArrayList<DownListChatperBean> list2 = new ArrayList<>();
    public ArrayList<ListenAudioBean> dblistenAudioBeans = new ArrayList<>();//数据库中的音频列表
    public TimbreItemBean timbreItemBean;//此次构建下载列表时使用的音色，用于数据库音色比对，数据库中音频需要进行不同音色的区分
    public String bookid;
    /**
     * Raised by every build; a task whose captured generation no longer matches drops its result,
     * so only the latest build reaches list and list2.
     */
    private int buildGeneration;

    public DownAudioListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DownAudioListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DownAudioListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listen_downlist_layout, this);
        findViewById(R.id.listen_downlist_close_iv).setOnClickListener(this);
        recyclerView = (ExpandableListView) findViewById(R.id.listen_downlist_lv);
        nameTv = findViewById(R.id.down_yinse_name_tv);
        recyclerView.setGroupIndicator(null);
        // The adapter holds list2, so list2 is only ever cleared and appended to, never
        // reassigned.
        adapter = new ExplanDownListAdapter(context, list2);
        recyclerView.setAdapter(adapter);
        // Stays hidden until the first build publishes its groups.
        recyclerView.setVisibility(View.GONE);
        adapter.setCallback(new ExplanDownListAdapter.GroupCallback() {
            @Override
            public void onGroupClick(int groupPosition) {
                recyclerView.expandGroup(groupPosition);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.listen_downlist_close_iv) {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        }
    }

    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public void setData() {
        // Old groups are removed and the view hidden right away, so nothing stale shows while the
        // new build runs.
        list2.clear();
        list.clear();
        recyclerView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        final int generation = ++buildGeneration;
        new AsyncTask<String, String, String>() {
            // This task-local list shadows the field, so the background thread writes only to its
            // own groups.
            private final ArrayList<DownListChatperBean> list = new ArrayList<>();

            @Override
            public String doInBackground(String... strings) {
                // Group 0 is created before the loop, and itemCount counts chapters in the current
                // group. With no chapters the loop never runs, and one empty group named for
                // chapters 1 to 10 is published with no totals set.
                int groupposi = 0;//当前组
                int itemCount = 0;
                DownListChatperBean downListChatperBean = new DownListChatperBean();
                downListChatperBean.setName("第" + (1) + "章" + "-" + "第" + (10) + "章");
                list.add(downListChatperBean);
                for (int i = 0; i < bookChapterBeans.size(); i++) {
                    itemCount = itemCount + 1;
                    if (itemCount <= 10) {
                        list.get(groupposi).getListenAudioBeans().add(getListenAudioBean(bookChapterBeans.get(i)));
                    } else {
                        list.get(groupposi).setLongtime(getGroupTime(list.get(groupposi).getListenAudioBeans()));
                        list.get(groupposi).setSize(NumberUtils.formatOneDecimal(getGroupSize(list.get(groupposi).getListenAudioBeans())));
                        list.get(groupposi).setDownstate(checkGroupState(list.get(groupposi).getListenAudioBeans()));
                        // the chapter added below is the first one of the new group
                        itemCount = 1;
                        groupposi = groupposi + 1;
                        downListChatperBean = new DownListChatperBean();
                        // The name comes from the group index, not from the chapters it holds:
                        // group 2 is named 21 to 30 even when only 23 chapters exist and it holds
                        // 3.
                        downListChatperBean.setName("第" + (groupposi * 10 + 1) + "章" + "-" + "第" + ((groupposi + 1) * 10) + "章");
                        list.add(downListChatperBean);
                        list.get(groupposi).getListenAudioBeans().add(getListenAudioBean(bookChapterBeans.get(i)));
                    }
                    // The last group never sees an 11th chapter, so it is closed here on the final
                    // chapter instead.
                    if (i == bookChapterBeans.size() - 1) {
                        list.get(groupposi).setLongtime(getGroupTime(list.get(groupposi).getListenAudioBeans()));
                        list.get(groupposi).setSize(NumberUtils.formatOneDecimal(getGroupSize(list.get(groupposi).getListenAudioBeans())));
                        list.get(groupposi).setDownstate(checkGroupState(list.get(groupposi).getListenAudioBeans()));
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                if (generation != buildGeneration) {
                    return;
                }
                DownAudioListView.this.list.clear();
                DownAudioListView.this.list.addAll(list);
                // list2 receives the same group objects as list, so a change to a group through
                // one list shows in the other.
                list2.addAll(list);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    /**
     * The probe bean carries only the id, so the repository lookup depends on how ListenAudioBean
     * compares instances. A new bean takes its size and duration from ListenConstant using the
     * chapter's word count and the timbre id. timbreItemBean must already be set.
     */
    private ListenAudioBean getListenAudioBean(BookChapterBean bookChapterBean) {
        ListenAudioBean listenAudioBean = new ListenAudioBean();
        listenAudioBean.set_id(getAudioId(bookChapterBean));
        if (dblistenAudioBeans.contains(listenAudioBean)) {
            listenAudioBean = BookRepository.getInstance().getListenAudioBean(getAudioId(bookChapterBean));
        } else {
            listenAudioBean = new ListenAudioBean();
            listenAudioBean.setChapter_num(bookChapterBean.getChapter_num());
            listenAudioBean.setTitle(bookChapterBean.getTitle());
            listenAudioBean.setTimbre_id("" + timbreItemBean.getId());
            listenAudioBean.setBookId(bookid);
            listenAudioBean.setSize(ListenConstant.getAudioSize(bookChapterBean.getWords(), "" + timbreItemBean.getId()));
            listenAudioBean.setLongtime(ListenConstant.getAudioTime(bookChapterBean.getWords(), "" + timbreItemBean.getId()));
            listenAudioBean.set_id(getAudioId(bookChapterBean));
        }
        return listenAudioBean;
    }

    /**
     * Adds each audio's size parsed as a double; an entry whose size cannot be parsed has its
     * stack trace printed and is skipped, so the sum covers only the parsable sizes.
     */
    private double getGroupSize(ArrayList<ListenAudioBean> listenAudioBeanArrayList) {
        double size = 0.00;
        for (int i = 0; i < listenAudioBeanArrayList.size(); i++) {
            try {
                double size2 = Double.parseDouble(listenAudioBeanArrayList.get(i).getSize());
                size = size + size2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    private int getGroupTime(ArrayList<ListenAudioBean> listenAudioBeanArrayList) {
        int time = 0;
        for (int i = 0; i < listenAudioBeanArrayList.size(); i++) {
            time = time + listenAudioBeanArrayList.get(i).getLongtime();
        }
        return time;
    }

    /**
     * Counts audios with downstate 1 and divides by a fixed 10, the full group size: 7 finished
     * gives 70, and a 3-chapter group with all finished gives 30.
     */
    private int getGroupPross(ArrayList<ListenAudioBean> listenAudioBeanArrayList) {
        int pross = 0;
        for (int i = 0; i < listenAudioBeanArrayList.size(); i++) {
            try {
                if (listenAudioBeanArrayList.get(i).getDownstate() == 1) {
                    pross = pross + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int) ((Double.parseDouble("" + pross) / Double.parseDouble("10.00")) * 100);
    }

    /**
     * Plain string concatenation: book id "100", chapter 12 and timbre id 3 give "100123".
     */
    private String getAudioId(BookChapterBean bookChapterBean) {
        return bookid + bookChapterBean.getChapter_num() + timbreItemBean.getId();
    }

    /**
     * 刷新没有下载完成的章节view
     */
    public void updataView(ListenAudioBean listenAudioBean) {
        // The updated bean replaces the matching one at the same index, so chapter order is kept.
        // groupId ends as the last group that held it; if no group matches, it stays 0 and group 0
        // is recomputed.
        int groupId = 0;
        for (int i = 0; i < list2.size(); i++) {
            int childen_num = list2.get(i).getListenAudioBeans().size();
            for (int j = 0; j < childen_num; j++) {
                if (list2.get(i).getListenAudioBeans().contains(listenAudioBean)) {
                    int posi = list2.get(i).getListenAudioBeans().indexOf(listenAudioBean);
                    list2.get(i).getListenAudioBeans().remove(posi);
                    list2.get(i).getListenAudioBeans().add(posi, listenAudioBean);
                    groupId = i;
                    break;
                }
            }
        }

        int groupState = checkGroupState(list2.get(groupId).getListenAudioBeans());
        // A group already in state 2 keeps that state until all of its audios reach 1; only full
        // completion overrides it.
        if (groupState == 0 && list2.get(groupId).getDownstate() == 2) {
            groupState = 2;
        }
        list2.get(groupId).setDownstate(groupState);
        list2.get(groupId).setDownPross(getGroupPross(list2.get(groupId).getListenAudioBeans()));
        // Invalidating rather than notifying a change makes the list rebuild every row from list2.
        adapter.notifyDataSetInvalidated();
    }

    //检测组状态
    private int checkGroupState(ArrayList<ListenAudioBean> audioBeans) {
        // Returns 1 only when every audio has downstate 1; an empty list also gives 1.
        int state = 0;
        for (int k = 0; k < audioBeans.size(); k++) {
            if (audioBeans.get(k).getDownstate() != 1) {
                state = 0;
                return state;
            }
        }
        state = 1;
        return state;
    }

    /**
     * @param timbreItemBean 此次构建数据时使用的音色，用于数据库音频筛选时，区分不同音色
     */
    public void setData(String bookid, List<BookChapterBean> Chapters, TimbreItemBean timbreItemBean) {
        boolean needUpadate = true;
        // On the first call the chapter list is empty, so the short-circuit keeps the still-null
        // timbreItemBean from being read. With chapters present and the same timbre id, no rebuild
        // happens, though the new chapters and book id are still stored.
        if (bookChapterBeans.size() > 0 && this.timbreItemBean.getId() == timbreItemBean.getId()) {
            needUpadate = false;
        }
        // Keeps the caller's list itself, which the background build then reads.
        this.bookChapterBeans = Chapters;
        this.bookid = bookid;
        this.timbreItemBean = timbreItemBean;
        if (nameTv != null) {
            nameTv.setText(timbreItemBean.getName());
        }
        if (needUpadate) {
            dblistenAudioBeans.clear();
            // Database records are reloaded only before a rebuild, and a null result leaves the
            // list empty.
            List<ListenAudioBean> dbBeans = BookRepository.getInstance().getListenAudioBeans();
            if (dbBeans != null)
                dblistenAudioBeans.addAll(dbBeans);
            setData();
        }
    }
}
