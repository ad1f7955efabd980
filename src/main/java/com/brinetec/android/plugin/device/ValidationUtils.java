package com.brinetec.android.plugin.device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Patterns;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.AppContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具
 */
public class ValidationUtils {
    /**
     * 当前设备是否有可处理该 Intent 的应用
     */
    public static boolean hasBrowserApp() {
        Intent browserIntent = new Intent(StringCipher.decode("", ""));
        List<ResolveInfo> list = AppContext.getInstance().getPackageManager()
                .queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 判断字符串是否完全匹配指定格式
     */
    public static boolean matchesPattern(String s) {
        // 生成正则表达式
        String patternString = StringCipher.decode("", "");
        // 编译正则表达式
        Pattern pattern = Pattern.compile(patternString);
        // 匹配正则表达式
        Matcher matcher = pattern.matcher(s);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isCollectionEmpty(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断map是否为空
     */
    public static boolean isMapEmpty(Map map) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断浮点型数组是否为空
     */
    public static boolean isDoubleArrayEmpty(double[] array) {
        boolean b = false;
        if (array == null) {
            b = true;
        } else {
            if(array.length<=0){
               b=true;
            }
        }
        return b;
    }

    /**
     * 判断整形数组是否为空
     */
    public static boolean isIntArrayEmpty(int[] args) {
        boolean b = false;
        if (args == null) {
            b = true;
        } else {
            if (args.length <= 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断数组是否为空
     */
    public static <T> boolean isArrayEmpty(T[] args) {
        boolean b = false;
        if (args == null) {
            b = true;
        } else {
            if (args.length <= 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断字符串是否完全匹配指定格式
     */
    public static boolean isValidFormat(String s) {
        boolean b = false;
        String patternString = StringCipher.decode("", "");
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(s);
        if (matcher.matches()) {
            b = true;
        }
        return b;
    }

    /**
     * 判断字符串是否完全匹配指定格式
     */
    public static boolean isValidNumber(String s) {
        boolean b = true;
        String str = StringCipher.decode("", "");
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches()) {
            b = false;
        }
        return b;
    }

    /**
     * 判断字符串是否为空串
     */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        return "".equals(s.trim());
    }

    /**
     * 判断字符串中是否包含匹配正则表达式的内容
     */
    public static boolean containsMatch(String s) {
        String str = StringCipher.decode("", "");
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(s);
        boolean rs = matcher.find();
        if (rs) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串中是否含有url地址
     */
    public static boolean isWebUrl(String s) {
        boolean b = false;
        if (!TextUtils.isEmpty(s)) {
            if (Patterns.WEB_URL.matcher(s).find()) {
                b =  true;
            }
        }
        return b;
    }
}
