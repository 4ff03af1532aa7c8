/*
 * Decrypts content delivered as one string whose trailing 172 characters are an RSA-encrypted AES
 * IV and whose earlier part is AES-CBC ciphertext. decodeStr splits the string, loads the PKCS#8
 * private key from Base64 through loadPrivateKeyByStr, recovers the IV with decryptPri, then
 * decrypts with AES_cbc_decrypt. Any failure deletes the content file and returns a message string
 * instead of throwing.
 */
package com.pelsavo.novel.utils.decryption;

import android.text.TextUtils;
import android.util.Base64;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.pagereader.db.FileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256 {
    /**
     * With PKCS5 padding, AES ciphertext length must be a multiple of 16 bytes, or doFinal throws.
     */
    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";

    public static final String RSA = "RSA";

    // 使用AES-CBC解密模式
    public static String AES_cbc_decrypt(byte[] data, byte[] strKey, byte[] strVi) throws Exception {
        // A 16-, 24- or 32-byte key selects AES-128, 192 or 256; other lengths make init throw.
        SecretKeySpec key = new SecretKeySpec(strKey, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The IV must be 16 bytes, the AES block size, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(strVi));
        byte[] result = cipher.doFinal(data);
        // Malformed UTF-8 bytes become replacement characters rather than causing an error.
        return new String(result, StandardCharsets.UTF_8);
    }

    // 使用AES-CBC加密模式
    public static byte[] AES_cbc_encrypt(byte[] data, byte[] strKey, byte[] strVi) throws Exception {
        SecretKeySpec key = new SecretKeySpec(strKey, "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(strVi));
        byte[] result = cipher.doFinal(data);
        return result;
    }

    /**
     * Returns plaintext on success. An empty input or any exception deletes contentFile and
     * returns a message string instead.
     */
    public static String decodeStr(String encodeStr, String keyenc, String keyPrivateStr, File contentFile) {
        try {
            if (TextUtils.isEmpty(encodeStr)){
                FileUtils.deleteFile(contentFile);
                return "内容获取失败，请退出阅读页重新进来尝试！";
            }
            // 末尾172位是经RSA加密的iv，前面是AES密文
            String strkey = encodeStr.substring(0, encodeStr.length() - 172);
            byte[] key = Base64.decode(strkey, Base64.NO_CLOSE | Base64.NO_PADDING | Base64.NO_WRAP);
            String strvi = encodeStr.substring(encodeStr.length() - 172);
            byte[] vi = decryptPri(AES256.loadPrivateKeyByStr(keyPrivateStr), Base64.decode(strvi, Base64.NO_CLOSE | Base64.NO_PADDING | Base64.NO_WRAP));
            // keyenc's bytes, in the platform default charset, are the AES key, and the
            // RSA-decrypted bytes are the IV.
            return AES256.AES_cbc_decrypt(key, keyenc.getBytes(), vi);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(contentFile);
            // The returned text starts with the exception's toString, so it names the exception
            // type.
            return e.toString() + "，请退出阅读页重新进来尝试！";
        }
    }


    //拿到私钥解析器
    public static RSAPrivateKey loadPrivateKeyByStr(String privateKeyStr) throws Exception {
        // Each expected failure is logged and rethrown as a plain Exception with a short message.
        // The NullPointerException branch covers a null key string.
        try {
            byte[] buffer = Base64.decode(privateKeyStr, Base64.NO_CLOSE | Base64.NO_PADDING | Base64.NO_WRAP);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            SmLog.info("ddddddd1==" + e.toString());
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            SmLog.info("ddddddd2==" + e.toString());
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            SmLog.info("ddddddd3==" + e.toString());
            throw new Exception("私钥数据为空");
        }
    }


    //私钥解密
    public static byte[] decryptPri(RSAPrivateKey privateKey, byte[] data) throws Exception {
        // A null key is rejected here rather than inside Cipher.init.
        if (privateKey == null) {
            throw new Exception("解密私钥为空,请设置");
        } else {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                // Ciphertext that does not fit the key size, or whose padding does not check out,
                // is reported through the messages below.
                return cipher.doFinal(data);
            } catch (NoSuchAlgorithmException e) {
                throw new Exception("无此解密算法");
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                throw new Exception("解密私钥非法,请检查");
            } catch (IllegalBlockSizeException e) {
                throw new Exception("密文长度非法");
            } catch (BadPaddingException e) {
                throw new Exception("密文数据已损坏");
            }
            // Reached only after NoSuchPaddingException is caught, so callers can receive null
            // instead of an exception.
            return null;
        }
    }

}
