/*
 * Shows a four-column grid of books recommended for one book and can fetch it again on demand. The
 * constructor inflates the layout and immediately requests books for the given book's id. The
 * network callback replaces the contents of the list the adapter was built with and notifies the
 * adapter. The change text repeats the same request for the same id. setAdapterColor and
 * setPageStyle restyle the view afterwards, the first with fixed colors and a collapsed spacer,
 * the second from the reader's current page style.
 */
package com.pelsavo.novel.customview.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageStyle;

import com.pelsavo.novel.adapter.book.BookReadTuijianItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class BookReadTuijianView extends LinearLayout implements View.OnClickListener{
  public BookReadTuijianItemAdapter adapter;
  public TextView nameTv;
  public TextView changeTv;
  public int typetag = 0;

  public CollBookBean collBookBean;
  public ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
  public Context context;
  /**
   * collBookBean must be non-null, because init reads its id to start the first request before the
   * constructor returns.
   */
  public BookReadTuijianView(Context context,CollBookBean collBookBean,int typetag){
    super(context);
    this.context = context;
    this.collBookBean = collBookBean;
    this.typetag = typetag;
    init();
  }
  private void init() {
    LayoutInflater.from(context).inflate(R.layout.bookread_tuijian_layout,this);
    View hview = findViewById(R.id.bookread_tuijian_hview);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    // The spacer is forced to 170 dp tall here; setAdapterColor later shrinks it to 0.
    layoutParams.height = ScreenUtils.dpToPx(170);
    hview.setLayoutParams(layoutParams);
    RecyclerView lv = findViewById(R.id.bookread_tuijian_lv);
    LinearLayout bokkread_tuijian_lay = findViewById(R.id.bokkread_tuijian_lay);
    nameTv  = findViewById(R.id.bookread_tuijian_name_tv);
    changeTv  = findViewById(R.id.bookread_tuijian_change_tv);
    changeTv.setOnClickListener(this);

    lv.setLayoutManager(new GridLayoutManager(context,4));
    // The adapter is given bookItemBeans itself, and searchOther refills that same list in place,
    // so the field must keep pointing at this list.
    adapter = new BookReadTuijianItemAdapter(context,bookItemBeans,13);
    lv.setAdapter(adapter);


    searchOther(collBookBean.get_id());
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == R.id.bookread_tuijian_change_tv){
      // Tapping change sends the same parameters as the first load and replaces the grid with
      // whatever comes back.
      searchOther(collBookBean.get_id());
    }
  }
  public void searchOther(String bookid){
    HashMap<String, String> param = new HashMap<>();
    param.put("book_id",bookid);
    param.put("position","listen_bottom");
    HttpCall.create().get(param, HttpContents.BASE_URL, HttpContents.BOOKDEATIAL_SEARCH_URL, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>(){}, new HttpCallLinster() {
      @Override
      public void success(ComBaseBean bean) {
        // A null bean or null data leaves the grid as it is; otherwise the old items are cleared
        // first, so results replace the list instead of being appended.
        if(bean!=null&&bean.getData()!=null){
          // The cast is unchecked; it relies on the TypeToken above having produced an ArrayList
          // of BookItemBean.
          ArrayList<BookItemBean> books = (ArrayList<BookItemBean>) bean.getData();
          bookItemBeans.clear();
          bookItemBeans.addAll(books);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void errorMsg(String msg) {

      }

      @Override
      public void complete() {

      }
    });
  }

  @SuppressLint("ResourceType")
  public void setAdapterColor(){
    View hview = findViewById(R.id.bookread_tuijian_hview);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    // A height of 0 collapses the spacer that init made 170 dp tall, removing the top gap.
    layoutParams.height = 0;
    hview.setLayoutParams(layoutParams);


    adapter.setColor(this.getResources().getColor(R.color.ffffff),this.getResources().getColor(R.color.c50ffffff));
    nameTv.setTextColor(this.getResources().getColor(R.color.ffffff));
    changeTv.setTextColor(this.getResources().getColor(R.color.c50ffffff));
  }
  public void setPageStyle(){
    // Only the adapter takes these colors; nameTv and changeTv keep whatever colors they already
    // had, including those set by setAdapterColor.
    PageStyle otherColors = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
    adapter.setColor(otherColors.getFontColor(),otherColors.getOtherColor());
  }
}
