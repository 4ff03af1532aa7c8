/*
 * Decrypts the text of a reader with two keys taken from native-lib and returns the plain text as
 * a new reader. getDecodeReader drains the input, runs AES256.decodeStr, reports a key-error
 * result and replaces it with a support message, then rewraps the string through
 * StringToBufferedReader.
 */
package com.pelsavo.novel.utils.other;

import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.decryption.AES256;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;

public class MyDecryptUtils {

    static {
        // Runs when the class is first initialized, which is before either native key method can
        // be called.
        System.loadLibrary("native-lib");
    }

    public static BufferedReader getDecodeReader(BufferedReader br,File logFile){
        try {
            StringBuffer sb = new StringBuffer();
            String line = "";
            // Lines are joined with no separator, so line breaks in the input are dropped before
            // decoding.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String body = sb.toString();
            body = AES256.decodeStr(body, getAesKey(), getRsaKey(),logFile);
            // A result containing this exception text is sent to eventErr and replaced with a
            // fixed support message, which includes getKfqq when init info is available.
            if(body.contains("java.lang.Exception: 私钥非法")){
                AppEventHttpUtils.eventErr(body);
                if(QqjInitInfoHelper.getInstance().getInitInfoBean(MyApplication.getInstance())!=null){
                    body="内容解析异常，请联系客服QQ："+QqjInitInfoHelper.getInstance().getInitInfoBean(MyApplication.getInstance()).getKfqq();
                }else{
                    body="内容解析异常，请联系客服";
                }
            }
            return StringToBufferedReader(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, so callers receive null instead of a reader.
        return null;
    }

    public static  BufferedReader StringToBufferedReader(String str){
        // getBytes and InputStreamReader both use the platform default charset, so the text comes
        // back unchanged.
        ByteArrayInputStream stringInputStream = new ByteArrayInputStream(str.getBytes());
        return new BufferedReader(new InputStreamReader(stringInputStream));
    }

    public static native String getAesKey();

    public static native String getRsaKey();
}
