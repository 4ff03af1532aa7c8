/*
 * Holds an event code plus an optional payload object, which stays null with the one-argument
 * constructor.
 */
package com.renlemex.base.vo;

public class EventVo {
    public int event;
    public Object data;

    public EventVo(int event) {
        this.event = event;
    }

    public EventVo(int event, Object data) {
        this.event = event;
        this.data = data;
    }
}
