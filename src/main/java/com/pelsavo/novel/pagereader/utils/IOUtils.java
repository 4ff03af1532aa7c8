/*
 * Closes any Closeable quietly: null is ignored and an IOException is only printed, so the call
 * can sit in finally blocks.
 */
package com.pelsavo.novel.pagereader.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
