/*
 * Converts strings to hex ciphertext and back with a password-derived key, with a second scheme as
 * fallback in each direction. encrypt derives a key through a PBEKeySpec with a fresh 16-byte salt
 * and puts that salt in front of the ciphertext. If any step throws, it instead encrypts with a
 * key from generateKey and adds no salt. decrypt tries the salted form first, then the unsalted
 * form, and returns a result only when CommonUtils.isPrintable accepts it. Algorithm, class and
 * method names all come from StringCipher.decode.
 */
package com.alipay.security.mobile.module.util.crypto;

import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringCrypto {
    /**
     * Set once at class load, so every call to decodeKeySeed in a process returns the same key
     * text.
     */
    private static String keySeed = new String(StringCipher.decode("",""));

    // Takes every fourth character of the seed
    public static String decodeKeySeed() {
        String result = new String();
        // With a 12-character seed the loop visits indexes 0, 4 and 8, giving a 3-character
        // result.
        for (int i = 0; i < keySeed.length() - 1; i += 4) {
            result = result + keySeed.charAt(i);
        }
        return result;
    }

    public static String encrypt(String password, String plainText) {
        try {
            // Password-based key spec with a new salt
            PBEKeySpec pbeKeySpec = createKeySpec(password);

            // Uses the platform default charset, and decrypt rebuilds the string with the same
            // default, so the round trip depends on both running on the same platform.
            byte[] cleartext = plainText.getBytes();

            // retrieving a key based on the PBE key specification
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringCipher.decode("",""));
            SecretKey tempkey = keyFactory.generateSecret(pbeKeySpec);

            // Wrap the key data in a SecretKeySpec so it can be used in a Cipher
            byte[] raw = tempkey.getEncoded();

            SecretKeySpec key = new SecretKeySpec(raw, StringCipher.decode("",""));

            // invoke cipher to encrypt, update, or decrypt data.
            Cipher cipher = Cipher.getInstance(StringCipher.decode("",""));
            // The IV is one block of zero bytes. decrypt builds the same one, so the IV is never
            // stored in the output.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] salt = pbeKeySpec.getSalt();
            // Output is the salt followed by the cipher text
            ByteBuffer encBuffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(cleartext.length));
            encBuffer.put(salt);
            cipher.doFinal(ByteBuffer.wrap(cleartext), encBuffer);
            return toHex(encBuffer.array());
        } catch (Exception e) {
            try {
                // Fallback output carries no salt. If encryptBlock returns null, toHex turns it
                // into "" rather than null.
                return toHex(encryptBlock(generateKey(password.getBytes()), plainText.getBytes()));
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /**
     * Creates an instance of a decoded class and calls a decoded method on it to fill a new
     * 16-byte salt. The spec uses 10 iterations and a 128-bit key length.
     */
    private static PBEKeySpec createKeySpec(String key) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class rLClass = Class.forName(new String(StringDecoder.decodeBytes(StringCipher.decode("",""))));
        Object rLInstance = rLClass.newInstance();
        byte[] salt = new byte[16];
        Method fillMethod = rLClass.getMethod(StringCipher.decode("",""), new Class[]{salt.getClass()});
        fillMethod.setAccessible(true);
        fillMethod.invoke(rLInstance, new Object[]{salt});
        return new PBEKeySpec(key.toCharArray(), salt, 10, 128);
    }

    /**
     * Gets an object from a static factory on a decoded class using two decoded arguments, passes
     * it the password bytes through a decoded method, then uses it with 128 to set up the
     * KeyGenerator through reflection. decrypt's fallback can recover encrypt's fallback output
     * only if this returns the same bytes for the same password.
     */
    private static byte[] generateKey(byte[] key) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance(StringCipher.decode("",""));
        Class swClass = Class.forName(new String(StringDecoder.decodeBytes(StringCipher.decode("",""))));
        Method getMethod = swClass.getMethod(StringCipher.decode("",""), new Class[]{String.class, String.class});
        Object swInstance = getMethod.invoke(null, new Object[]{StringCipher.decode("",""), StringCipher.decode("","")});
        Method keyBytesMethod = swClass.getMethod(StringCipher.decode("",""), new Class[]{key.getClass()});
        keyBytesMethod.setAccessible(true);
        keyBytesMethod.invoke(swInstance, new Object[]{key});
        KeyGenerator.class.getMethod(StringCipher.decode("",""), new Class[]{Integer.TYPE, swClass}).invoke(generator, new Object[]{Integer.valueOf(128), swInstance});
        return generator.generateKey().getEncoded();
    }

    /**
     * Any failure returns null instead of throwing, which leaves the caller to handle null.
     */
    private static byte[] encryptBlock(byte[] keyBytes, byte[] plainText) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringCipher.decode("",""));
            Cipher cipher = Cipher.getInstance(StringCipher.decode("",""));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return cipher.doFinal(plainText);
        } catch (Throwable th) {
            return null;
        }
    }

    public static String decrypt(String password, String encryptedHex) {
        try {
            // Password-based key spec; its salt is replaced by the one stored in the input
            PBEKeySpec pbeKeySpec = createKeySpec(password);

            byte[] cyphertext = fromHex(encryptedHex);

            // Data of 16 bytes or fewer cannot hold both a salt and ciphertext, so the thrown
            // exception sends it to the unsalted fallback.
            if(cyphertext.length <= 16) {
                throw new Exception();
            }
            // Only the password from createKeySpec is reused; its new salt is replaced by the
            // first 16 bytes of the input, which match what encrypt stored.
            PBEKeySpec pbeKeySpec2 = new PBEKeySpec(pbeKeySpec.getPassword(), Arrays.copyOf(cyphertext, 16), 10, 128);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringCipher.decode("",""));
            SecretKey tempkey = keyFactory.generateSecret(pbeKeySpec2);

            byte[] raw = tempkey.getEncoded();

            SecretKeySpec key = new SecretKeySpec(raw, StringCipher.decode("",""));

            // invoke cipher to encrypt, update, or decrypt data.
            Cipher cipher = Cipher.getInstance(StringCipher.decode("",""));
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // The ciphertext starts at offset 16, just after the stored salt.
            byte[] cleartext = cipher.doFinal(cyphertext, 16, cyphertext.length - 16);

            String decryptedString = new String(cleartext);

            // A wrong key can still decrypt without error into garbage, so a non-printable result
            // is treated as a failure and passed to the fallback.
            if (CommonUtils.isPrintable(decryptedString)) {
                return decryptedString;
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
        }
        // The fallback treats the whole input as ciphertext with no salt prefix, matching what
        // encrypt produces through encryptBlock.
        try {
            byte[] keyBytes = generateKey(password.getBytes());
            byte[] cipherText = fromHex(encryptedHex);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringCipher.decode("",""));
            Cipher cipher = Cipher.getInstance(StringCipher.decode("",""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            String decryptedString2 = new String(cipher.doFinal(cipherText));
            if (CommonUtils.isPrintable(decryptedString2)) {
                return decryptedString2;
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Null gives "". Each byte becomes its high nibble then its low nibble, each used as an index
     * into a decoded alphabet. For byte -1 (0xFF), (b >> 4) & 15 is 15 and b & 15 is 15, so
     * masking keeps negative bytes in the range 0 to 15.
     */
    private static String toHex(byte[] digest) {
        if (digest == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(digest.length * 2);
        for (byte b : digest) {
            byte b2 = (byte) ((b >> 4) & 15);
            result.append(StringCipher.decode("","").charAt(b2));
            result.append(StringCipher.decode("","").charAt(b & 15));
        }
        return result.toString();
    }

    /**
     * Parses each pair of characters as base 16, so "abc" gives one byte and its last character is
     * ignored. A non-hex character throws NumberFormatException, which both callers catch.
     */
    private static byte[] fromHex(String encoded) {
        int quantity = encoded.length() / 2;
        byte[] result = new byte[quantity];
        for (int i = 0; i < quantity; i++) {
            result[i] = Integer.valueOf(encoded.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return result;
    }
}
