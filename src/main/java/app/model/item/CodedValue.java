package app.model.item;

/**
 * Posted by the home banners once they have images: code 1, flag the channel index.
 */
public class CodedValue {
    public int code;
    public int flag;

    public CodedValue(int code) {
        this.code = code;
    }
}
