/*
 * Formats doubles with a fixed number of decimals and falls back to Double.toString if formatting
 * throws.
 */
package com.pelsavo.novel.utils.other;

public class NumberUtils {
    public static String formatTwoDecimals(double mdouble){
        try{
            // Rounds half up and uses the default locale's decimal separator, for example 3.14159
            // gives 3.14.
            return String.format("%.2f", mdouble);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ""+mdouble;
    }


    public static String formatOneDecimal(double mdouble){
        try{
            // One decimal place; for example, 1.25 gives 1.3.
            return String.format("%.1f", mdouble);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ""+mdouble;
    }
}
