// Stand-in for an internal of the Kuaishou (kwad) ad SDK, which no registry serves: applies a card size to a card's
// view; the stand-in's cards have one size, so nothing changes.

package com.kwad.sdk.utils;

import android.view.View;

import com.kwad.sdk.widget.AdTemplateBinder;

public class ViewUtils {
    public static void applyBinder(AdTemplateBinder binder, View view) {
    }
}
