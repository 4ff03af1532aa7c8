package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The token is sent as a query field here, in addition to any auth headers.
 */
@Keep
public class WelfareFinishTaskApi$Params extends BaseApi.Params {
    public String token;

    @SerializedName("task_id")
    public String taskId;
}
