/*
 * Turns a string into its MD5 digest as lowercase hex, either all 32 characters or a 16-character
 * middle slice.
 */
package com.pelsavo.novel.pagereader.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取md5值工具类
 */
public class MD5Utils {

    /**
     * 32位加密
     */
    public static String strToMd5By32(String string){
        // Stays null, and is returned as null, if the platform has no MD5 provider.
        String re_md5 = null;
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            byte[] bs = md.digest(string.getBytes());
            // 把数组每一字节换成16进制连成md5字符串
            StringBuffer hexValue = new StringBuffer();
            for (byte aByte : bs) {
                // Masking gives the unsigned value 0 to 255; values below 16 get a leading zero so
                // every byte yields two characters, for example 10 gives 0a.
                int val = ((int) aByte) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            re_md5 = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }

    /**
     * 16位加密
     */
    public static String strToMd5By16(String string){
        String re_md5 = strToMd5By32(string);
        // 16位的加密
        if (re_md5 != null) {
            // Keeps characters 8 to 23, the middle half of the 32.
            re_md5 = re_md5.substring(8, 24);
        }
        return re_md5;
    }


}
