package internal.shared.core.file;

import android.webkit.MimeTypeMap;

/**
 * The MIME type of a file, from its name's extension.
 */
public class MimeTypeUtils {

    public static String getMimeType(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
