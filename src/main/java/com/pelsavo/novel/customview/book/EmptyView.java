/*
 * Inflates a no-data layout and shows a message in its text view. The constructor that takes a
 * message displays it at once; the attribute constructors inflate the same layout, and the text
 * can be changed later through setTxt.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

public class EmptyView extends RelativeLayout{
  public TextView  tv;
  public String msg;
  public Context context;
  public EmptyView(Context context, String msg){
    super(context);
    this.context = context;
    // msg has to be stored before init, because init shows it.
    this.msg = msg;
    init();
  }
  private void init() {
    LayoutInflater.from(context).inflate(R.layout.com_empty_data_layout,this);
    tv = findViewById(R.id.no_data_tv);
    setTxt(msg);
  }

  public EmptyView(Context context,@Nullable AttributeSet attrs) {
    super(context,attrs);
    this.context = context;
    init();
  }

  public EmptyView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
    super(context,attrs,defStyleAttr);
    this.context = context;
    init();
  }
  public void setTxt(String msg){
    if(tv!=null){
      tv.setText(msg);
    }
  }
}
