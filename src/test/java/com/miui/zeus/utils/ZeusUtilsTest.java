/*
 * Covers the utilities the ad code relies on. These are device and permission queries, file and
 * stream helpers, bitmap loading, network type and download policy, request signing, the generic
 * ApiClient flow, cache-file paths, the download tracker, the AES helpers and signature matching.
 * Response and Api are small subclasses that let ApiClient.connect run against a fixed answer. The
 * lambda passed to connect records the request it receives and replies with a 200 response whose
 * body is the answer string, so each test can check both the request that was built and how the
 * answer was sorted.
 */
package com.miui.zeus.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miui.zeus.utils.cache.Reporter;
import com.miui.zeus.utils.crypto.AesCrypto;
import com.miui.zeus.utils.device.BitmapLoader;
import com.miui.zeus.utils.device.PropertyReader;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.device.NetworkPolicy;
import com.miui.zeus.utils.device.NetworkUtils;
import com.miui.zeus.utils.device.UrlSigner;
import com.miui.zeus.utils.download.DownloadTracker;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;
import com.miui.zeus.utils.network.ApiClient;
import com.miui.zeus.utils.network.ApiResult;
import com.miui.zeus.utils.network.BaseResponse;
import com.miui.zeus.utils.network.ErrorType;
import com.miui.zeus.utils.network.HttpRequest;
import com.miui.zeus.utils.network.HttpResponse;
import com.miui.zeus.utils.network.HttpUtils;
import com.miui.zeus.utils.network.NameValue;
import com.miui.zeus.utils.network.UrlHttpClient;
import com.miui.zeus.utils.signature.SignatureVerifier;
import com.xiaomi.ad.deviceinfo.DeviceInfoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZeusUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clientInfoForAdRequests() throws Exception {
        DeviceInfoProvider provider = new DeviceInfoProvider(context);
        // every key is hidden, so each object keeps the last value put; the network type is read through a hidden
        // service name and is NONE
        assertEquals("NONE", provider.getBasicInfo().get(""));
        assertEquals(0, provider.getExtendedInfo().get(""));
        // getDeviceInfo still returns an object when the network type is NONE.
        assertNotNull(provider.getDeviceInfo());
    }

    @Test
    public void deviceFilesAndStreams() throws Exception {
        assertTrue(SystemInfo.hasPermission(context, "android.permission.INTERNET"));
        assertFalse(SystemInfo.hasPermission(context, "android.permission.CAMERA"));
        // The property is not set here, so the default that was passed in comes back.
        assertEquals("fallback", PropertyReader.getPropertyWithDefault("ro.build.id", "fallback"));

        File file = new File(context.getFilesDir(), "notes.txt");
        // longer than one 1024-byte read, with a three-byte character across the first boundary
        String text = "a".repeat(1023) + "\u20ac" + "b".repeat(2600);
        // The euro sign's three bytes sit at offsets 1023 to 1025, so the first read ends after
        // its first byte. The 3626 bytes in all take four reads, and the text must still come back
        // unchanged.
        assertTrue(FileUtils.writeStringToFile(text, file));
        assertEquals(text, FileUtils.readFileToString(file));
        assertTrue(FileUtils.fileExists(file.getPath()));
        FileUtils.deleteFile(file.getPath());
        assertFalse(file.exists());
        // readBytes returns every byte of the stream, here all three.
        assertArrayEquals("abc".getBytes(), IoUtils.readBytes(new ByteArrayInputStream("abc".getBytes())));
        assertTrue(IoUtils.contentEquals(new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("ab".getBytes())));
        assertFalse(IoUtils.contentEquals(new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("ac".getBytes())));
        // A SequenceInputStream read returns bytes from only one part at a time, so contentEquals
        // has to keep reading and not compare a single read from each stream.
        assertTrue("a stream that reads short", IoUtils.contentEquals(new ByteArrayInputStream("ab".getBytes()),
                new SequenceInputStream(new ByteArrayInputStream("a".getBytes()), new ByteArrayInputStream("b".getBytes()))));
        assertFalse("no package, no permission", SystemInfo.isPermissionDeclaredInApk(context, "missing.apk"));

        File png = new File(context.getFilesDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Decoding the 40-by-20 image to fit 10 by 5 gives a width of 10, which is a quarter of
        // each side.
        Bitmap scaled = BitmapLoader.decodeScaledBitmap(png.getPath(), 10, 5);
        assertEquals(10, scaled.getWidth());
        // A missing file gives null instead of an exception.
        assertNull(BitmapLoader.decodeBitmap(new File(context.getFilesDir(), "missing.png").getPath()));
    }

    @Test
    public void networkTypeAndDownloadPolicy() {
        // With the type NONE, no policy, not even NETWORK_ALL, makes the network suitable.
        assertEquals("NONE", NetworkUtils.getNetworkTypeName(context));
        assertFalse("no network is no network", NetworkUtils.isNetworkAvailable(context));
        assertFalse(NetworkUtils.isNetworkSuitable(context, NetworkPolicy.NETWORK_ALL.getValue()));

        // Policy values are ints, and each isAllowedOn check tests one kind of network. Wifi-only
        // allows wifi but not 4G; mobile allows 2G, 3G and 4G but not wifi.
        int wifiOnly = NetworkPolicy.NETWORK_WIFI.getValue();
        assertTrue(NetworkPolicy.isAllowedOnWifi(wifiOnly));
        assertFalse(NetworkPolicy.isAllowedOn4g(wifiOnly));
        int mobile = NetworkPolicy.NETWORK_MOBILE.getValue();
        assertTrue(NetworkPolicy.isAllowedOn2g(mobile) && NetworkPolicy.isAllowedOn3g(mobile) && NetworkPolicy.isAllowedOn4g(mobile));
        assertFalse(NetworkPolicy.isAllowedOnWifi(mobile));
    }

    @Test
    public void requestSignatureSortsParamsAndDependsOnTheSecret() {
        List<NameValue> params = Arrays.asList(new NameValue("b", "2"), new NameValue("a", "1"));
        List<NameValue> reversed = Arrays.asList(new NameValue("a", "1"), new NameValue("b", "2"));
        // The signature is 40 characters long. Reordering the parameters leaves it unchanged,
        // while a different secret or a different parameter value changes it.
        String signature = UrlSigner.computeSignature("/v1/ad", "api.example", params, "secret");
        assertEquals(40, signature.length());
        assertEquals(signature, UrlSigner.computeSignature("/v1/ad", "api.example", reversed, "secret"));
        assertNotEquals(signature, UrlSigner.computeSignature("/v1/ad", "api.example", params, "other"));
        assertNotEquals(signature, UrlSigner.computeSignature("/v1/ad", "api.example",
                Arrays.asList(new NameValue("a", "1"), new NameValue("b", "3")), "secret"));
    }

    /**
     * hasContent is true only after parse has found an "ads" array in the JSON.
     */
    static class Response extends BaseResponse {
        boolean content;

        Response(String json) throws Exception {
            super(json);
        }

        @Override
        public boolean hasContent() {
            return content;
        }

        @Override
        protected void parse(JSONObject json) {
            content = json.optJSONArray("ads") != null;
        }
    }

    /**
     * Posts to one fixed URL and turns each answer body into a Response.
     */
    static class Api extends ApiClient<Response> {
        HttpRequest sent;

        Api() {
            super("http://api.example/v1/ad");
        }

        @Override
        protected String getTagPrefix() {
            return "test";
        }

        @Override
        protected HttpRequest buildHttpRequest() {
            return new HttpRequest(mUrl, HttpRequest.Method.POST);
        }

        /**
         * A parsing exception is returned as null instead of being thrown.
         */
        @Override
        protected Response parseHttpResponse(String content) {
            try {
                return new Response(content);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Each call replaces sent with the request that connect built, so the test always reads
         * the request from the latest call.
         */
        ApiResult<Response> call(String answer) {
            return connect(request -> {
                sent = request;
                return new HttpResponse(200, answer.length(), new ByteArrayInputStream(answer.getBytes()));
            }, RuntimeEnvironment.getApplication(), "key", "token");
        }
    }

    @Test
    public void apiCallsAreSignedAndTheirAnswersSorted() {
        Api api = new Api();
        ApiResult<Response> ok = api.call("{\"\":0,\"ads\":[1]}");
        assertTrue(ok.isSuccessful());
        // nonce, app key and signature (their names are hidden)
        assertEquals(3, api.sent.getParams().size());
        // The third parameter, the signature, is 40 characters long, like UrlSigner's output.
        assertEquals(40, api.sent.getParams().get(2).getValue().length());
        // Without the ads array the answer is NO_CONTENT. The value 5 in place of 0 gives SERVER,
        // text that is not JSON gives INVALID_RESPONSE, and an empty body gives NULL_RESPONSE.
        assertEquals(ErrorType.NO_CONTENT, api.call("{\"\":0}").getErrorType());
        assertEquals(ErrorType.SERVER, api.call("{\"\":5}").getErrorType());
        assertEquals(ErrorType.INVALID_RESPONSE, api.call("not json").getErrorType());
        assertEquals(ErrorType.NULL_RESPONSE, api.call("").getErrorType());
    }

    @Test
    public void httpClientAndCacheFiles() {
        // the HTTP method's name is hidden, so the client makes no request
        assertNull(new UrlHttpClient().execute(HttpRequest.create("http://127.0.0.1:1/")));
        // The cache file sits directly in the external cache directory, and its name depends only
        // on the URL: the same URL gives the same file and another URL gives another file.
        File cacheFile = HttpUtils.getCacheFile(context, "http://cdn.example/a.png");
        assertEquals(context.getExternalCacheDir(), cacheFile.getParentFile());
        assertEquals(cacheFile, HttpUtils.getCacheFile(context, "http://cdn.example/a.png"));
        assertNotEquals(cacheFile, HttpUtils.getCacheFile(context, "http://cdn.example/b.png"));
    }

    @Test
    public void downloadWithoutTheDownloadServiceReportsAFailure() {
        List<String> steps = new ArrayList<>();
        // Only fail is overridden, and steps records each call to it in order.
        Reporter reporter = new Reporter() {
            @Override
            public void fail() {
                steps.add("fail");
            }
        };
        // the download service's name is hidden: there is no service to enqueue with
        assertFalse(DownloadTracker.getInstance(context).enqueueDownloadWithCallback("http://cdn.example/big.zip",
                NetworkPolicy.NETWORK_WIFI.getValue(), Uri.fromFile(new File(context.getFilesDir(), "big.zip")), reporter));
        // An empty URL with a null destination also fails through the reporter instead of
        // throwing, so each of the two calls reports exactly once.
        assertFalse(DownloadTracker.getInstance(context).enqueueDownloadWithCallback("", 1, null, reporter));
        assertEquals("[fail, fail]", steps.toString());
    }

    @Test
    public void aesWithItsHiddenCipherGivesNothingAndSignaturesMatchTheirHash() {
        // Encryption returns an empty string and decryption returns null, instead of throwing.
        assertEquals("", AesCrypto.encryptToHex("text", "0123456789abcdef"));
        assertNull(AesCrypto.decryptFromHex("a1b2", "0123456789abcdef"));

        Signature signature = new Signature("a1b2c3d4e5f6".getBytes());
        String hash = HashUtils.hash(signature.toByteArray());
        // The comparison ignores case, so the upper-cased hash still matches. A hash of other data
        // does not match, and an empty signature array matches nothing.
        assertTrue(SignatureVerifier.matchSignature(new Signature[]{signature}, hash.toUpperCase()));
        assertFalse(SignatureVerifier.matchSignature(new Signature[]{signature}, HashUtils.hash("other")));
        assertFalse(SignatureVerifier.matchSignature(new Signature[0], hash));
    }
}
