/*
 * Checks an installed package's signing signature against an expected hash. The package-level
 * methods fetch signatures through SystemInfo and pass them to matchSignature. The expected hash
 * is either supplied by the caller or, through verifySignatures, a fixed decoded value.
 * matchSignature hashes the first signature with HashUtils.hash and compares the result
 * case-insensitively.
 */
package com.miui.zeus.utils.signature;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.file.IoUtils;

public class SignatureVerifier {
	private static final String TAG = StringCipher.decrypt("", "");

	/**
	 * 获得包的签名的校验
	 */
	public static boolean verifyPackageSignature(Context context,
			String packageName) {
		Signature[] signatures = SystemInfo.getInstalledSignatures(context,
				packageName);
		return verifySignatures(signatures);
	}

	/**
	 * 校验包签名的的hash
	 * 
	 * @param expectSignatureHash
	 *            签名的hash
	 */
	public static boolean verifyPackageHash(Context context,
			String packageName, String expectSignatureHash) {
		Signature[] signatures = SystemInfo.getInstalledSignatures(context,
				packageName);
		return matchSignature(signatures, expectSignatureHash);
	}

	/**
	 * 校验签名信息
	 */
	public static boolean verifySignatures(Signature[] signatures) {
		String sign = StringCipher.decrypt("", "");
		return matchSignature(signatures, sign);
	}

	/**
	 * 匹配签名hash
	 */
	public static boolean matchSignature(Signature[] signatures,
			String expectSignatureHash) {
		Logger.d(TAG,StringCipher.decrypt("", "")+ signatures);
		Logger.d(TAG, StringCipher.decrypt("", "") + expectSignatureHash);
		// Returns false for a null or empty array, a null first entry, or an empty expected hash.
		if (signatures == null || signatures.length <= 0
				|| signatures[0] == null
				|| TextUtils.isEmpty(expectSignatureHash)) {
			return false;
		}

		Logger.d(TAG, StringCipher.decrypt("", "") + IoUtils.bytesToHex(signatures[0]
				.toByteArray()));
		Logger.d(TAG, StringCipher.decrypt("", "") + HashUtils.hash(signatures[0]
				.toByteArray()));
		// Only signatures[0] is compared, and any further signers are ignored. equalsIgnoreCase
		// lets "AB12" match "ab12".
		return expectSignatureHash.equalsIgnoreCase(HashUtils
				.hash(signatures[0].toByteArray()));
	}

}
