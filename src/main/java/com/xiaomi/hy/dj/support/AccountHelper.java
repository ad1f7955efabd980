/*
 * Returns the name of the first account of one type registered with the Android AccountManager,
 * logging the name of every matching account first, or an empty string when there is none.
 */
package com.xiaomi.hy.dj.support;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.log.Logger;

public class AccountHelper {

    private static final String TAG = StringDecoder.decode("");

    public static String getAccountName(Context context) {
        String accountName = "";
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(StringDecoder.decode(""));
        if (accounts != null && accounts.length > 0) {
            for (Account account : accounts) {
                Logger.debug(TAG, StringDecoder.decode("") + account.name);
            }
            // When several accounts match, the first in the returned array wins.
            accountName = accounts[0].name;
        }
        return accountName;
    }

}
