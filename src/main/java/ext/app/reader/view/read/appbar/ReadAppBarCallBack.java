package ext.app.reader.view.read.appbar;

/**
 * The reader's top bar: the ad label (watch a video to read without ads), download, share (the
 * "more" button) and the back button.
 */
public interface ReadAppBarCallBack {
    void onWatchVideo();

    void onDownload();

    void onShare();

    void onFinish();
}
