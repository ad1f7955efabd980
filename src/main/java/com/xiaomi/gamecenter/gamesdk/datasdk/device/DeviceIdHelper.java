package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;

import java.lang.reflect.Method;

public class DeviceIdHelper {
    private static Method primaryIdMethod = null;
    private static Method secondIdMethod = null;
    private static Method thirdIdMethod = null;
    private static Method fourthIdMethod = null;
    private final static String tag = StringCipher.decrypt("", "");
    private static Class<?> providerClass;
    private static Object providerInstance;

    static {
        try {
            providerClass = Class.forName(StringCipher.decrypt("", ""));
            providerInstance = providerClass.newInstance();
            primaryIdMethod = providerClass.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class});
            secondIdMethod = providerClass.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class});
            thirdIdMethod = providerClass.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class});
            fourthIdMethod = providerClass.getMethod(StringCipher.decrypt("", ""), new Class[]{Context.class});
        } catch (Exception ex) {
            StringCipher.decrypt("", "");
            StringCipher.decrypt("", "");
        }

    }

    public static String getPrimaryId(Context context) {
        return invokeIdMethod(context, primaryIdMethod);
    }

    public static boolean isSupported() {
        return (providerClass != null) && (providerInstance != null);
    }

    private static String invokeIdMethod(Context context, Method idMethod) {
        if ((providerInstance != null) && (idMethod != null)) {
            try {
                Object id = idMethod.invoke(providerInstance, new Object[]{context});
                if (id != null) {
                    return ((String) id);
                }
            } catch (Exception ex) {
                StringCipher.decrypt("", "");
            }
        }
        return null;
    }

    public static String getSecondId(Context context) {
        return invokeIdMethod(context, secondIdMethod);
    }

    public static String getThirdId(Context context) {
        return invokeIdMethod(context, thirdIdMethod);
    }

    public static String getFourthId(Context context) {
        return invokeIdMethod(context, fourthIdMethod);
    }
}
