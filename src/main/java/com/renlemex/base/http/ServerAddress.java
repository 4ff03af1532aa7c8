package com.renlemex.base.http;

import java.net.URI;

/**
 * The one setting that points the app's servers (the {@code *.example} hosts the code names) at a
 * server on this machine: the system property {@code novel.server}, e.g.
 * {@code http://127.0.0.1:8090}. A request for {@code https://api.host.example/a/b?c=1} then goes
 * to {@code http://127.0.0.1:8090/api.host.example/a/b?c=1}. Without the property, URLs stay as
 * they are.
 */
public final class ServerAddress {

    public static final String PROPERTY = "novel.server";

    private ServerAddress() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri;
        try {
            uri = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            return url;
        }
        String host = uri.getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return server.replaceAll("/+$", "") + "/" + host + rest;
    }
}
