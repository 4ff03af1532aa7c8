/*
 * Lazily created singleton holding one shared, mutable list of id strings; getIds returns the live
 * list, so changes made by one caller are seen by all.
 */
package ad.popup;

import java.util.ArrayList;

public class IdListHolder {
    public ArrayList<String> ids = new ArrayList<>();
    public static IdListHolder instance;

    public static IdListHolder getInstance() {
        if (instance == null) {
            instance = new IdListHolder();
        }
        return instance;
    }

    public ArrayList<String> getIds() {
        return ids;
    }
}
