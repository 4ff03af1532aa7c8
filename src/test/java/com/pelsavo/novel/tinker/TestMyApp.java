package com.pelsavo.novel.tinker;

import android.content.Context;

import com.renlemex.base.http.ServerAddress;

import stubserver.StubServer;

/**
 * The manifest's MyApp as the tests start it (Robolectric starts Test + the Application's name
 * when that class exists): unless the test has already pointed the app at a server, the app's
 * servers (novel.server) point at a stub server on 127.0.0.1 before the app starts, so the
 * start's own requests (the patch check...) are answered here.
 */
public class TestMyApp extends MyApp {
    private static StubServer server;

    @Override
    public void attachBaseContext(Context base) {
        if (System.getProperty(ServerAddress.PROPERTY) == null) {
            if (server == null) {
                server = StubServer.start(0);
            }
            System.setProperty(ServerAddress.PROPERTY, server.url());
        }
        super.attachBaseContext(base);
    }
}
