/*
 * Exercises several library pieces under Robolectric: a byte string split over slices that must
 * read like one flat array, a socket watchdog that closes its socket once a deadline passes,
 * peer-certificate cleaning that depends on whether the handshake carries a cleaner, the app
 * logger's logcat and file outputs, and the tracker of the resumed activity. Each test builds its
 * own objects; they share only the class-wide server setup and the certificate loader.
 */
package com.ellerex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ellerex.android.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.recycler.ActivityTracker;
import app.tls.CertificateChainCleaner;
import app.tls.Handshake;
import app.tls.PeerCertificates;
import bytes.Buffer;
import bytes.ByteString;
import bytes.SegmentedByteString;
import bytes.SocketAsyncTimeout;
import e.d.a.a.log.AppLog;
import e.d.a.a.log.CompositeLogger;
import e.d.a.a.log.ContextLogger;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    static final byte[] HELLO = "hello world".getBytes(StandardCharsets.US_ASCII);

    /**
     * Runs once before any test in the class so the app's requests fail instead of reaching a
     * server; ServerJobsTest shows such a request then ends with "network_request_fail".
     */
    @BeforeClass
    public static void serverDown() {
        TestSupport.serverDown();
    }

    /** "hello world" in slices "xhell" [1,5), "o wo" [0,4), "rld" [0,3). */
    static SegmentedByteString segmented() {
        byte[][] segments = {"xhell".getBytes(), "o wo".getBytes(), "rld".getBytes()};
        // The directory holds each slice's cumulative end (4, 8, 11) and then its start in its own
        // array (1, 0, 0). Index 4 therefore falls in the second slice at 4 - 4 + 0 = 0, which is
        // 'o'.
        return new SegmentedByteString(segments, new int[]{4, 8, 11, 1, 0, 0});
    }

    @Test
    public void segmentedByteStringReadsLikeAFlatOne() throws Exception {
        SegmentedByteString bytes = segmented();
        ByteString flat = new ByteString(HELLO);
        assertEquals(11, bytes.size());
        assertEquals('h', bytes.getByte(0));
        assertEquals('o', bytes.getByte(4));
        assertEquals('d', bytes.getByte(10));
        // Equality is checked in both directions because only one side is segmented, and the hash
        // codes must agree as well.
        assertEquals(flat, bytes);
        assertEquals(bytes, flat);
        assertEquals(flat.hashCode(), bytes.hashCode());
        assertNotEquals(new ByteString("hello earth".getBytes()), bytes);
        assertEquals(flat.digest("SHA-256"), bytes.digest("SHA-256"));
        // Offset 3 for six bytes crosses all three slices ("l", "o wo", "r").
        assertTrue(bytes.rangeEquals(3, "lo wor".getBytes(), 0, 6));
        assertFalse(bytes.rangeEquals(3, "lo war".getBytes(), 0, 6));
        // Four bytes from index 8 run past the size of 11, so this is false even though "rld"
        // matches.
        assertFalse(bytes.rangeEquals(8, "rld!".getBytes(), 0, 4));
        assertArrayEquals(HELLO, bytes.internalArray());

        Buffer buffer = new Buffer();
        // Copies indices 2 through 8, "llo wor", which again spans all three slices.
        bytes.write(buffer, 2, 7);
        assertEquals(7, buffer.size);
        StringBuilder written = new StringBuilder();
        // The buffer's segments form a ring, so the walk stops on coming back to head; the write
        // above makes sure there is at least one segment.
        bytes.Segment segment = buffer.head;
        do {
            written.append(new String(segment.data, segment.pos, segment.limit - segment.pos, StandardCharsets.US_ASCII));
            segment = segment.next;
        } while (segment != buffer.head);
        assertEquals("llo wor", written.toString());
    }

    @Test
    public void socketTimeoutClosesTheSocket() throws Exception {
        // Port 0 lets the OS pick a free port, and the client connects without the server ever
        // calling accept.
        try (ServerSocket server = new ServerSocket(0); Socket socket = new Socket("127.0.0.1", server.getLocalPort())) {
            SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
            timeout.timeout(50, TimeUnit.MILLISECONDS);
            timeout.enter();
            // Polls for up to five seconds rather than sleeping a fixed time, so a slow watchdog
            // thread does not make the test flaky.
            long end = System.currentTimeMillis() + 5000;
            while (!socket.isClosed() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(socket.isClosed());
            // exit() reports true because the deadline passed between enter and exit.
            assertTrue(timeout.exit());
            assertEquals("timeout", timeout.newTimeoutException(null).getMessage());
        }
    }

    @Test
    public void peerCertificatesAreCleanedOnlyWhenThereIsACleaner() throws Exception {
        Certificate leaf = cert("leaf"), ca = cert("ca"), other = cert("other");
        // "other" sits between leaf and CA: with no cleaner the list comes back as received, and
        // with a cleaner it is dropped while the order is kept.
        List<Certificate> received = Arrays.asList(leaf, other, ca);
        assertEquals(received, new PeerCertificates(new Handshake(null), received, "host").invoke());
        assertEquals(Arrays.asList(leaf, ca), new PeerCertificates(new Handshake(new CertificateChainCleaner()), received, "host").invoke());
    }

    @Test
    public void appLogReachesLogcatAndTheContextLog() throws Exception {
        AppLog.info("LibraryPartsTest", "hello log");
        // Logcat records the tag with a "^^^" prefix, so the lookup uses the prefixed tag.
        assertTrue(ShadowLog.getLogsForTag("^^^LibraryPartsTest").stream().anyMatch(item -> item.msg.equals("hello log")));
        // The second logger in the composite writes a file whose lines read "LEVEL tag: message".
        ContextLogger contextLogger = (ContextLogger) ((CompositeLogger) AppLog.logger).loggers.get(1);
        assertTrue(new String(Files.readAllBytes(contextLogger.file.toPath()), StandardCharsets.UTF_8).contains("INFO LibraryPartsTest: hello log"));
    }

    @Test
    public void activityTrackerFollowsTheResumedActivity() {
        // setup() takes the activity through create, start and resume, so the tracker should hold
        // it; pausing must clear it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), ActivityTracker.getInstance().getCurrentActivity());
        controller.pause();
        assertNull(ActivityTracker.getInstance().getCurrentActivity());
    }

    static Certificate cert(String name) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(LibraryPartsTest.class.getResourceAsStream("/certs/" + name + ".pem"));
    }
}
