package com.ta.utdid2.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.fg.smallgame.cube3.StringCipher;
import com.ta.utdid2.storage.prefs.DualStorePreferences;
import com.ta.utdid2.support.util.Base64Utils;
import com.ta.utdid2.support.util.ByteUtils;
import com.ta.utdid2.support.util.KeyDecoder;
import com.ta.utdid2.support.util.PhoneInfoUtils;
import com.ta.utdid2.support.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtdidProvider {
    private static final Object lock = new Object();
    private static volatile UtdidProvider instance = null;
    private static final String utdidDir = StringCipher.decode("", "") + File.separator + StringCipher.decode("", "");
    private Context mContext = null;
    private String cachedUtdid = null;
    private UtdidCodec codec = null;
    private String keyHashA = StringCipher.decode("", "");
    private String keyHashB = StringCipher.decode("", "");
    private DualStorePreferences settingsStore = null;
    private DualStorePreferences fileStore = null;
    private Pattern invalidPattern = Pattern.compile(StringCipher.decode("", ""));

    private UtdidProvider(Context context) {
        this.mContext = context;
        this.fileStore = new DualStorePreferences(context, utdidDir, StringCipher.decode("", ""), false, true);
        this.settingsStore = new DualStorePreferences(context, StringCipher.decode("", ""), StringCipher.decode("", ""), false, true);
        this.codec = new UtdidCodec();
        this.keyHashA = String.format(StringCipher.decode("", ""), Integer.valueOf(StringUtils.hashCode(this.keyHashA)));
        this.keyHashB = String.format(StringCipher.decode("", ""), Integer.valueOf(StringUtils.hashCode(this.keyHashB)));
    }

    public static UtdidProvider getInstance(Context context) {
        if (context != null && instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UtdidProvider(context);
                    instance.cleanupLegacyKeys();
                }
            }
        }
        return instance;
    }

    private boolean isValidUtdid(String id) {
        if (id != null) {
            if (id.endsWith("\n")) {
                id = id.substring(0, id.length() - 1);
            }
            if (24 == id.length() && !this.invalidPattern.matcher(id).find()) {
                return true;
            }
        }
        return false;
    }

    public static String signBytes(byte[] content) throws Exception {
        Mac mac = Mac.getInstance(StringCipher.decode("", ""));
        // placeholder for the obfuscated HMAC key bytes
        SecretKeySpec secret = new SecretKeySpec(KeyDecoder.decode(new byte[]{0x00}), mac.getAlgorithm());
        mac.init(secret);
        return Base64Utils.encodeToString(mac.doFinal(content), Base64.NO_WRAP);
    }

    // Layout: seconds timestamp, random int, two marker bytes, IMEI hash, signature hash.
    private byte[] buildIdBytes() throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int seconds = (int) (System.currentTimeMillis() / 1000L);
        int random = new Random().nextInt();
        baos.write(ByteUtils.getBytes(seconds), 0, 4);
        baos.write(ByteUtils.getBytes(random), 0, 4);
        baos.write(3);
        baos.write(0);
        String imei;
        try {
            imei = PhoneInfoUtils.getImei(mContext);
        } catch (Exception e) {
            imei = "" + new Random().nextInt();
        }
        baos.write(ByteUtils.getBytes(StringUtils.hashCode(imei)), 0, 4);
        baos.write(ByteUtils.getBytes(StringUtils.hashCode(signBytes(baos.toByteArray()))));
        return baos.toByteArray();
    }

    private String readStoredUtdid() {
        if (this.fileStore != null) {
            String value = this.fileStore.getString(StringCipher.decode("", ""));
            if (!StringUtils.isEmpty(value)) {
                if (this.codec.packUtdid(value) != null) {
                    return value;
                }
            }
        }
        return null;
    }

    private void cleanupLegacyKeys() {
        boolean shouldCommit = false;
        if (this.fileStore != null) {
            if (StringUtils.isEmpty(this.fileStore.getString(StringCipher.decode("", "")))) {
                String legacy = this.fileStore.getString(StringCipher.decode("", ""));
                if (!StringUtils.isEmpty(legacy)) {
                    saveUtdidToFile(legacy);
                }
            }

            if (!StringUtils.isEmpty(this.fileStore.getString(StringCipher.decode("", "")))) {
                this.fileStore.remove(StringCipher.decode("", ""));
                shouldCommit = true;
            }
            if (!StringUtils.isEmpty(this.fileStore.getString(StringCipher.decode("", "")))) {
                this.fileStore.remove(StringCipher.decode("", ""));
                shouldCommit = true;
            }
            if (!StringUtils.isEmpty(this.fileStore.getString(StringCipher.decode("", "")))) {
                this.fileStore.remove(StringCipher.decode("", ""));
                shouldCommit = true;
            }
            if (shouldCommit) {
                this.fileStore.commit();
            }
        }
    }

    private void saveUtdidToFile(String value) {
        if (isValidUtdid(value)) {
            if (value.endsWith("\n")) {
                value = value.substring(0, value.length() - 1);
            }
            if (value.length() == 24 && this.fileStore != null) {
                this.fileStore.putString(StringCipher.decode("", ""), value);
                this.fileStore.commit();
            }
        }
    }

    private void saveToSettingsStore(String encodedUtdid) {
        if (encodedUtdid != null && this.settingsStore != null) {
            if (!encodedUtdid.equals(this.settingsStore.getString(this.keyHashA))) {
                this.settingsStore.putString(this.keyHashA, encodedUtdid);
                this.settingsStore.commit();
            }
        }
    }

    private boolean hasWriteSettingsPermission() {
        String permission = StringCipher.decode("", "");
        return this.mContext.checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void writeUtdidToSettings(String value) {
        if (hasWriteSettingsPermission()) {
            if (isValidUtdid(value)) {
                String utdid = value;
                if (value.endsWith("\n")) {
                    utdid = value.substring(0, value.length() - 1);
                }
                if (24 == utdid.length()) {
                    String origUtdid = null;
                    try {
                        ContentResolver resolver = this.mContext.getContentResolver();
                        origUtdid = Settings.System.getString(resolver, StringCipher.decode("", ""));
                    } catch (Exception e) {
                    }
                    if (!isValidUtdid(origUtdid)) {
                        try {
                            Settings.System.putString(this.mContext.getContentResolver(), StringCipher.decode("", ""), utdid);
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        }
    }

    private void writeSettingsValue(String encodedValue) {
        String existing = null;
        try {
            ContentResolver resolver = this.mContext.getContentResolver();
            existing = Settings.System.getString(resolver, StringCipher.decode("", ""));
        } catch (Exception e) {
        }
        if (!encodedValue.equals(existing)) {
            try {
                Settings.System.putString(this.mContext.getContentResolver(), StringCipher.decode("", ""), encodedValue);
            } catch (Exception e2) {
            }
        }
    }

    private void writeSettingsIfPermitted(String encodedValue) {
        if (hasWriteSettingsPermission() && encodedValue != null) {
            writeSettingsValue(encodedValue);
        }
    }

    public synchronized String generateUtdid() {
        this.cachedUtdid = loadUtdid();
        if (!TextUtils.isEmpty(this.cachedUtdid)) {
            return this.cachedUtdid;
        }
        try {
            byte[] utdid = buildIdBytes();
            if (utdid != null) {
                this.cachedUtdid = Base64Utils.encodeToString(utdid, Base64.NO_WRAP);
                saveUtdidToFile(this.cachedUtdid);
                String packed = this.codec.packBytes(utdid);
                if (packed != null) {
                    writeSettingsIfPermitted(packed);
                    saveToSettingsStore(packed);
                }
                return this.cachedUtdid;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Tries the plain settings entry, the packed settings entry, the file store and the preference store in turn.
    public synchronized String loadUtdid() {
        String oldValue = "";
        try {
            ContentResolver resolver = this.mContext.getContentResolver();
            String oldKey = StringCipher.decode("", "");
            oldValue = Settings.System.getString(resolver, oldKey);
        } catch (Exception e) {
        }
        if (isValidUtdid(oldValue)) {
            return oldValue;
        }
        LegacyUtdidDecoder legacyDecoder = new LegacyUtdidDecoder();
        boolean shouldWriteSettings = false;
        String packedValue = null;
        try {
            ContentResolver resolver = this.mContext.getContentResolver();
            String oldKey = StringCipher.decode("", "");
            packedValue = Settings.System.getString(resolver, oldKey);
        } catch (Exception e) {
        }
        if (!StringUtils.isEmpty(packedValue)) {
            String extracted = legacyDecoder.extractUtdid(packedValue);
            if (isValidUtdid(extracted)) {
                writeUtdidToSettings(extracted);
                return extracted;
            }
            String decoded = legacyDecoder.decodeUtdid(packedValue);
            if (isValidUtdid(decoded)) {
                String packed = this.codec.packUtdid(decoded);
                if (!StringUtils.isEmpty(packed)) {
                    writeSettingsIfPermitted(packed);
                    try {
                        ContentResolver resolver = this.mContext.getContentResolver();
                        String oldKey = StringCipher.decode("", "");
                        packedValue = Settings.System.getString(resolver, oldKey);
                    } catch (Exception e2) {
                    }
                }
            }
            String unpacked = this.codec.unpack(packedValue);
            if (isValidUtdid(unpacked)) {
                this.cachedUtdid = unpacked;
                saveUtdidToFile(unpacked);
                saveToSettingsStore(packedValue);
                writeUtdidToSettings(this.cachedUtdid);
                return this.cachedUtdid;
            }
        } else {
            shouldWriteSettings = true;
        }
        String value = readStoredUtdid();
        if (isValidUtdid(value)) {
            String packed = this.codec.packUtdid(value);
            if (shouldWriteSettings) {
                writeSettingsIfPermitted(packed);
            }
            writeUtdidToSettings(value);
            saveToSettingsStore(packed);
            this.cachedUtdid = value;
            return value;
        }
        String stored = this.settingsStore.getString(this.keyHashA);
        if (!StringUtils.isEmpty(stored)) {
            String candidate = legacyDecoder.decodeUtdid(stored);
            if (!isValidUtdid(candidate)) {
                candidate = this.codec.unpack(stored);
            }
            if (isValidUtdid(candidate)) {
                String packed = this.codec.packUtdid(candidate);
                if (!StringUtils.isEmpty(candidate)) {
                    this.cachedUtdid = candidate;
                    if (shouldWriteSettings) {
                        writeSettingsIfPermitted(packed);
                    }
                    saveUtdidToFile(this.cachedUtdid);
                    return this.cachedUtdid;
                }
            }
        }
        return null;
    }

    public synchronized String getValue() {
        if (cachedUtdid != null) {
            return cachedUtdid;
        }
        return generateUtdid();
    }
}
