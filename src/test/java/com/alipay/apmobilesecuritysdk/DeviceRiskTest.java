/*
 * Tests the device-risk module under Robolectric. The module has five parts here: a registration
 * call that returns a status code, token lookup from an in-memory cache, fingerprint caching, a
 * store kept in a system property, and log upload with cleanup. TokenCache and InfoCache are
 * static and shared by every test. setUp empties TokenCache before each test, so a token cached by
 * one test cannot make registration succeed in another.
 */
package com.alipay.apmobilesecuritysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.collector.DeviceInfoCollector;
import com.alipay.apmobilesecuritysdk.collector.InfoCache;
import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;
import com.alipay.apmobilesecuritysdk.token.TokenCache;
import com.alipay.security.mobile.module.log.LogCleaner;
import com.alipay.security.mobile.module.log.UploadRunnable;
import com.alipay.security.mobile.module.http.HttpClientFactory;
import com.alipay.security.mobile.module.http.model.RemoteRequest;
import com.alipay.security.mobile.module.http.model.RemoteResponse;
import com.alipay.security.mobile.module.http.v2.HttpClient;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRiskTest {
    // the SDK's parameter keys are hidden, and all read as ""
    private final Map<String, String> params = Collections.singletonMap("", "tid");
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this, the token cached in the first test would survive into later ones and
        // change the first assertion of each.
        TokenCache.clearAll();
    }

    @Test
    public void registrationWithNoServerAnswerFailsUntilATokenIsCached() {
        // With no server answer and no cached token, registration returns 4. Once the string that
        // params carries as its value ("tid") is cached under that key, the same call returns 0.
        assertEquals(4, new DeviceInfoCollector(context).collectDeviceInfo(params));

        TokenCache.putPrefixedValue("tid", "cached-token");
        assertEquals(0, new DeviceInfoCollector(context).collectDeviceInfo(params));
    }

    @Test
    public void offlineTokensComeFromTheMemoryCacheFirst() {
        // An unknown key resolves to the empty string, not null.
        assertEquals("", DeviceInfoCollector.resolveToken(context, "k"));
        TokenCache.putPrefixedValue("k", "t-1");
        assertEquals("t-1", DeviceInfoCollector.resolveToken(context, "k"));

        // getUmidToken answers from the primary id held in TokenCache, without any collection.
        TokenCache.setPrimaryId("umid-1");
        assertEquals("umid-1", DeviceInfoCollector.getUmidToken(context));
    }

    @Test
    public void fingerprintIsCollectedOnceUntilTheCacheIsCleared() {
        Map<String, String> first = InfoCache.getInfo(context, params);
        assertFalse(first.isEmpty());
        // The very same map instance comes back, so the second call collected nothing anew.
        assertSame(first, InfoCache.getInfo(context, params));
        InfoCache.buildToken(context, params);

        InfoCache.clearCache();
        // After clearCache the next call builds a new map.
        assertNotSame(first, InfoCache.getInfo(context, params));
    }

    @Test
    public void propertyStoreKeepsItsOtherEntriesOnAWrite() {
        // The property is seeded with JSON holding an unrelated entry. The write must merge into
        // it rather than replace the whole value.
        System.setProperty("risk_store", "{\"other\":\"kept\"}");
        SecureStore.writeProperty("risk_store", "k", "v");
        assertTrue(System.getProperty("risk_store").contains("kept"));
    }

    @Test
    public void logUploadDeletesOnlyTheLogsTheServerTook() throws Exception {
        DebugLog.writeLog(context, "tag", "title", "content");
        // mkdirs is needed because nothing guarantees the directory exists before the test writes
        // into it.
        File dir = new File(context.getFilesDir(), "risk_logs");
        dir.mkdirs();
        File log = new File(dir, "1.log");
        try (FileWriter out = new FileWriter(log)) {
            out.write("line");
        }

        // The client built by the factory gets no server answer under Robolectric, so the upload
        // fails and the log file must stay on disk.
        new UploadRunnable(new LogCleaner(dir.getPath(), HttpClientFactory.create(context, "test"))).run();
        assertTrue(log.exists());

        // A one-element array lets the anonymous client record what it was handed, since a
        // captured local must be effectively final.
        String[] uploaded = {null};
        // This client reports every upload as taken. Only uploadLog matters here; send is never
        // expected to carry the logs.
        new LogCleaner(dir.getPath(), new HttpClient() {
            @Override
            public RemoteResponse send(RemoteRequest request) {
                return null;
            }

            @Override
            public boolean uploadLog(String text) {
                uploaded[0] = text;
                return true;
            }
        }).uploadAndClean();
        // The file's content reaches the client as plain text, and the file is deleted only after
        // the client returned true.
        assertEquals("line", uploaded[0]);
        assertFalse(log.exists());
    }
}
