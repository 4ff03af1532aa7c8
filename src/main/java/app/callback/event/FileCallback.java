package app.callback.event;

import java.io.File;

/**
 * The end of a chapter download: onFile with the written file, onPath with a message when the
 * chapter could not be fetched.
 */
public interface FileCallback {
    void onFile(File file);

    void onPath(String path);
}
