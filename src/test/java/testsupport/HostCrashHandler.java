package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Plays the Android host's part for crashes: a process there always has a default handler (the one that ends the app),
 * and the SDKs' crash handlers hand crashes on to it. This one prints each crash and notes the last one in the system
 * property {@code host.crash}, where the tests' sandbox can read it.
 */
public class HostCrashHandler extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        // This is installed once when the run starts, before any test, so handlers that chain to
        // the default find it. The property keeps only the latest crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            System.setProperty("host.crash", String.valueOf(e));
        });
    }
}
