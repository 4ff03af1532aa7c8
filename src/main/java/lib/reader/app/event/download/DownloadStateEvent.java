package lib.reader.app.event.download;

/**
 * A book download's state, posted by DownBookSercive: the book id, the state (1 downloading,
 * 2 done, 3 failed) and the percentage of chapters downloaded.
 */
public class DownloadStateEvent {
    private String bookId;
    private int state;
    private double progress;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}
