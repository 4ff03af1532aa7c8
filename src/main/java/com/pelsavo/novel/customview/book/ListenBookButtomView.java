/*
 * Provides the bottom control bar of the listening screen: five transport buttons, pickers for the
 * chapter catalogue, voice and speed, a link to the reader and an add-to-shelf label. Transport
 * and chapter choices go out through listenControllCallBack. Picks from the voice and speed
 * dialogs come back through this view's own call method, which updates local state and passes them
 * on to comSelectCallBack. setCollBookBean has to run before chapter controls are used, because
 * change(), the catalogue and the shelf label read the chapter list, the position and the book
 * from the stored ListenBookActivity.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.customview.book.listen.CatalogueView;
import com.pelsavo.novel.customview.book.listen.SpeakingNumView;
import com.pelsavo.novel.customview.book.listen.TimBreView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.share.DeviceHelper2;
import module.novel.app.event.BookListEvent;
import com.pelsavo.novel.listener.book.ComSelectCallBack;
import com.pelsavo.novel.listener.book.ListenControllCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ListenBookButtomView extends RelativeLayout implements View.OnClickListener, ComSelectCallBack {

    public Context context;
    public ListenControllCallBack listenControllCallBack;
    public ComSelectCallBack comSelectCallBack;
    public TextView speakingTv, shelfTv;
    public ImageView nextIv, preIv;
    public LottieAnimationView playIv;
    /**
     * Set only by setCollBookBean; change() and the chapter, catalogue, reader and shelf branches
     * read it, so it must be set before those run.
     */
    public ListenBookActivity activity;
    public CatalogueView catalogueView;
    /**
     * Index of the selected voice in listenYinSeBeans. setListenYinSeBeans and tag 3 callbacks
     * update it, and it goes to the voice dialog so the dialog opens on the current choice.
     */
    public int timbrePosition = 0;
    public ArrayList<TimbreItemBean> listenYinSeBeans = new ArrayList<>();


    public ListenBookButtomView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ListenBookButtomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ListenBookButtomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.listenbook_buttom_layout, this);
        speakingTv = findViewById(R.id.listen_book_yusu_tv);
        shelfTv = findViewById(R.id.listen_book_shelf_tv);
        nextIv = findViewById(R.id.listen_book_buttom_next_iv);
        preIv = findViewById(R.id.listen_book_buttom_pre_iv);
        playIv = findViewById(R.id.listen_book_buttom_play_iv);
        // Clicks are taken on the five button containers, not on the inner icons.
        findViewById(R.id.listen_book_buttom_1).setOnClickListener(this);
        findViewById(R.id.listen_book_buttom_2).setOnClickListener(this);
        findViewById(R.id.listen_book_buttom_3).setOnClickListener(this);
        findViewById(R.id.listen_book_buttom_4).setOnClickListener(this);
        findViewById(R.id.listen_book_buttom_5).setOnClickListener(this);
        findViewById(R.id.listen_book_mulu_tv).setOnClickListener(this);
        findViewById(R.id.listen_book_yinse_tv).setOnClickListener(this);
        speakingTv.setOnClickListener(this);
        findViewById(R.id.listen_book_yuanwen_tv).setOnClickListener(this);
        // Hides the listen_book_yuanwen_tv label when DeviceHelper2 reports restricted and getCkSw
        // returns 1.
        if (DeviceHelper2.isRestricted(context) && QqjInitInfoHelper.getInstance().getCkSw(context) == 1) {
            findViewById(R.id.listen_book_yuanwen_tv).setVisibility(GONE);
        }
        shelfTv.setOnClickListener(this);
    }

    @Override
    public void call(int tag, int potision, String strg) {
        // Tag 1 puts the chosen text on the speed label, tag 4 refreshes the arrow states and tag
        // 3 stores the voice index; any tag, handled here or not, is then passed on. For example
        // call(3, 2, s) sets timbrePosition to 2 and forwards all three values.
        if (tag == 1) {
            speakingTv.setText(strg);
        } else if (tag == 4) {
            change();
        } else if (tag == 3) {
            timbrePosition = potision;
        }
        if (comSelectCallBack != null)
            comSelectCallBack.call(tag, potision, strg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.listen_book_buttom_1) {
            if (listenControllCallBack != null) {
                listenControllCallBack.rewind();
            }
        } else if (v.getId() == R.id.listen_book_buttom_5) {
            if (listenControllCallBack != null) {
                listenControllCallBack.forward();
            }
        } else if (v.getId() == R.id.listen_book_buttom_3) {
            if (listenControllCallBack != null) {
                listenControllCallBack.togglePlay();
            }
        } else if (v.getId() == R.id.listen_book_buttom_2) {
            // A chapter step is allowed when there is no play service or it accepts an audio
            // request; otherwise a toast is shown, and the return skips the arrow refresh.
            if (PlayAppHelper.get().getPlayService() == null || PlayAppHelper.get().getPlayService().canRequestAudio()) {
                // prev fires only above position 0, so on the first chapter the press changes
                // nothing.
                if (PlayAppHelper.get().getPlayPosition() > 0) {
                    if (listenControllCallBack != null) {
                        listenControllCallBack.prev();
                    }
                }
            } else {
                MyApplication.getInstance().showToast("操作频繁，请稍后再试！");
                return;
            }
            // Refreshes arrow transparency after every allowed press, even when no chapter change
            // was requested.
            change();

        } else if (v.getId() == R.id.listen_book_buttom_4) {
            if (PlayAppHelper.get().getPlayService() == null || PlayAppHelper.get().getPlayService().canRequestAudio()) {
                // next fires only while position + 1 is inside the chapter list: with 10 chapters,
                // position 8 moves on to 9, and position 9 stays.
                if (PlayAppHelper.get().getPlayPosition() + 1 < activity.getChapterList().size()) {
                    if (listenControllCallBack != null) {
                        listenControllCallBack.next();
                    }
                }
            } else {
                MyApplication.getInstance().showToast("操作频繁，请稍后再试！");
                return;
            }
            change();
        } else if (v.getId() == R.id.listen_book_mulu_tv) {

            // A new catalogue per open, in a bottom dialog like the voice list; a picked chapter goes
            // to the listening controls.
            catalogueView = new CatalogueView(context);
            ButtomDialogView catalogueDialog = new ButtomDialogView(context, catalogueView);
            catalogueDialog.show();
            catalogueView.setButtomDialogView(catalogueDialog);
            catalogueView.setCallBack(new ComSelectCallBack() {
                @Override
                public void call(int code, int pos, String msg) {
                    if (listenControllCallBack != null) {
                        listenControllCallBack.onChapterChange(pos);
                    }
                }
            });
            // The chapter list and current position are loaded after the dialog is shown and the
            // callback is set.
            catalogueView.setData(activity.getChapterList(), activity.getCurrentPosition());
        } else if (v.getId() == R.id.listen_book_yinse_tv) {
            TimBreView timBreView = new TimBreView(context);
            ButtomDialogView buttomDialogView = new ButtomDialogView(context, timBreView);
            buttomDialogView.show();
            timBreView.setButtomDialogView(buttomDialogView);
            // The voice dialog reports through this view's call, which records tag 3 picks in
            // timbrePosition before passing them on.
            timBreView.setCallBack(this);
            timBreView.addData(listenYinSeBeans, timbrePosition);
        } else if (v.getId() == R.id.listen_book_yusu_tv) {
            SpeakingNumView speakingNumView = new SpeakingNumView(context);
            ButtomDialogView buttomDialogView = new ButtomDialogView(context, speakingNumView);
            buttomDialogView.show();
            speakingNumView.setButtomDialogView(buttomDialogView);
            // The speed dialog gets no initial data; a tag 1 pick comes back through call and
            // updates the speed label.
            speakingNumView.setCallBack(this);
        } else if (v.getId() == R.id.listen_book_yuanwen_tv) {
            if (activity != null && activity.getCollBookBean() != null) {
                // Posts the book on the EventBus and finishes this activity, then opens the reader
                // with type 9 for the same book id.
                EventBus.getDefault().post(activity.getCollBookBean());
                activity.finish();
                BookConfig bookConfig = new BookConfig.Builder().setBookId(activity.getCollBookBean().get_id() + "").setType(9).build();
                IntentUtils.gotoBook(context, bookConfig);
            }
        } else if (v.getId() == R.id.listen_book_shelf_tv) {
            if (!BookShelfSaveUtils.isAddShelf(activity.getCollBookBean().get_id())) {
                // Here the context is cast to ListenBookActivity and shadows the field. The
                // loading dialog is closed at the start of the callback, or at once when the inner
                // check fails.
                ListenBookActivity activity = (ListenBookActivity) context;
                activity.showLoadDialog(getContext().getString(R.string.book_shelf_adding));
                if (activity.getCollBookBean() != null && !BookShelfSaveUtils.isAddShelf(activity.getCollBookBean().get_id())) {
                    //未加入书架
                    SystemHttpUtils.addBookShelf(context, activity.getCollBookBean().get_id(), "detail", new SystemHttpUtils.AddBookCallBack() {
                        @Override
                        public void call(int t) {
                            activity.dismissLoadDialog();
                            // Only t == 1 saves the book locally. The label switches to its added
                            // state, and BookListEvent(1) is posted, only when saveUserBook
                            // returns true.
                            if (t == 1) {
                                boolean tag = BookRepository.getInstance().saveUserBook(activity.getCollBookBean(), 1);
                                if (tag) {
                                    MyApplication.getInstance().showToast(context.getString(R.string.book_shelf_add_succ));
                                    EventBus.getDefault().post(new BookListEvent(1));
                                    shelfTv.setText(getContext().getString(R.string.book_shelf_added));
                                    shelfTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.listeningmodule_bookshelfadded, 0, 0);
                                    shelfTv.setTextColor(getResources().getColor(R.color.c20ffffff));
                                }
                            }
                        }
                    });
                } else {
                    activity.dismissLoadDialog();
                }
            }

        }
    }

    public void setComSelectCallBack(ComSelectCallBack comSelectCallBack) {
        this.comSelectCallBack = comSelectCallBack;
    }

    public void setListenControllCallBack(ListenControllCallBack listenControllCallBack) {
        this.listenControllCallBack = listenControllCallBack;
    }

    public void setListenYinSeBeans(ArrayList<TimbreItemBean> listenYinSeBeans, int potition) {
        this.timbrePosition = potition;
        // Stores the given list reference and index directly; no copy is made.
        this.listenYinSeBeans = listenYinSeBeans;
    }

    public void setPlayImage(boolean istag) {
        // Cancelling first stops any looping load animation so the static image is visible; true
        // shows the suspend image and false the play image.
        playIv.cancelAnimation();
        if (istag) {
            playIv.setImageResource(R.mipmap.listeningmodule_suspend);
        } else {
            playIv.setImageResource(R.mipmap.listeningmodule_play);
        }
    }

    public void setPlayLoad(boolean istag) {
        // Loops the load_listen.json Lottie animation until setPlayImage cancels it.
        playIv.setAnimation("load_listen.json");
        playIv.loop(true);
        playIv.playAnimation();
    }

    /**
     * Needs activity.getCollBookBean() non-null; sets the shelf label from local shelf state.
     */
    public void setCollBookBean(ListenBookActivity activity) {
        // The activity is stored first because the closing change() call reads its position and
        // chapter list.
        this.activity = activity;
        if (BookShelfSaveUtils.isAddShelf(activity.getCollBookBean().get_id()) && shelfTv != null) {
            shelfTv.setText(getContext().getString(R.string.book_shelf_added));
            shelfTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.listeningmodule_bookshelfadded, 0, 0);
            // The added state uses the dimmer c20ffffff colour, and the not-added state uses
            // c70ffffff.
            shelfTv.setTextColor(getResources().getColor(R.color.c20ffffff));
        } else {
            shelfTv.setText(getResources().getString(R.string.book_shelf_add));
            shelfTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.listeningmodule_bookshelf, 0, 0);
            shelfTv.setTextColor(getResources().getColor(R.color.c70ffffff));
        }

        change();
    }

    private void change() {
        // Alpha 60 of 255 dims an arrow at an end of the list, and 255 restores it. In a 5-chapter
        // list, position 0 dims the previous icon, and position 4 dims the next icon since 4 + 1
        // >= 5. mutate() keeps each change on that icon's own background.
        if (activity.getCurrentPosition() == 0) {
            preIv.getBackground().mutate().setAlpha(60);
        } else {
            preIv.getBackground().mutate().setAlpha(255);
        }
        if (activity.getCurrentPosition() + 1 >= activity.getChapterList().size()) {
            nextIv.getBackground().mutate().setAlpha(60);
        } else {
            nextIv.getBackground().mutate().setAlpha(255);
        }
    }
}
