package app.novel.main.event.book;

/**
 * A local book file to import: posted by SplashActivity when a file is opened with the app, read
 * by MainActivity.
 */
public class ImportBookEvent {
    private final String path;

    public ImportBookEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
