package com.xiaomi.ad.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

public class IntentBuilder {
    public static final String CONST_A = StringCipher.decrypt("", "");
    public static final String CONST_B = StringCipher.decrypt("", "");
    private String firstExtra;
    private String secondExtra;
    private String thirdExtra;
    private String targetClass;

    public IntentBuilder setFirstExtra(String firstExtra) {
        this.firstExtra = firstExtra;
        return this;
    }

    public IntentBuilder setSecondExtra(String secondExtra) {
        this.secondExtra = secondExtra;
        return this;
    }

    public IntentBuilder setThirdExtra(String thirdExtra) {
        this.thirdExtra = thirdExtra;
        return this;
    }

    public IntentBuilder setTargetClass(String targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public Intent createIntent(Context context) {
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(this.secondExtra)) {
            extras.putString(StringCipher.decrypt("", ""), this.secondExtra);
        }
        if (!TextUtils.isEmpty(this.thirdExtra)) {
            extras.putString(StringCipher.decrypt("", ""), this.thirdExtra);
        }
        if (!TextUtils.isEmpty(this.firstExtra)) {
            extras.putString(StringCipher.decrypt("", ""), this.firstExtra);
        }
        Intent intent = new Intent();
        intent.setClassName(context, this.targetClass);
        intent.putExtra(StringCipher.decrypt("", ""), extras);
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        return intent;
    }
}
