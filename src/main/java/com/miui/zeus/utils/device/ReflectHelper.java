package com.miui.zeus.utils.device;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;

import java.lang.reflect.Method;

/**
 * 对一个可选辅助类的反射包装。该类或其方法不可用时，各取值方法返回 {@code null}，
 * 调用方需要自己兜底。
 */
public class ReflectHelper {
    private static final String logTag = StringCipher.decrypt("", "");
    private static Method primaryMethod = null;
    private static Method secondaryMethod = null;
    private static Method tertiaryMethod = null;
    private static Method quaternaryMethod = null;
    private static Class<?> helperClass;
    private static Object helperInstance;

    static {
        try {
            helperClass = Class.forName(StringCipher.decrypt("", ""));
            helperInstance = helperClass.newInstance();
            primaryMethod = helperClass.getMethod(StringCipher.decrypt("", ""), Context.class);
            secondaryMethod = helperClass.getMethod(StringCipher.decrypt("", ""), Context.class);
            tertiaryMethod = helperClass.getMethod(StringCipher.decrypt("", ""), Context.class);
            quaternaryMethod = helperClass.getMethod(StringCipher.decrypt("", ""), Context.class);
        } catch (Exception e) {
            StringCipher.decrypt("", "");
            StringCipher.decrypt("", "");
        }
    }

    private ReflectHelper() {}

    private static String invokeStringMethod(Context ctx, Method m) {
        if (null != helperInstance && null != m) {
            try {
                Object result = m.invoke(helperInstance, ctx);
                if (null != result) {
                    return (String) result;
                }
            } catch (Exception e) {
                StringCipher.decrypt("", "");
            }
        }
        return null;
    }

    public static boolean isAvailable() {
        return null != helperClass && null != helperInstance;
    }

    public static String getPrimaryValue(Context ctx)       { return invokeStringMethod(ctx, primaryMethod); }
    public static String getSecondaryValue(Context ctx)     { return invokeStringMethod(ctx, secondaryMethod); }
    public static String getTertiaryValue(Context ctx)      { return invokeStringMethod(ctx, tertiaryMethod); }
    public static String getQuaternaryValue(Context ctx)    { return invokeStringMethod(ctx, quaternaryMethod); }
}
