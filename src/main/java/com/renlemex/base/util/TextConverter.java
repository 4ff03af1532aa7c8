/*
 * Turns text into deflate-compressed Base64 with four random letters mixed in, and back again.
 * encode runs compress, Base64 encoding without line breaks, then insertChar; decode undoes these
 * in reverse order with filterChar, Base64 decoding and decompress. Both return null for null
 * input.
 */
package com.renlemex.base.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class TextConverter {

    public static byte[] compress(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStream outputStream = null;
        try {
            outputStream = new DeflaterOutputStream(out);
            outputStream.write(str.getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    // Closing the deflater finishes the compressed stream, so the bytes are only
                    // complete after this, which is why out is read after the finally block.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // After an IOException this returns whatever had been written so far, possibly an empty
        // array.
        return out.toByteArray();
    }

    public static String decode(String src) {
        if (src == null) {
            return null;
        }
        return decompress(Base64.decode(filterChar(src).getBytes(), Base64.NO_WRAP));
    }

    public static String decompress(byte[] data) {
        ByteArrayOutputStream out = null;
        InputStream in = null;
        try {
            out = new ByteArrayOutputStream();
            in = new InflaterInputStream(new ByteArrayInputStream(data));

            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the data, and the loop also stops on a zero-byte read.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, such as input that is not valid deflate data, so
        // callers of decode must handle null.
        return null;
    }

    public static String encode(String src) {
        if (src == null) {
            return null;
        }
        byte[] deflaterData = compress(src);
        StringBuilder dest = new StringBuilder(Base64.encodeToString(deflaterData, Base64.NO_WRAP));
        return insertChar(dest);
    }

    // Removes the four filler characters that insertChar put in
    public static String filterChar(String src) {
        int length = src.length();
        if (length <= 5)
            return src;

        StringBuilder dest = new StringBuilder(src);

        // Deletes run in reverse order of insertChar's inserts, so each index matches the text
        // right after that insert. For 8 Base64 characters insertChar puts letters at 3, 3, 5 and
        // 7, giving 12; here 12 - 5 = 7, 12 / 2 - 1 = 5, 12 / 2 - 3 = 3 and 3 are removed,
        // restoring all 8. This needs an even pre-insert length, which padded Base64 always has.
        dest.deleteCharAt(length - 5);
        dest.deleteCharAt(length / 2 - 1);
        dest.deleteCharAt(length / 2 - 3);
        dest.deleteCharAt(3);
        return dest.toString();
    }

    // Inserts four random upper-case filler characters at fixed positions
    public static String insertChar(StringBuilder dest) {
        if (dest == null) {
            return null;
        }
        // nextInt(25) yields 0 to 24, so each filler is a letter from A to Y; char1 and char2 are
        // each inserted twice.
        char char1 = (char) (new Random().nextInt(25) + 65);
        char char2 = (char) (new Random().nextInt(25) + 65);
        // Taken before any insert; later positions come from this value even though each insert
        // shifts the text.
        int length = dest.length();
        if (length <= 1)
            return dest.toString();
        dest.insert(3, char1);
        dest.insert(length / 2 - 1, char1);
        dest.insert(length / 2 + 1, char2);
        dest.insert(length - 1, char2);
        return dest.toString();
    }

}
