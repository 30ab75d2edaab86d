/*
 * Checks that UpdataInfoModel downloads a package over HTTP into a file. A local HttpServer serves
 * 200 KB of patterned bytes at /app.apk. The listener records each progress percentage, the
 * finished file or the failure, and awaitAnswer polls until one of them is set while running the
 * main looper. The test expects an exact copy, strictly rising progress that ends at 100, and
 * isUnInstall turning true. A second model pointed at a path the server does not serve must fail
 * and leave isUnInstall false.
 */
package com.sylarix.androidframe.Component.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrading the app rests on the new package being downloaded whole, with its progress told on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdataInfoModelTest {
    /**
     * The body is 200 × 1024 = 204800 bytes.
     */
    private final byte[] apk = new byte[200 * 1024];
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < apk.length; i++) {
            // (byte)(i * 31) wraps modulo 256, which gives neighbouring bytes different values, so
            // a truncated or shifted copy fails the array comparison.
            apk[i] = (byte) (i * 31);
        }
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The response declares its exact length, so the client knows the total size.
                exchange.sendResponseHeaders(200, apk.length);
                OutputStream out = exchange.getResponseBody();
                out.write(apk);
                // Closing the body ends the exchange.
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once after each test.
        server.stop(0);
    }

    @Test
    public void downloadsThePackageWithProgressAndFailsOnAMissingOne() throws Exception {
        // The target is in an "update" folder under the cache directory.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/app.apk");
        final List<Integer> progress = new ArrayList<Integer>();
        // Single-element arrays let the anonymous listener store results that the test reads
        // afterwards.
        final File[] done = new File[1];
        final Exception[] failed = new Exception[1];
        UpdataInfoModel.OnDownloadListener listener = new UpdataInfoModel.OnDownloadListener() {
            @Override
            public void onProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onSuccess(File file) {
                done[0] = file;
            }

            @Override
            public void onFailure(Exception e) {
                failed[0] = e;
            }
        };

        UpdataInfoModel model = new UpdataInfoModel();
        model.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        // isUnInstall is false before any download.
        assertFalse(model.isUnInstall());
        model.download(target, listener);
        awaitAnswer(done, failed);

        assertEquals(target, done[0]);
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        // More than one report shows that progress was given along the way.
        assertTrue(progress.size() > 1);
        // Each value must be strictly above the last, so a repeated percentage fails.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) > progress.get(i - 1));
        }
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        // Only a complete download sets isUnInstall.
        assertTrue(model.isUnInstall());

        // done is cleared so the second wait cannot end on the first result.
        done[0] = null;
        UpdataInfoModel missing = new UpdataInfoModel();
        // No context is registered for /none.apk, so HttpServer answers it with 404.
        missing.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/none.apk");
        missing.download(new File(target.getParentFile(), "none.apk"), listener);
        awaitAnswer(done, failed);
        assertNotNull(failed[0]);
        assertFalse(missing.isUnInstall());
    }

    /**
     * Polls every 20 ms for up to 10 s. Each pass idles the main looper so that callbacks posted
     * to it run. On timeout the method just returns, and the assertions that follow fail.
     */
    private static void awaitAnswer(File[] done, Exception[] failed) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (done[0] == null && failed[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
