package com.renlemex.api;

import androidx.annotation.Keep;

/**
 * No extra fields; only fullParams is sent.
 */
@Keep
public class WelfareSdkTaskApi$Params extends BaseApi.Params {
}
