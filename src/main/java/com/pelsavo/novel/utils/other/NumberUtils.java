package com.pelsavo.novel.utils.other;

public class NumberUtils {
    public static String getThreeDouble(double mdouble){
        try{
            return String.format("%.2f", mdouble);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ""+mdouble;
    }


    public static String getThreeDouble2(double mdouble){
        try{
            return String.format("%.1f", mdouble);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ""+mdouble;
    }
}
