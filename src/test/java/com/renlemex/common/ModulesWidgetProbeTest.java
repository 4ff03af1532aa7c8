package com.renlemex.common;

import android.app.Activity;
import android.app.Application;

import com.renlemex.common.widget.QqjWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesWidgetProbeTest {
    @Test
    public void probe() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QqjWebView w = new QqjWebView(a);
        w.loadMyUrl("http://127.0.0.1:1/x");
        System.out.println("PROBE view=" + w.getView() + " x5=" + w.getX5WebViewExtension());
    }
}
