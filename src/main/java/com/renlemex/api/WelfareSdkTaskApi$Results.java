package com.renlemex.api;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts out empty, so callers can iterate it without a null check when "data" is
 * missing.
 */
@Keep
public class WelfareSdkTaskApi$Results extends BaseApi.Results {
    public List<WelfareSdkTaskApi$Data> data = new ArrayList<>();
}
