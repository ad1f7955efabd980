package com.miui.zeus.utils.network;

import android.util.Pair;

import com.fg.smallgame.cube3.StringCipher;

public class NameValue extends Pair<String, String> {
    public NameValue(String name, String value) {
        super(name, value);
        if (name == null) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }

        if (value == null) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }
    }

    public String getName() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
