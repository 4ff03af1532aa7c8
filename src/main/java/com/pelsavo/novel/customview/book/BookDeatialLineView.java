/*
 * Draws two overlapping rectangular outlines with one 1 dp stroke paint, sized from the screen
 * rather than from the layout. init reads the screen width and the activity height minus the bar
 * height, onMeasure reports exactly that size, and onDraw insets both rectangles from it. setColor
 * swaps the stroke color and redraws.
 */
package com.pelsavo.novel.customview.book;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class BookDeatialLineView extends View{
  public Paint paint;
  public int diplayHeight=1;
  public int diplaywidth=1;
  public int w_margin1,h_margin1,w_margin2,h_margin2,dh;
  public Context context;


  public BookDeatialLineView(Context context) {
    super(context);
    this.context = context;
    init();
  }
  private void init() {
    //初始化画笔和边距参数
    paint = new Paint();
    paint.setColor(context.getResources().getColor(R.color.fe7033));
    paint.setStyle(Paint.Style.STROKE);//不填充
    paint.setStrokeWidth(ScreenUtils.dpToPx(1));
    // The cast needs the view to be created with an Activity context; any other Context throws
    // ClassCastException here during construction.
    diplayHeight = UIUtils.getInstance(context).getFullActivityHeight(context)-UIUtils.getBarHeight((Activity)context);
    diplaywidth = (int)UIUtils.getInstance(context).displayMetricsWidth;
    // Each margin multiplies the pixel size of one dp, so where dpToPx(1) is 2 the first rectangle
    // is inset 46 px at the sides and 34 px from the top.
    dh = 1*ScreenUtils.dpToPx(1);
    w_margin1 = 23*ScreenUtils.dpToPx(1);
    h_margin1 = 17*ScreenUtils.dpToPx(1);
    w_margin2 = 17*ScreenUtils.dpToPx(1);
    h_margin2 = 23*ScreenUtils.dpToPx(1);
  }

  public BookDeatialLineView(Context context,@Nullable AttributeSet attrs) {
    super(context,attrs);
    this.context = context;
    init();
  }

  public BookDeatialLineView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
    super(context,attrs,defStyleAttr);
    this.context = context;
    init();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //画线路径

    Path path = new Path();
    path.moveTo(w_margin1,h_margin1);
    path.lineTo(diplaywidth-w_margin1,h_margin1);
    // The bottom edge sits 5 dp below the height minus the vertical margin, so this rectangle ends
    // 12 dp above the bottom while starting 17 dp from the top.
    path.lineTo(diplaywidth-w_margin1,diplayHeight-h_margin1+5*dh);
    path.lineTo(w_margin1,diplayHeight-h_margin1+5*dh);
    path.lineTo(w_margin1,h_margin1);

    canvas.drawPath(path,paint);

    //画线路径

    Path path1 = new Path();
    // This second outline is 6 dp wider on each side but starts 6 dp lower and ends 6 dp higher
    // than the first (top 23 dp, bottom 18 dp from the edge), so the two cross at the corners
    // instead of nesting.
    path1.moveTo(w_margin2,h_margin2);
    path1.lineTo(diplaywidth-w_margin2,h_margin2);
    path1.lineTo(diplaywidth-w_margin2,diplayHeight-h_margin2+5*dh);
    path1.lineTo(w_margin2,diplayHeight-h_margin2+5*dh);
    path1.lineTo(w_margin2,h_margin2);

    canvas.drawPath(path1,paint);

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The parent's measure specs are ignored; the view always asks for the screen-derived size
    // computed in init.
    setMeasuredDimension(diplaywidth, diplayHeight);
  }
  public void  setColor(int color){
    paint.setColor(color);
    invalidate();
  }
}
