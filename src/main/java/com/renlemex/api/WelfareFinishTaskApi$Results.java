package com.renlemex.api;

import androidx.annotation.Keep;

/**
 * data is null when the response has no "data" key.
 */
@Keep
public class WelfareFinishTaskApi$Results extends BaseApi.Results {
    public WelfareFinishTaskApi$Data data;
}
