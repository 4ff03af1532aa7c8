package com.pelsavo.novel.bean.base;

/**
 * The server's answer envelope: code (0 on success), msg, and the data of type T.
 */
public class ComBaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
