/*
 * Declares one string constant, decoded once when the class loads.
 */
package com.miui.zeus.utils.signature;

import com.fg.smallgame.cube3.StringCipher;

class SignatureConstants {
	public static final String VALUE = StringCipher.decrypt("", "");
}
