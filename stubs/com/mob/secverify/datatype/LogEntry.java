// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.datatype;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.log.LogStage;

public class LogEntry {
    public LogStage stage;
    public String action;
    public String sessionId;
    public long costTime;
    public long duration;
    public long timestamp;
    public boolean failed;
    public boolean initCache;
    public boolean successFlag;
    public String timeCategory;
    public VerifyException exception;
    public int code;
    public String message;
    public int subCode;
    public String subMessage;

    public LogEntry(LogStage stage, String action) {
        this.stage = stage;
        this.action = action;
    }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setCostTime(long costTime) { this.costTime = costTime; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setFailed(boolean failed) { this.failed = failed; }
    public boolean isFailed() { return failed; }
    public void setInitCache(boolean initCache) { this.initCache = initCache; }
    public void setSuccessFlag(boolean successFlag) { this.successFlag = successFlag; }
    public void setTimeCategory(String timeCategory) { this.timeCategory = timeCategory; }
    public void setException(VerifyException exception) { this.exception = exception; }
    public VerifyException getException() { return exception; }
    public void setCode(int code) { this.code = code; }
    public void setMessage(String message) { this.message = message; }
    public void setSubCode(int subCode) { this.subCode = subCode; }
    public void setSubMessage(String subMessage) { this.subMessage = subMessage; }

    /** Takes code and message from the exception; sub fields too when asked. */
    public void setError(VerifyException e, boolean withSub) {
        code = e == null ? 0 : e.getCode();
        message = e == null ? null : e.getMessage();
        if (withSub) {
            subCode = code;
            subMessage = message;
        }
    }
}
