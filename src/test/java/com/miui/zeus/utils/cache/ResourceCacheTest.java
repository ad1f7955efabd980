/*
 * Checks the ad resource cache from three sides. A DiskCache maps URL keys to stored files. A
 * CacheResourceLoader fills an LruDiskCacheStore through a Downloader that writes the file and
 * then reports back. A FileDownloader tells its ResultListener when a download fails. In the
 * loader test the fake downloader reports success before download returns, so the callback list is
 * complete after each call.
 */
package com.miui.zeus.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void diskCacheKeepsBytesByKey() {
        // The cache gets its own "ads" subdirectory of the cache dir, apart from the "lru" store
        // used by the next test.
        DiskCache cache = new DiskCache(new File(context.getCacheDir(), "ads").getPath(), 10);
        cache.putBytes("http://cdn.example/a.png", new byte[]{1, 2, 3});
        String path = cache.getCachedPath("http://cdn.example/a.png");
        // The cached path names a file that holds exactly the bytes put, 3 of them.
        assertEquals(3, new File(path).length());
        // A key that was never put gives null, not a path.
        assertNull(cache.getCachedPath("http://cdn.example/b.png"));
    }

    @Test
    public void loaderFetchesIntoTheLruCacheAndDropsTheLeastRecentlyUsed() throws Exception {
        List<String> events = new ArrayList<>();
        // Writes 40 zero bytes to the path the loader picks and then signals success; an
        // IOException becomes a failure with code -1.
        Downloader downloader = new Downloader() {
            @Override
            public void download(String url, String path, boolean wifiOnly) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(new byte[40]);
                    onSuccess(url);
                } catch (IOException e) {
                    onFailure(url, -1);
                }
            }
        };
        // With 40-byte entries and a limit of 100, two entries fit (80 bytes) but a third would
        // make 120, which forces one eviction.
        CacheResourceLoader loader = new CacheResourceLoader(LruDiskCacheStore.open(new File(context.getCacheDir(), "lru").getPath(), 100), downloader);
        loader.setCallback(new CacheResourceLoader.LoadCallback() {
            @Override
            public void onSuccess(String name) {
                events.add("ok " + name);
            }

            @Override
            public void onFailure(String name) {
                events.add("failed " + name);
            }
        });
        // On a miss getOrFetch returns null and starts the download; the fake finishes at once, so
        // get finds the file right after.
        assertNull(loader.getOrFetch("a", false));
        assertTrue(new File(loader.get("a")).exists());
        loader.request("b");
        // Touching a here leaves b as the least recently used when c arrives: 40+40+40=120 is over
        // 100, b goes, and 80 bytes remain.
        loader.get("a");
        loader.request("c");
        assertEquals("[ok a, ok b, ok c]", events.toString());
        assertTrue(loader.getCached("a") != null && loader.getCached("c") != null);
        assertNull("over 100 bytes, the least recently used goes", loader.getCached("b"));
    }

    @Test
    public void aFailedFileDownloadIsReportedAndMayBeTriedAgain() throws Exception {
        List<String> failures = new ArrayList<>();
        FileDownloader downloader = new FileDownloader(context);
        downloader.setListener(new ResultListener() {
            @Override
            public void onSuccess(String name) {
            }

            @Override
            public void onFailure(String name, int errorCode) {
                failures.add(name);
            }
        });
        String target = new File(context.getCacheDir(), "f.bin").getPath();
        // the HTTP method's name is hidden: no request can be made
        downloader.download("http://127.0.0.1:1/f.bin", target, false);
        // The listener may be called on another thread, so await polls until the failure has been
        // counted.
        assertTrue(TestSupport.await(() -> failures.size() == 1));
        // The same URL and target are not refused as a repeat: the second try fails again and is
        // counted again.
        downloader.download("http://127.0.0.1:1/f.bin", target, false);
        assertTrue(TestSupport.await(() -> failures.size() == 2));
    }
}
