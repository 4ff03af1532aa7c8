/*
 * Lists the stages a log session can belong to.
 */
package com.mob.secverify.log;

public enum LogStage {
    INIT, CACHE, PREVERIFY, VERIFY, AUTHPAGE
}
