/*
 * Starts a JDK HttpServer on a free loopback port. It records each request's method, URI,
 * Content-Type and body into seen, and it answers {"code":0} every time. send drives
 * NonEncryptedTask.sendHttpRequest, waits through ApiTest.await, and maps the three callbacks to
 * the response text, "fail" or "network". The tests cover redirection through the ServerAddress
 * system property, the encoding of JSON and form bodies, and a refused connection.
 */
package com.renlemex.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlemex.common.ApiTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** BaseOkHttpTask, the base part's request layer, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpTest {
    private HttpServer server;
    private String base;
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        // Port 0 picks any free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the latest request is kept, and each test reads it right after its own send.
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears the property so that a redirect set by one test does not reach the next.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** Sends one request and waits for its callback; failures arrive on the UI thread. */
    private String send(String url, int type, String body) {
        AtomicReference<String> result = new AtomicReference<>();
        // Passes null to the task and an empty header map; the body may be null for a GET.
        new NonEncryptedTask(null).sendHttpRequest(url, type, new HashMap<>(), body, new BaseOkHttpTask.OkHttpCallback() {
            public void onFail(Exception e) { result.set("fail"); }
            public void onNetworkException(Exception e) { result.set("network"); }
            public void onResponse(String r) { result.set(r); }
        });
        return ApiTest.await(result);
    }

    @Test
    public void getGoesToTheServerThatNovelServerNames() throws Exception {
        // With the property pointing at the local server, the full https URL must arrive with its
        // host as the first path segment, e.g. GET /api.host.example/book/list?id=7.
        System.setProperty(ServerAddress.PROPERTY, base);
        assertEquals("{\"code\":0}", send("https://api.host.example/book/list?id=7", BaseOkHttpTask.HTTP_TYPE_GET, null));
        assertTrue(seen.get(), seen.get().startsWith("GET /api.host.example/book/list?id=7 "));
    }

    @Test
    public void jsonAndFormPostsCarryTheirBodies() throws Exception {
        send(base + "/json", BaseOkHttpTask.HTTP_TYPE_POST_JSON, "{\"a\":\"1\"}");
        assertEquals("POST /json application/json; charset=utf-8 {\"a\":\"1\"}", seen.get());
        // The JSON object is sent as form fields, and the space in "1 2" goes out as %20, not +.
        send(base + "/form", BaseOkHttpTask.HTTP_TYPE_POST_FORM, "{\"a\":\"1 2\"}");
        assertEquals("POST /form application/x-www-form-urlencoded a=1%202", seen.get());
    }

    @Test
    public void aRefusedConnectionIsANetworkException() throws Exception {
        int closed;
        // Binding and then closing a socket yields a port that nothing listens on. The connection
        // is then refused, and that must surface as onNetworkException, not onFail.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        assertEquals("network", send("http://127.0.0.1:" + closed + "/x", BaseOkHttpTask.HTTP_TYPE_GET, null));
    }
}
