package com.brinetec.android.plugin.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.fg.smallgame.cube3.StringCipher;

/**
 * 资源获取工具类
 */
public class ResourceUtils {
    /**
     * 字符串
     */
    private static final String TYPE_STRING = StringCipher.decode("", "");

    /**
     * 图片
     */
    private static final String TYPE_DRAWABLE = StringCipher.decode("", "");

    /**
     * 控件Id
     */
    private static final String TYPE_ID = StringCipher.decode("", "");

    /**
     * 布局
     */
    private static final String TYPE_LAYOUT = StringCipher.decode("", "");

    /**
     * 颜色
     */
    private static final String TYPE_COLOR = StringCipher.decode("", "");

    /**
     * 根据命名和类型获取本地资源id
     *
     * @param name    命名
     * @param type    类型
     */
    private static int findResource(Context context, String name, String type) {
        // Looks only in the context's own package; 0 when no resource of that name and type
        // exists.
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        return res.getIdentifier(name, type, packageName);
    }

    /**
     * 根据命名获取本地控件id
     */
    public static int getIdResource(Context context, String name) {
        int id = findResource(context, name, TYPE_ID);
        return id;
    }

    /**
     * 根据命名获取本地布局id
     */
    public static int getLayoutResource(Context context, String name) {
        int id = findResource(context, name, TYPE_LAYOUT);
        return id;
    }

    /**
     * 根据命名获取本地图片id
     */
    public static int getDrawableResource(Context context, String name) {
        int id = findResource(context, name, TYPE_DRAWABLE);
        return id;
    }

    /**
     * 根据命名获取本地字符串id
     */
    public static int getStringResource(Context context, String name) {
        int id = findResource(context, name, TYPE_STRING);
        return id;
    }


    public static int getColorResource(Context context, String name) {
        int id = findResource(context, name, TYPE_COLOR);
        return id;
    }

    /**
     * 根据命名获取本地布局
     */
    public static View inflateLayout(Context context, String name) {
        int layoutId = getLayoutResource(context, name);
        // An unknown name gives id 0 and inflate throws. With no parent, the root's layout params
        // are ignored.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return view;
    }

    /**
     * 获取本地控件
     */
    public static <T extends View> T findViewByName(View view, Context context, String name) {
        // Null when the name or the id is unknown. The cast is unchecked, so a wrong type fails
        // where the caller assigns it.
        int id = getIdResource(context, name);
        View resView = view.findViewById(id);
        return (T) resView;
    }

    /**
     * 根据命名获取本地字符串
     */
    public static String getStringValue(Context context, String name) {
        int id = getStringResource(context, name);
        // An unknown name gives id 0 and getString throws.
        String value = context.getString(id);
        return value;
    }

    /**
     * 获取私有数据
     */
    public static String getPreferenceString(Context context, String mode, String key, String defVal) {
        // mode is the preferences file name, not an access mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences(mode, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, defVal);
        return value;
    }

    /**
     * 存储私有数据
     */
    public static void putPreferenceString(Context context, String mode, String key, String val) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        // apply() updates memory at once but writes to disk later, unlike commit().
        editor.apply();
    }
}
