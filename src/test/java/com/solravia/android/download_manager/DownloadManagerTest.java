/*
 * Runs DownloadManager against a local HTTP server. The server records each request path and
 * answers paths under /missing with a 404. Any other path gets a 64 KiB body: the first quarter is
 * sent at once, and the rest only after release is counted down. The tests hold downloads at 25 %
 * to inspect progress, status strings and the waiting queue, then release the server and poll
 * until the files are complete. Each test uses its own manager and repository name, so one test
 * does not look up another's tasks.
 */
package com.solravia.android.download_manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Downloads from a local HTTP server. The server sends the first quarter of a file, then holds the
 * rest until the test lets it go, so a download can be watched while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * 64 x 1024 = 65536 bytes, of which a quarter is 16384.
     */
    static final int SIZE = 64 * 1024;
    HttpServer server;
    /**
     * Filled with (byte) (i * 31), so a downloaded file can be compared byte for byte.
     */
    final byte[] content = new byte[SIZE];
    /**
     * Counted down once, by a test or by stopServer. Every held response continues after that, or
     * after 10 seconds at most.
     */
    final CountDownLatch release = new CountDownLatch(1);
    /**
     * Handler threads append while the test thread reads, so the list must tolerate concurrent
     * access.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    static class Movie implements DownloadTaskInfo {
        final String id;
        final String url;

        Movie(String id, String url) {
            this.id = id;
            this.url = url;
        }

        @Override public String getUniquelyIdentifies() {
            return id;
        }

        @Override public String getDownloadUrl() {
            return url;
        }
    }

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < SIZE; i++) {
            content[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, which movie reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Declaring SIZE as the length lets the client know the total before the rest arrives,
            // which the getTotalLength check relies on.
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, 0, SIZE / 4);
                out.flush();
                release.await(10, TimeUnit.SECONDS);
                out.write(content, SIZE / 4, SIZE - SIZE / 4);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // A cached pool lets several held requests be answered at the same time, as the unlimited
        // test needs.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        DownloadManagerConfig.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Releases any held response so that handler threads waiting on the latch finish before
        // the server stops.
        release.countDown();
        server.stop(0);
    }

    Movie movie(String id, String path) {
        return new Movie(id, "http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /**
     * Polls every 20 ms for up to 10 seconds and fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadReportsProgressThenLandsInTheAppFiles() throws Exception {
        DownloadManager manager = DownloadManager.getInstance("progress");
        Movie movie = movie("7", "/movie/7.mp4");

        manager.startTask(movie);
        DownloadTaskWrapper task = DownloadingTaskRepository.getInstance("progress").findTaskById("7");
        // 16384 of 65536 bytes is the 25 percent checked below.
        waitFor(() -> task.getCurrentOffset() == SIZE / 4);
        assertTrue(manager.isDownloading(movie));
        assertFalse(manager.isDownloaded(movie));
        assertEquals(25, task.getProgress());
        assertEquals(SIZE, task.getTotalLength());
        assertEquals("下载中", task.getStatusString());

        release.countDown();
        waitFor(() -> manager.isDownloaded(movie));
        assertEquals(100, task.getProgress());
        assertEquals("已完成", task.getStatusString());
        assertArrayEquals(content, Files.readAllBytes(manager.getDownloadedFile(movie).toPath()));
        // The finished file is expected under the app's files directory.
        assertTrue(manager.getDownloadedFile(movie).getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        assertEquals(1, manager.getDownloadedCount());
        // the once-a-second sweep takes the finished task off the downloading list
        waitFor(() -> manager.getDownloadingTasks().isEmpty());
        assertFalse(manager.isDownloading(movie));
    }

    @Test
    public void failedDownloadStaysOnTheDownloadingList() throws Exception {
        DownloadManager manager = DownloadManager.getInstance("failure");
        Movie movie = movie("8", "/missing/8.mp4");

        manager.startTask(movie);
        DownloadTaskWrapper task = DownloadingTaskRepository.getInstance("failure").findTaskById("8");
        // The 404 leaves the task on the downloading list with a failed status and no downloaded
        // file.
        waitFor(() -> "下载失败".equals(task.getStatusString()));
        assertTrue(manager.isDownloading(movie));
        assertFalse(manager.isDownloaded(movie));
        assertEquals(null, manager.getDownloadedFile(movie));
    }

    @Test
    public void withALimitOfOneTheSecondTaskWaitsForTheFirst() throws Exception {
        // Sets a limit of one running download before the manager for that name is created.
        DownloadManagerConfig.DownloadLimitConfig.getInstance("limited").updateLimitCount(1);
        DownloadManager manager = DownloadManager.getInstance("limited");
        Movie first = movie("1", "/movie/1.mp4");
        Movie second = movie("2", "/movie/2.mp4");

        manager.startTask(first);
        manager.startTask(second);
        DownloadTaskWrapper waiting = DownloadingTaskRepository.getInstance("limited").findTaskById("2");
        waitFor(() -> requests.size() == 1);
        // The extra wait makes sure no second request arrives late.
        Thread.sleep(200);
        assertEquals(1, requests.size());
        assertTrue(waiting.isWaiting());
        assertEquals("等待中", waiting.getStatusString());

        release.countDown();
        waitFor(() -> manager.isDownloaded(second));
        assertTrue(manager.isDownloaded(first));
        // The second file is fetched only after the first one finished.
        assertEquals(2, requests.size());
    }

    @Test
    public void withNoLimitBothTasksRunAtOnce() throws Exception {
        // A limit of 0 is expected to mean no limit, so both requests arrive while the first is
        // still held.
        DownloadManagerConfig.DownloadLimitConfig.getInstance("unlimited").updateLimitCount(0);
        DownloadManager manager = DownloadManager.getInstance("unlimited");

        manager.startTask(movie("1", "/movie/1.mp4"));
        manager.startTask(movie("2", "/movie/2.mp4"));
        waitFor(() -> requests.size() == 2);
        assertTrue(DownloadingTaskRepository.getInstance("unlimited").findTaskById("2").isStart());
    }
}
