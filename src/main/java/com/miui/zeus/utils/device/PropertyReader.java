package com.miui.zeus.utils.device;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.lang.reflect.Method;

/**
 * 通过反射按键读取字符串值；出错时返回默认值。
 */
public final class PropertyReader {

    private static final String logTag = StringCipher.decrypt("", "");

    private PropertyReader() {}

    public static String getProperty(String key) {
        return getPropertyWithDefault(key, "");
    }

    public static String getPropertyWithDefault(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName(StringCipher.decrypt("", ""));
            Method m = c.getMethod(StringCipher.decrypt("", ""), String.class, String.class);
            return (String) m.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Logger.error(logTag, StringCipher.decrypt("", ""), e);
            return defaultValue;
        }
    }
}
