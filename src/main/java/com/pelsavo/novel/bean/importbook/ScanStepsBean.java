package com.pelsavo.novel.bean.importbook;

/**
 * One step of the import help: its title (name) and its explanation (msg).
 */
public class ScanStepsBean {
    public String name;
    public String msg;

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }
}
