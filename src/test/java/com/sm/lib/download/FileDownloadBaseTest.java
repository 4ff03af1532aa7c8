/*
 * Tests FileDownloadManager and FileDownloadService against servers bound to 127.0.0.1. An
 * HttpServer serves 64 KiB of patterned bytes in 8 KiB chunks and honours a byte-range start, so a
 * partial file can be resumed. Manager results arrive through a listener that logs events in
 * order. The service tests start FileDownloadService with intent extras, then poll for the file or
 * for its notifications. The last test uses a raw socket that breaks off mid-body.
 */
package com.sm.lib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import internal.shared.core.db.DownloadRecordDao;

/** FileDownloadManager: a file from a server on 127.0.0.1, resumed, with progress and the end. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadBaseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 64 × 1024 = 65536 bytes, filled in start.
     */
    private final byte[] content = new byte[64 * 1024];
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Each byte is i × 31 cut to 8 bits. A shifted or duplicated chunk therefore shows up in
        // the array comparison.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book.txt", exchange -> {
            // Answers "RANGE: bytes=N-" with the rest (206), slowly enough for progress to be posted.
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Every non-digit is stripped, so "bytes=1000-" gives 1000. No header means a start of
            // 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The declared length is what remains from the start, so 65536 − 1000 = 64536 for the
            // resume test.
            exchange.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Chunks run from the start in 8192-byte steps. From 1000, that is eight chunks,
                // the last one cut to fit.
                for (int i = from; i < content.length; i += 8192) {
                    out.write(content, i, Math.min(8192, content.length - i));
                    out.flush();
                    Thread.sleep(80);
                }
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the handler's thread still sees it.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private FileDownloadManager manager() {
        // Events are appended in call order, so the tests can check which came first and last.
        return new FileDownloadManager(RuntimeEnvironment.getApplication(), new FileDownloadManager.FileDownloadListener() {
            public void onProgressChange(String url, String progress) { events.add("progress " + progress); }
            public void onSucceed(String url, String mimeType, String filePath) { events.add("done " + mimeType + " " + filePath); }
            public void onFail(String msg) { events.add("fail"); }
        });
    }

    @Test
    public void aPartFileIsResumedToTheWholeFile() throws Exception {
        File folder = tmp.newFolder("dl");
        File file = new File(folder, "book.txt");
        // A 1000-byte part file is already in place, so the download asks for the rest from byte
        // 1000.
        Files.write(file.toPath(), Arrays.copyOf(content, 1000));
        manager().download(base + "/book.txt", folder.getPath(), "book.txt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertTrue(events.toString(), events.get(0).startsWith("progress "));
        // The last event reports the text/plain type and the file's absolute path.
        assertEquals("done text/plain " + file.getAbsolutePath(), events.get(events.size() - 1));
    }

    @Test
    public void aServerThatIgnoresTheRangeReplacesThePartFile() throws Exception {
        // This context ignores Range and always sends the whole 65536 bytes with 200. The file
        // must be replaced, not appended to, which would give 66536 bytes.
        server.createContext("/whole.txt", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        File folder = tmp.newFolder("dl");
        File file = new File(folder, "whole.txt");
        Files.write(file.toPath(), Arrays.copyOf(content, 1000));
        manager().download(base + "/whole.txt", folder.getPath(), "whole.txt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aNameOutsideTheFolderFailsWithoutFetching() throws Exception {
        File folder = tmp.newFolder("dl");
        // "../escape.txt" points outside the folder. The only event must be "fail", and no file
        // may appear in the parent.
        manager().download(base + "/book.txt", folder.getPath(), "../escape.txt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("fail"), events);
        assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
    }
    @Test
    public void theServiceDownloadsWhatItIsGivenAndRecordsIt() throws Exception {
        File folder = tmp.newFolder("queue");
        File file = new File(folder, "book.txt");
        String url = base + "/book.txt";
        Intent intent = new Intent().putExtra(FileDownloadService.EXTRA_URL, url).putExtra(FileDownloadService.EXTRA_TITLE, "book")
                .putExtra(FileDownloadService.EXTRA_FOLDER_PATH, folder.getPath()).putExtra(FileDownloadService.EXTRA_FILENAME, "book.txt")
                .putExtra(FileDownloadService.EXTRA_ICON_RES_ID, com.renlemex.base.R.drawable.ic_download);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class, intent).create().startCommand(0, 1).get();
        // Polls for up to 300 × 20 ms, about six seconds, until the file reaches the full length.
        for (int i = 0; i < 300 && file.length() < content.length; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        // The service records the download under its URL with the file's absolute path.
        assertEquals(file.getAbsolutePath(), DownloadRecordDao.find(url, service).filePath);
        service.onDestroy();
    }

    @Test
    public void aBrokenOffServiceDownloadEndsItsNotification() throws Exception {
        // Promises the whole file, sends half slowly, then drops the connection.
        ServerSocket broken = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = broken.accept(); OutputStream out = socket.getOutputStream()) {
                // The header promises the full 65536 bytes.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + content.length + "\r\n\r\n").getBytes());
                // Sends 32768 bytes, four 8192-byte chunks 200 ms apart, then closes. The
                // try-with-resources drops the connection before the promised end.
                for (int i = 0; i < content.length / 2; i += 8192) {
                    out.write(content, i, 8192);
                    out.flush();
                    Thread.sleep(200);
                }
                broken.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        String url = "http://127.0.0.1:" + broken.getLocalPort() + "/broken.txt";
        Intent intent = new Intent().putExtra(FileDownloadService.EXTRA_URL, url).putExtra(FileDownloadService.EXTRA_TITLE, "book")
                .putExtra(FileDownloadService.EXTRA_FOLDER_PATH, tmp.newFolder("queue").getPath()).putExtra(FileDownloadService.EXTRA_FILENAME, "broken.txt")
                .putExtra(FileDownloadService.EXTRA_ICON_RES_ID, com.renlemex.base.R.drawable.ic_download);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class, intent).create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        // Loops while the service still tracks notifications. shown records whether any
        // notification was ever posted in between.
        for (int i = 0; i < 300 && !service.notifications.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown |= !shadowOf(nm).getAllNotifications().isEmpty();
        }
        assertTrue(shown);
        // After the drop, both the service's map and the notification manager must be empty.
        assertTrue(service.notifications.isEmpty());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        service.onDestroy();
    }
}
