package internal.shared.core.model;

/**
 * One downloaded file: where it came from and where it is stored.
 */
public class DownloadRecord {
    public String url;
    public String filename;
    public String filePath;

    public DownloadRecord(String url, String filename, String filePath) {
        this.url = url;
        this.filename = filename;
        this.filePath = filePath;
    }
}
