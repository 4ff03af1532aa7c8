/*
 * Holds an error reply: a message, a request id and a StatusBean with an integer code and a
 * date-time kept as plain text, not parsed.
 */
package com.bravonor.adsdk.bean;

public class AdJhErrorBean  {

    public String errorMsg;
    public String reqId;
    public StatusBean status;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReqId() {
        return reqId;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Static nested class, so a StatusBean can be created on its own without an AdJhErrorBean,
     * unlike the inner classes in the other beans.
     */
    public static class StatusBean{
        public int code;
        public String dateTime;

        public int getCode() {
            return code;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
