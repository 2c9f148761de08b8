/*
 * Tests CacheRefreshTask downloading one file, described by an AppConfig request, from a JDK
 * HttpServer on a free local port that serves a fixed 10,000-byte body. The handler records each
 * Range header and answers 206 with the body from the range's start to the end. The exceptions are
 * whole.bin, which always gets the full 200 reply, and missing.bin, which gets 404. Each test runs
 * the task on the test thread, then reads the request's state, byte counts and listener calls and
 * the files left in a TemporaryFolder. A last test checks Work's text form.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheRefreshTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Byte i holds the low eight bits of i, so a file joined at the wrong offset no longer equals
     * this array.
     */
    private final byte[] data = new byte[10000];
    private HttpServer server;
    /**
     * Range header of the latest request, or null when it had none. It is written on the server's
     * thread and read by the test after run returns.
     */
    private String range;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which request reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            range = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().set("ETag", "\"v1\"");
            byte[] body = data;
            int code = 200;
            if (exchange.getRequestURI().getPath().endsWith("missing.bin")) {
                body = "not here".getBytes();
                code = 404;
            } else if (range != null && !exchange.getRequestURI().getPath().endsWith("whole.bin")) {
                // Strips every non-digit, so "bytes=4096-" gives 4096 and a body running from byte
                // 4096 to byte 9999.
                body = Arrays.copyOfRange(data, Integer.parseInt(range.replaceAll("\\D", "")), data.length);
                code = 206;
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AppConfig request(String name) {
        AppConfig request = new AppConfig();
        request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
        request.savePath = folder.getRoot().getPath();
        return request;
    }

    // Runs the download once with a pause after its first chunk, then clears the listener.
    private AppConfig pausedAfterFirstChunk(String name) {
        AppConfig request = request(name);
        request.listener = new AppConfig.Listener() {
            @Override
            public void onProgress(AppConfig r) {
                r.state = 3;
            }
        };
        new CacheRefreshTask(request).run();
        // Cleared so that the resumed run does not stop again after its first chunk.
        request.listener = null;
        return request;
    }

    @Test
    public void fullDownloadLandsAtFinalPathAndCompletes() throws Exception {
        AppConfig request = request("full.bin");
        boolean[] completed = new boolean[1];
        request.listener = new AppConfig.Listener() {
            @Override
            public void onCompleted(AppConfig r) {
                completed[0] = true;
            }
        };
        new CacheRefreshTask(request).run();
        // Lets any callback posted to the main looper run before completed is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, request.state);
        assertTrue(completed[0]);
        assertArrayEquals(data, Files.readAllBytes(new File(folder.getRoot(), "full.bin").toPath()));
        // No .tmp file may be left beside the finished one.
        assertFalse(new File(folder.getRoot(), "full.bin.tmp").exists());
    }

    @Test
    public void pausedDownloadResumesWithRange() throws Exception {
        AppConfig request = pausedAfterFirstChunk("part.bin");
        long saved = request.downloadedBytes;
        // A count strictly between 0 and 10,000 shows that the first run stopped partway through
        // the file.
        assertTrue(saved > 0 && saved < data.length);

        new CacheRefreshTask(request).run();

        // The resumed request must ask for the rest from exactly the saved count, for example
        // "bytes=2048-" after 2048 bytes.
        assertEquals("bytes=" + saved + "-", range);
        assertEquals(4, request.state);
        assertArrayEquals(data, Files.readAllBytes(new File(folder.getRoot(), "part.bin").toPath()));
    }

    @Test
    public void fullReplyToAResumeStartsOver() throws Exception {
        AppConfig request = pausedAfterFirstChunk("whole.bin");
        // whole.bin ignores Range and sends all 10,000 bytes with 200, so the task must drop the
        // partial data and count from zero. Both counts end at 10,000, not at saved plus 10,000.
        new CacheRefreshTask(request).run();

        assertEquals(data.length, request.downloadedBytes);
        assertEquals(data.length, request.totalBytes);
        // No record may remain in the shared CacheStore once the download has finished.
        assertTrue(CacheStore.instance.records.isEmpty());
        assertArrayEquals(data, Files.readAllBytes(new File(folder.getRoot(), "whole.bin").toPath()));
    }

    @Test
    public void notFoundHandsOnErrorAndLeavesNoFile() {
        AppConfig request = request("missing.bin");
        ErrorResult[] error = new ErrorResult[1];
        request.listener = new AppConfig.Listener() {
            @Override
            public void onError(AppConfig r, ErrorResult e) {
                error[0] = e;
            }
        };
        new CacheRefreshTask(request).run();

        // The status line is expected under the null key of the headers map, the key
        // HttpURLConnection uses for it.
        assertEquals("HTTP/1.1 404 Not Found", error[0].headers.get(null).get(0));
        assertEquals("not here", error[0].body);
        // A failed download leaves no file at all in the folder, temporary or final.
        assertEquals(0, folder.getRoot().list().length);
    }

    @Test
    public void workTextNamesItsFourFields() {
        Work work = new Work();
        work.setId(1);
        work.setWorkId("w-7");
        work.setDownloadId(42);
        work.setFileName("a.mp4");
        assertEquals("Work{id=1, workId='w-7', downloadId=42, fileName='a.mp4'}", work.toString());
    }
}
