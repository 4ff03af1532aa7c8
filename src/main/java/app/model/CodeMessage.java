/*
 * Holds a numeric code, fixed at construction, with an optional message that stays null until
 * setMessage is called.
 */
package app.model;

public class CodeMessage {

    public String message;
    public int code;

    public CodeMessage(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
