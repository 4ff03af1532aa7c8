/*
 * Holds the colours, drawable resources and name of one reading page style, read from the
 * PageStyleBean list that PageStyleUtils supplies. A single shared instance is kept: getInstance
 * creates it on the first call and afterwards only switches its index. setIndex reloads every
 * field from the bean at the new index, and only when the index actually changes. If the bean list
 * is empty, no field is loaded, so ids stay 0, name stays null and the name getters return a fixed
 * fallback.
 */
package com.pelsavo.novel.pagereader.view;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.pelsavo.novel.bean.book.PageStyleBean;
import com.pelsavo.novel.pagereader.utils.PageStyleUtils;

import java.util.ArrayList;

/**
 * 设置阅读页面样式所用的字段
 */

public class PageStyle {
   @ColorInt  public  int fontColor,prossBarColor,defaultBarColor,bgColor,bgColor2,lineColor
           ,otherColor,bookdeatialfontcolor;
   public String name;
   @DrawableRes  public  int goldImage,topBg,buttomBg,bookdeatialbackIv,readYuanshape;
   public  int bgtag;
    public int index = -1;
    public    static  PageStyle pageStyle;
    /**
     * Filled once in the constructor. Every later index change reads from this same list.
     */
    public ArrayList<PageStyleBean> pageStyleBeans= new ArrayList<>();

    public PageStyle(int index) {
        this.index=index;
        if( pageStyleBeans.size()==0) {
            ArrayList<PageStyleBean> beanList = PageStyleUtils.getInstance().getBeanList();
            if (beanList != null) pageStyleBeans.addAll(beanList);
        }
        // name is still null at this point, so setValue always runs for a new instance.
        if(TextUtils.isEmpty(name)) setValue();

    }

    public static PageStyle getInstance( int index) {
        // The constructor has already loaded the given index, so the setIndex call that follows
        // returns early on the first call.
        if(pageStyle==null) pageStyle=new PageStyle(index);
        pageStyle.setIndex(index);

        return pageStyle;
    }

    private void setValue(){

        // index must lie within the list. An index of -1 or past the end throws from
        // ArrayList.get.
        if(pageStyleBeans.size()>0){
            fontColor =PageStyleUtils.getColor(pageStyleBeans.get(index).getFontcolor());
            bgColor    =PageStyleUtils.getColor(pageStyleBeans.get(index).getBgcolor());
            // When there is no second background colour, a fixed fallback value is stored instead
            // of a parsed colour.
            if(TextUtils.isEmpty(pageStyleBeans.get(index).getBgcolor2()))bgColor2=-19999999;
            else  bgColor2    =PageStyleUtils.getColor(pageStyleBeans.get(index).getBgcolor2());
            otherColor =PageStyleUtils.getColor(pageStyleBeans.get(index).getOthercolor());
            defaultBarColor     =PageStyleUtils.getColor(pageStyleBeans.get(index).getGoldbarcolor1());
            prossBarColor     =PageStyleUtils.getColor(pageStyleBeans.get(index).getGoldbarcolor2());
            bookdeatialfontcolor   =PageStyleUtils.getColor(pageStyleBeans.get(index).getBookdeatialfontcolor());
            lineColor   =PageStyleUtils.getColor(pageStyleBeans.get(index).getLinecolor());
            goldImage   =PageStyleUtils.getResource(pageStyleBeans.get(index).getGoldicon());
            topBg   =PageStyleUtils.getResource(pageStyleBeans.get(index).getTogbg());
            buttomBg   =PageStyleUtils.getResource(pageStyleBeans.get(index).getButtombg());
            bookdeatialbackIv   =PageStyleUtils.getResource(pageStyleBeans.get(index).getBookdeatialbackIv());
            readYuanshape   =PageStyleUtils.getdrawable(pageStyleBeans.get(index).getReadYuanshape());
            bgtag   =pageStyleBeans.get(index).getBgtag();
            name   =pageStyleBeans.get(index).getName();

        }

    }

    public int getFontColor() {
        return  fontColor ;
    }

    public int getProssBarColor() {
        return prossBarColor ;
    }

    public int getDefaultBarColor() {
        return defaultBarColor;
    }
    public int getGoldImage(){
        return goldImage;
    }
    public int getOtherColor(){
        return  otherColor;
    }
    public int getLineColor(){
        return  lineColor;
    }
    public int getBookdeatialbackIv(){
        return  bookdeatialbackIv;
    }
    public int getReadYuanshape(){return readYuanshape;}
    public int getBookdeatialfontcolor(){
        return  bookdeatialfontcolor;
    }
    public String getButtomBgName(){
        // Returns the raw bottom-background name from the current bean, not the resolved resource
        // id.
        if(pageStyleBeans.size()>0) return pageStyleBeans.get(index).getButtombg();
        return "topBg";
    }
    public int getButtomBg(){
        return  buttomBg;
    }
     public String getTopBgName(){
        if(pageStyleBeans.size()>0) return pageStyleBeans.get(index).getTogbg();
        else return "topBg";
     }
    public String getName(){
        return name;
    }
    public int getBgtag(){
        return  bgtag;
    }

    public boolean isBlackStyle(){
        // True only when the name is exactly the fixed dark-style name. A null name gives false.
        if(!TextUtils.isEmpty(name)&&"靓黑".equals(name))return true;
        return false;
    }
    public int getTopBg(){
        return  topBg;
    }
    public int getBgColor(){
        return  bgColor;
    }
    public int getBgColor2(){
        return  bgColor2;
    }
    public void setIndex(int index){
        // The same index returns without reloading, so fields are recomputed only on an actual
        // change.
        if( this.index==index) return;
        else {
            this.index = index;
            setValue();
        }
    }

    public int getIndex2(){
        return index;
    }


}
