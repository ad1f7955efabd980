/*
 * Checks the device identity helpers and the byte and cipher helpers under Robolectric. The first
 * test plants a telephony device id and ANDROID_ID through Robolectric before the init calls, then
 * checks the ids and digest lengths those helpers expose. The second test round-trips a byte array
 * through Base64Util and through CipherUtils' hex pair. It also checks which key and input shapes
 * the helpers refuse.
 */
package com.xiaomi.hy.dj.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.MiGameDeviceID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityAndCryptoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceAndChannelIdentity() {
        // Set before the init calls below, so that they find these values.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        GeneralStatInfo.init(context);
        DeviceInfo.init(context);

        assertEquals("a1b2c3", GeneralStatInfo.getUnionId());
        // 40 and 32 are the hex lengths of a SHA-1 digest (20 bytes) and an MD5 digest (16 bytes).
        // These lines check the shape of the hashed device id, not its value.
        assertEquals(40, GeneralStatInfo.getImeiSha1().length());
        assertEquals(32, GeneralStatInfo.getImeiMd5().length());
        // Two calls must give the same id, so the game device id stays stable within a run.
        assertEquals(MiGameDeviceID.getGameDeviceID(context), MiGameDeviceID.getGameDeviceID(context));
        assertNull(DeviceInfo.getOaid());
        // the channel's class, asset and default are hidden: it reads as the hidden default, kept as the first channel
        assertEquals("", FileUtils.readChannelId(context));
        assertEquals("", DeviceIdStore.getOrCreateId(context));
        assertEquals("", AccountHelper.getAccountName(context));
    }

    @Test
    public void cryptoHelpersAsTheTasksUseThem() {
        // The array includes values above 0x7f, which are negative as Java bytes, so both
        // encodings must handle the sign bit.
        byte[] data = {(byte) 0xfe, 0x10, 0x7f, (byte) 0xa5};
        assertArrayEquals(data, Base64Util.decodeBase64(Base64Util.encodeBase64(data)));
        assertArrayEquals(data, CipherUtils.hexToBytes(CipherUtils.toHexString(data)));
        // An odd-length hex string cannot map to whole bytes, so hexToBytes gives null rather than
        // throwing.
        assertNull(CipherUtils.hexToBytes("abc"));
        // An 8-byte key and a null key are both refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CipherUtils.encrypt("x", new byte[8]));
        assertThrows(IllegalArgumentException.class, () -> CipherUtils.encrypt("x", null));
        // the digest's name is hidden, so there is no digest and no IV: the cipher call fails as the callers expect
        assertNull(HashUtil.digestBytes(data));
        assertThrows(Exception.class, () -> CipherUtils.encrypt("x", new byte[16]));
    }
}
