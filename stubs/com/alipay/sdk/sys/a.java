// Stand-in for the closed Alipay pay SDK's decryptor of its hidden strings: hidden strings stay hidden, so it
// decodes nothing and gives the text back.
package com.alipay.sdk.sys;

import android.content.Context;

public class a {
    public a(Context context) {
    }

    public String a(String text) {
        return text;
    }
}
