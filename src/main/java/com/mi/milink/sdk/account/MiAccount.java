/*
 * Keeps a signed-in user's credentials in a private preferences file: the constructor loads all
 * five fields and dataChange writes them all back. getInstance lazily makes one shared instance,
 * but the public constructor can also make others, each reading the stored values. Global's
 * context must be set before any instance is made.
 */
package com.mi.milink.sdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mi.milink.sdk.base.Global;

/** A signed-in user; kept in the app's preferences, and read back by each new instance. */
public class MiAccount extends AnonymousAccount {
    private static final String PREFS = "milink_account";
    private static MiAccount instance;

    public MiAccount() {
        SharedPreferences prefs = prefs();
        userId = prefs.getString("userId", null);
        serviceToken = prefs.getString("serviceToken", null);
        sSecurity = prefs.getString("sSecurity", null);
        b2Token = prefs.getString("b2Token", null);
        String extra = prefs.getString("fastLoginExtra", null);
        // A missing key gives null, not an empty array; the bytes are stored as Base64 text
        // without line wraps.
        fastLoginExtra = extra == null ? null : Base64.decode(extra, Base64.NO_WRAP);
    }

    public static synchronized MiAccount getInstance() {
        if (instance == null) {
            instance = new MiAccount();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return Global.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A signed-in user's tokens come from the sign-in, not from here. */
    @Override
    public void generateServiceTokenAndSSecurity() {
    }

    @Override
    public void dataChange() {
        // Writes every field, nulls included; putString with null removes the key, so a cleared
        // field reads back as null.
        prefs().edit()
                .putString("userId", userId)
                .putString("serviceToken", serviceToken)
                .putString("sSecurity", sSecurity)
                .putString("b2Token", b2Token)
                .putString("fastLoginExtra", fastLoginExtra == null ? null : Base64.encodeToString(fastLoginExtra, Base64.NO_WRAP))
                .apply();
    }

    @Override
    public void logoff() {
        super.logoff();
        dataChange();
    }

    @Override
    public void logoffMiLink() {
        super.logoffMiLink();
        dataChange();
    }
}
