/*
 * Holds one download task's name, book id and status as public fields with matching accessors. The
 * three-argument constructor sets all of them, while the empty one leaves the strings null and
 * status 0. Status is a plain int that this class never interprets.
 */
package com.pelsavo.novel.pagereader.db;

/**
 * A book download task kept in the DOWNLOAD_TASK_BEAN table, keyed by its task name.
 */
public class DownloadTaskBean {
    public String taskName;
    public String bookId;
    public int status;

    public DownloadTaskBean(String taskName, String bookId, int status) {
        this.taskName = taskName;
        this.bookId = bookId;
        this.status = status;
    }

    public DownloadTaskBean() {
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
