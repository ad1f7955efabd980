/*
 * Public-key encryption and private-key signing helpers that return Base64 or hex text. The
 * encrypt methods get a public key from Base64 text through parsePublicKey, from raw Base64
 * through an inline KeyFactory, or from a certificate file. Each then runs one Cipher.doFinal and
 * Base64-encodes the result. Every encrypt method catches errors and returns an empty string,
 * while parsePublicKey and sign throw to the caller. All algorithm and transformation names come
 * from StringCipher.decrypt.
 */
package com.brinetec.android.plugin.crypto;

import android.util.Base64;

import com.fg.smallgame.cube3.StringCipher;

import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

    /**
     * Returns "" if key parsing, encryption or encoding fails. The text becomes bytes in the
     * platform default charset. The replaceAll below removes every match of a decoded regular
     * expression from the Base64 output.
     */
    public static String encryptString(String plainText, String publicKey) {
        String cipherText = "";
        try {
            PublicKey rsaKey = parsePublicKey(publicKey); 
            Cipher rsaCipher = Cipher.getInstance(StringCipher.decrypt("", ""));
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey);

            byte[] cipherData = rsaCipher.doFinal(plainText.getBytes());

            cipherText = Base64.encodeToString(cipherData, Base64.DEFAULT);
            cipherText = cipherText.replaceAll(StringCipher.decrypt("", ""), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * certFile is a file path read by loadCertificatePublicKey. Unlike encryptString, this keeps
     * the Base64 text exactly as Base64.DEFAULT produced it, line breaks included.
     */
    public static String encryptBytes(byte[] plainData, String certFile) {
        String cipherText = "";
        try {
            RSAPublicKey rsaKey = loadCertificatePublicKey(certFile);
            Cipher rsaCipher = Cipher.getInstance(StringCipher.decrypt("", ""));
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey);

            byte[] cipherData = rsaCipher.doFinal(plainData);

            cipherText = Base64.encodeToString(cipherData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * Removes two decoded substrings before Base64 decoding and reads what remains as an
     * X.509-encoded public key. Any decoding or key error propagates to the caller.
     */
    public static PublicKey parsePublicKey(String publicKey) throws Exception {
        publicKey = publicKey.replace(StringCipher.decrypt("", ""), "");
        publicKey = publicKey.replace(StringCipher.decrypt("", ""), "");
        byte[] publicKeyData = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance(StringCipher.decrypt("", ""));
        PublicKey resultKey = keyFactory.generatePublic(keySpec);

        return resultKey;
    }

    /**
     * Same steps as encryptString, with the key and text arguments in the opposite order.
     */
    public static String encryptText(String publicKey, String plainText) {
        String cipherText = "";
        try {
            PublicKey rsaKey = parsePublicKey(publicKey);
            Cipher rsaCipher = Cipher.getInstance(StringCipher.decrypt("", ""));
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey);

            byte[] cipherData = rsaCipher.doFinal(plainText.getBytes());

            cipherText = Base64.encodeToString(cipherData, Base64.DEFAULT);
            cipherText = cipherText.replaceAll(StringCipher.decrypt("", ""), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * Decodes the key text directly with no substring removal, so it must be plain Base64. A key
     * that isn't an RSAPublicKey fails the cast, and the method returns "".
     */
    public static String encryptBytesBase64Key(byte[] data, String publicKeyBase64)
    {
        String ciphertext = "";
        try
        {
            byte[] binaryKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(StringCipher.decrypt("", ""));
            RSAPublicKey pubKey = (RSAPublicKey)keyFactory.generatePublic(new X509EncodedKeySpec(binaryKey));
            Cipher cipher = Cipher.getInstance(StringCipher.decrypt("", ""));
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte cipherText[] = cipher.doFinal(data);
            ciphertext = Base64.encodeToString(cipherText, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ciphertext;
    }
    
    /**
     * Reads one certificate from the file, and the cast needs its key to be RSA. Any failure
     * propagates to encryptBytes, which returns "".
     */
    private static RSAPublicKey loadCertificatePublicKey(String certFile) throws Exception {
        RSAPublicKey publicKey = null;

        CertificateFactory keyFactory = CertificateFactory.getInstance(StringCipher.decrypt("", ""));

        FileInputStream in = new FileInputStream(certFile);
        Certificate keyCertificate = keyFactory.generateCertificate(in);
        in.close();

        publicKey = (RSAPublicKey) keyCertificate.getPublicKey();

        return publicKey;
    }

    /**
     * Same as encryptString but takes raw bytes, so no charset conversion happens.
     */
    public static String encryptBytesWithPublicKey(byte[] plainData, String publicKey) {
        String cipherText = "";
        try {
            PublicKey rsaKey = parsePublicKey(publicKey);
            Cipher rsaCipher = Cipher.getInstance(StringCipher.decrypt("", ""));
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaKey);

            byte[] cipherData = rsaCipher.doFinal(plainData);

            cipherText = Base64.encodeToString(cipherData, Base64.DEFAULT);
            cipherText = cipherText.replaceAll(StringCipher.decrypt("", ""), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * privateKey must be hex-encoded PKCS#8 key bytes in either case. The signature comes back as
     * uppercase hex from HexCodec.toHex, and every failure throws.
     */
    public static String sign(byte[] plainData, String privateKey) throws Exception {
        byte[] keyData = HexCodec.fromHex(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyData);
        KeyFactory keyFactory = KeyFactory.getInstance(StringCipher.decrypt("", ""));
        RSAPrivateKey rsaKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        Signature signer = Signature.getInstance(StringCipher.decrypt("", ""));
        signer.initSign(rsaKey);
        signer.update(plainData);
        byte[] signature = signer.sign();
        String signatureHex = HexCodec.toHex(signature);
        return signatureHex;
    }

}
