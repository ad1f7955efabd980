/*
 * Tests a pay plug-in whose JsBridgeDispatcher, bound to a WebView, carries calls between the page
 * and an ActivityHandler host. Page calls go to the host's keyboard, camera and result methods,
 * and page answers go back to one-shot callbacks. Other tests cover page config and key storage,
 * the hex codec, photo compression, the request store's device-id extra, and the device helpers
 * for logs, files, streams and parallel tasks. HostActivity records each call it receives as one
 * string in asked, so a test can compare both which calls arrived and their order.
 */
package com.brinetec.android.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.brinetec.android.plugin.bridge.JsBridge;
import com.brinetec.android.plugin.bridge.JsBridgeDispatcher;
import com.brinetec.android.plugin.crypto.HexCodec;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.FileUtils;
import com.brinetec.android.plugin.device.ImageUtils;
import com.brinetec.android.plugin.device.ParallelTask;
import com.brinetec.android.plugin.device.StreamBuffer;
import com.brinetec.android.plugin.loading.handler.ActivityHandler;
import com.brinetec.android.plugin.params.KeyValueStore;
import com.brinetec.android.plugin.pub.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
    /** The pay page's host, as the program that loads the plug-in would give it. */
    public static class HostActivity extends Activity implements ActivityHandler {
        /**
         * Entries look like "<kind> <callback>". The camera entry also carries the size parameter,
         * which shows the page's JSON reached the host parsed.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public void startCreditKeyboard(JSONObject params, String callBack) {
            asked.add("credit " + callBack);
        }

        @Override
        public void startNumberKeyboard(JSONObject params, String callBack) {
            asked.add("number " + callBack);
        }

        @Override
        public void startPasswordKeyboard(JSONObject params, String callBack) {
            asked.add("password " + callBack);
        }

        @Override
        public void startCamera(JSONObject params, String callBack) {
            asked.add("camera " + params.optString("size") + " " + callBack);
        }

        @Override
        public void upFile(JSONObject params, String callBack) {
            asked.add("upload " + callBack);
        }

        @Override
        public String goBack() {
            // This string is what bridge.syn("goBack") hands back to its caller.
            return "went back";
        }

        @Override
        public void repay() {
            asked.add("repay");
        }

        @Override
        public void notifyPayResult(String result) {
            asked.add("result " + result);
        }
    }

    /**
     * Registers JsBridge under its own bridge name, so callHandler and syn find the plug-in's
     * handlers. Each test builds a fresh dispatcher.
     */
    private static JsBridgeDispatcher bridgeOn(WebView webView) {
        JsBridgeDispatcher bridge = new JsBridgeDispatcher(webView);
        bridge.registerHandler(JsBridge.JSBRIDGENAME, JsBridge.class);
        return bridge;
    }

    @Test
    public void pageCallsReachTheHostActivity() throws Exception {
        // setup() takes the activity through to resumed, so it can take the WebView as its
        // content.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        WebView webView = new WebView(host);
        host.setContentView(webView);
        JsBridgeDispatcher bridge = bridgeOn(webView);

        bridge.callHandler("startCamera", "{\"size\":\"small\"}", "cb1");
        bridge.callHandler("startNumberKeyboard", "{}", "cb2");
        // A call made from a worker thread.
        Thread binder = new Thread(() -> bridge.callHandler("startCreditKeyboard", "{}", "cb3"));
        binder.start();
        binder.join();
        // Idling the main looper after join lets anything the bridge posted to the main thread run
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown handler name adds nothing, so asked holds exactly three entries.
        bridge.callHandler("noSuchHandler", "{}", "cb4");

        assertEquals(Arrays.asList("camera small cb1", "number cb2", "credit cb3"), host.asked);
        // syn returns the host method's result directly instead of through a callback.
        assertEquals("went back", bridge.syn("goBack"));
    }

    @Test
    public void pageAnswersReachOnlyTheirOwnCallback() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsBridgeDispatcher bridge = bridgeOn(webView);
        List<String> answers = new ArrayList<>();
        // The call loads a URL into the WebView carrying a generated callback id. The page answers
        // by passing that id back.
        bridge.callJsWithCallback("pay", "x", answers::add);

        // Matches a 36-character id in the dashed layout of a UUID's text form (8 hex digits, then
        // 27 hex digits and dashes).
        Matcher signature = Pattern.compile("[0-9a-f]{8}-[0-9a-f-]{27}").matcher(shadowOf(webView).getLastLoadedUrl());
        assertTrue(signature.find());
        // An answer with an id that was never issued is ignored.
        bridge.jsCallBackToNative("paid", "another");
        bridge.jsCallBackToNative("paid", signature.group());
        // A second answer to an id already answered is dropped, so each callback fires once and
        // answers holds only "paid".
        bridge.jsCallBackToNative("again", signature.group());
        assertEquals(Arrays.asList("paid"), answers);
    }

    @Test
    public void pageConfigAndKeysAreKeptForTheInstall() throws Exception {
        JsBridgeDispatcher bridge = bridgeOn(new WebView(RuntimeEnvironment.getApplication()));
        // the request's field names are hidden and both read as "": the value is also its key
        bridge.syn("setConfig", "{\"\":\"v\"}");
        bridge.syn("setKey", "{\"\":\"k\"}");

        assertEquals("v", new JSONObject(bridge.syn("getConfig")).getString("v"));
        assertEquals("k", new JSONObject(bridge.syn("getKey")).getString("k"));
        // CommonUtil reads the same value through a Context, so the stored config outlives the
        // bridge object.
        assertEquals("v", CommonUtil.getConfigValue(RuntimeEnvironment.getApplication(), "v"));
        // The key is the same on every call and is 24 bytes long, the size of a triple-DES key
        // made of three 8-byte DES keys.
        assertArrayEquals(CommonUtil.getTripleDesKey(), CommonUtil.getTripleDesKey());
        assertEquals(24, CommonUtil.getTripleDesKey().length);
    }

    @Test
    public void hexCodecRoundTripsAndRefusesOtherDigits() throws Exception {
        byte[] data = {0, 1, (byte) 0xab, 127, -1};
        // Each byte becomes two uppercase digits: 0 gives 00, 0xab gives AB, -1 gives FF.
        assertEquals("0001AB7FFF", HexCodec.toHex(data));
        // Decoding accepts lowercase digits.
        assertArrayEquals(data, HexCodec.fromHex("0001ab7fff"));
        // Any character outside 0-9 and a-f makes decoding throw.
        assertThrows(Exception.class, () -> HexCodec.fromHex("0g"));
    }

    /**
     * Native graphics mode makes Robolectric really encode the pixels, so file sizes mean
     * something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTallPhotoIsCompressedToAFifthOfItsSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 300x700 gradient with seeded random blue noise stays large as a quality-100 JPEG, and
        // the seed makes its size the same on every run.
        Bitmap photo = Bitmap.createBitmap(300, 700, Bitmap.Config.ARGB_8888);
        Random noise = new Random(7);
        for (int y = 0; y < 700; y++) {
            for (int x = 0; x < 300; x++) {
                photo.setPixel(x, y, Color.rgb(x * 255 / 300, y * 255 / 700, noise.nextInt(256)));
            }
        }
        File source = new File(context.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        File target = new File(context.getFilesDir(), "upload.jpg");
        // The target file is created empty, and its path is where compressImageLite is asked to
        // put the result.
        assertTrue(target.createNewFile());

        File compressed = ImageUtils.compressImageLite(target.getPath(), source);
        // The result must be non-empty and under a fifth of the source: a 200000-byte source
        // allows at most 199999 bytes divided by nothing more than 5, that is, under 40000.
        assertTrue(compressed.length() + " of " + source.length(),
                compressed.length() > 0 && compressed.length() < source.length() / 5);
    }

    @Test
    public void requestStoreCarriesTheMobileIdHeader() {
        // Sets the device's Android id through the Settings provider that Robolectric keeps in
        // memory.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertTrue(new KeyValueStore().getStore().getExtras().containsValue("a1b2c3"));
    }

    @Test
    public void deviceHelpersKeepLogsFilesAndBackgroundResults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceUtils.saveLog("pay", "first");
        DeviceUtils.saveLog("pay", "second", new IllegalStateException("x"));
        // Reads the first value of the preferences named by getPreferenceName. This assumes the
        // two saved logs are that file's only entry, stored as one JSON array.
        String logs = context.getSharedPreferences(CommonUtil.getPreferenceName(), 0).getAll().values().iterator().next().toString();
        assertEquals(2, new JSONArray(logs).length());

        File dir = new File(FileUtils.getCacheDirectory(context), "pages/inner");
        dir.mkdirs();
        new File(dir, "a.html").createNewFile();
        // Deletes the tree from its root, including the nested directory and its file.
        FileUtils.deleteRecursively(new File(FileUtils.getCacheDirectory(context), "pages").getPath(), true);
        assertFalse(new File(FileUtils.getCacheDirectory(context), "pages").exists());
        // Deleting a path that is already gone throws.
        assertThrows(Exception.class, () -> FileUtils.deleteRecursively(dir.getPath(), true));

        // toText reads the whole stream into a string.
        assertEquals("body", new StreamBuffer(new ByteArrayInputStream("body".getBytes())).toText());
        // A stream that yields two bytes and then fails, as a dropped connection would.
        InputStream cut = new InputStream() {
            private int left = 2;

            @Override
            public int read() throws IOException {
                if (left-- > 0) {
                    return 'b';
                }
                throw new IOException("connection reset");
            }
        };
        // A read that fails part way gives null, not the partial "bb".
        assertNull("a body cut short is no body", new StreamBuffer(cut).toText());
        // Results come back in the order the tasks were given.
        assertEquals(Arrays.asList(1, 2), new ParallelTask<Integer>().executeSync(() -> 1, () -> 2));
        // One failing task makes the whole run return null instead of a partial list.
        assertNull("a failed task fails the whole run", new ParallelTask<Integer>().executeSync(() -> 1, () -> {
            throw new IllegalStateException("no");
        }));
        Exception[] failed = {null};
        // The asynchronous form reports the failure through onError, with the task's exception as
        // the cause.
        new ParallelTask<Integer>().executeWithCallback(new ParallelTask.Callback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> result) {
            }

            @Override
            public void onError(Exception throwable) {
                failed[0] = throwable;
            }
        }, () -> 1, () -> {
            throw new IllegalStateException("no");
        });
        // Polls up to 100 times at 20 ms (about 2 s). Each pass idles the main looper so that a
        // callback posted there can run.
        for (int i = 0; i < 100 && failed[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failed[0].getCause() instanceof IllegalStateException);
        // With no tasks, the run returns null rather than an empty list.
        assertNull(new ParallelTask<Integer>().executeSync());
    }
}
