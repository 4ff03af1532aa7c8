/*
 * Names the login phases, each with a numeric code and text name.
 */
package com.mob.secverify.login;

public enum LoginPhase {

    INIT(0, "init"),
    PRELOGIN(1, "prelogin"),
    LOGIN(2,"login");

    public int code;
    public String name;
    LoginPhase(int code, String name){
        this.code = code;
        this.name = name;
    }
}
