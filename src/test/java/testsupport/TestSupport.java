/*
 * Gives the tests a local HTTP server and a polling wait. serve starts a JDK HttpServer on a free
 * loopback port. Each request's body is read in full, kept in bodies, and answered with 200 and
 * whatever the given function returns for it; url builds addresses on that port. await alternates
 * short runs of the Robolectric main looper with sleeps. That way, work that background threads
 * post to the main thread is delivered while the condition is polled.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** A small HTTP server on 127.0.0.1, and a wait that runs the main looper while background threads work. */
public final class TestSupport {
    private TestSupport() {
    }

    public static final class Server implements AutoCloseable {
        /**
         * Copy-on-write because the server's handler thread adds to the list while the test thread
         * reads it.
         */
        public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        Server(HttpServer server) {
            this.server = server;
        }

        public String url(String path) {
            // The port is the one the system picked when the server was created with port 0.
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // A delay of 0 closes the server at once, without waiting for open exchanges to
            // finish.
            server.stop(0);
        }
    }

    /** Answers every request with 200 and the body that {@code answer} gives for the request's body. */
    public static Server serve(Function<byte[], byte[]> answer) throws IOException {
        // Port 0 asks the system for any free port, so servers in one run don't clash; a backlog
        // of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Server server = new Server(http);
        http.createContext("/", (HttpExchange exchange) -> {
            byte[] body = readAll(exchange.getRequestBody());
            server.bodies.add(body);
            byte[] reply = answer.apply(body);
            // For HttpServer, a length of 0 means chunked encoding rather than no body. Closing
            // the stream still ends an empty reply with no bytes.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
        return server;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read blocks until it has at least one byte or reaches end of stream (-1), so the loop
        // ends only at the end of the body.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline runs on wall-clock time, while idleFor moves the looper's own clock 10 ms
        // each round, so delayed main-thread work also comes due.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked after idling, so a result the looper just delivered is seen
            // in the same round.
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives background threads real time to work before the next round.
            Thread.sleep(10);
        }
        return false;
    }
}
