package com.brinetec.android.plugin.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.AppContext;
import com.brinetec.android.plugin.pub.CommonUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {

    public static String getMacAddress(Context context) {

        String macAddress = getMacFromNetworkInterfaces();

        if (macAddress != null) {

            return macAddress;

        }

        macAddress = getMacByLocalAddress();

        if (macAddress != null) {

            return macAddress;

        }

        macAddress = getWifiMacAddress(context);

        if (macAddress != null) {

            return macAddress;

        }

        // 临时打开WiFi以读取MAC地址，结束后恢复关闭状态
        boolean wiftEnabled = enableWifi(context);



        for (int i = 0; i < 10; i++) {

            // 尝试10次，每次100ms

            if (i != 0)

                try {

                    Thread.sleep(100);

                } catch (InterruptedException ex) {

                    ex.printStackTrace();

                }

            macAddress = getWifiMacAddress(context);

            if (macAddress != null)

                break;



        }



        if (wiftEnabled) {

            disableWifi(context);

        }



        return macAddress;



    }

    /**
     * 打印异常信息堆栈
     * @param throwable
     * @return
     */
    public static String getStackTraceString(Throwable throwable) {
        String stackTrace = null;
        if (throwable != null) {
            Throwable curThrowable = throwable;
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            do {
                curThrowable.printStackTrace(printWriter);
                curThrowable = curThrowable.getCause();
            } while (curThrowable != null);
            stackTrace = stringWriter.toString();
            printWriter.close();
        }
        return stackTrace;
    }

    /**
     * 请求权限
     * @param activity
     * @param requestPermissionRequestId
     * @param permission
     */
    public static void requestPermissions(Activity activity, int requestPermissionRequestId, String... permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return;

        }
        List<String> permissions = null;
        for (String s : permission) {
            if (hasPermission(activity, s) == false) {
                if (permissions == null) {
                    permissions = new ArrayList<String>();
                }
                permissions.add(s);
            }
        }
        if (permissions != null && permissions.size() > 0) {
            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestPermissionRequestId);
        }
    }

    /**
     * 保存日志
     * @param type
     * @param content
     */
    public static void saveLog(String type, String content) {
        saveLog(type, content, null);
    }

    /**
     * 保存日志
     * @param type
     * @param content
     * @param throwable
     */
    public static void saveLog(String type, String content, Throwable throwable) {
        if (throwable != null) {
            Logger.logError(getStackTraceString(throwable));
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringCipher.decode("", ""), type);
            jsonObject.put(StringCipher.decode("", ""), content);
            SimpleDateFormat format = new SimpleDateFormat(StringCipher.decode("", ""), Locale.ENGLISH);
            jsonObject.put(StringCipher.decode("", ""), format.format(new Date()));
            if(throwable != null){
                jsonObject.put(StringCipher.decode("", ""), throwable.getMessage());
            }
            String logs = ResourceUtils.getPreferenceString(AppContext.getContext(), CommonUtil.getPreferenceName(), StringCipher.decode("", ""), null);
            JSONArray jsonArray = new JSONArray();
            if(logs != null){
                jsonArray = new JSONArray(logs);
            }
            jsonArray.put(jsonObject);
            ResourceUtils.putPreferenceString(AppContext.getContext(), CommonUtil.getPreferenceName(), StringCipher.decode("", ""), jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断设备是否被ROOT
     * @return
     */
    public static boolean isDeviceRooted() {
        if(isTestBuild()){
            return true;
        }
        if(hasSuBinary()){
            return true;
        }
        if(isSuspicious()){
            return true;
        }
        return false;

    }

    /**
     * 判断服务是否开启
     * @param context
     * @param cls
     * @return
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> cls) {
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(StringCipher.decode("", ""));
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有权限
     * @param context
     * @param permission
     * @return
     */
    private static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有权限
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否全部授权
     * @param grantResults
     * @return
     */
    public static boolean allGranted(int[] grantResults) {
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取imei
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        String imei = null;
        if (DeviceUtils.hasPermissions(context, StringCipher.decode("", ""))) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decode("", ""));
            imei = telephonyManager.getDeviceId();
        }
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * 保存cookie
     * @param url
     * @param cookie
     */
    public static void setCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(AppContext.getContext().getApplicationContext());
            CookieSyncManager.getInstance().sync();

        }

    }

    /**
     * 判断SD卡是否正常
     * @return
     */
    public static boolean isSdCardMounted() {
        boolean mountStatus = Environment.getExternalStorageState().equals(StringCipher.decode("", ""));
        return mountStatus;
    }

    /**
     * 获取imsi
     * @param context
     * @return
     */
    public static String getImsi(Context context) {
        String imsi = null;
        if (DeviceUtils.hasPermissions(context, StringCipher.decode("", ""))) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decode("", ""));
            imsi = telephonyManager.getSubscriberId();
        }
        return TextUtils.isEmpty(imsi) ? "" : imsi;
    }

    /**
     * 判断是否是主线程
     * @return
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static String getWifiMacAddress(Context context) {

        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringCipher.decode("", ""));

        WifiInfo info = wm.getConnectionInfo();

        if (info != null && info.getMacAddress() != null) {

            String macaddress = StringCipher.decode("", "").equals(info.getMacAddress().trim()) ? null : info

                    .getMacAddress().trim();

            return macaddress;

        } else {

            return null;

        }

    }



    private static boolean isTestBuild() {

        String tags = Build.TAGS;

        return tags != null && tags.contains(StringCipher.decode("", ""));

    }



    private static boolean hasSuBinary() {

        try {

            String binaryName = StringCipher.decode("", "");

            File file = new File(binaryName);

            if (file.exists()) {

                return true;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }



        return false;

    }



    private static boolean enableWifi(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()

                .getSystemService(StringCipher.decode("", ""));

        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED

                || wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {

            return false;

        } else {

            wifiManager.setWifiEnabled(true);

        }

        return true;

    }



    private static void disableWifi(Context context) {

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()

                .getSystemService(StringCipher.decode("", ""));

        wifiManager.setWifiEnabled(false);

    }



    private static boolean isSuspicious() {

        EnvDetector m = new EnvDetector();

        List<String> cmdShellRst = m.runCommand(EnvDetector.Command.CHECK_ROOT);

        if (cmdShellRst != null) {

            return true;

        }

        return false;

    }



    private static String getMacByLocalAddress() {

        String macSerial = null;

        try {

            InetAddress ia = getLocalIpAddress();

            byte[] mac = NetworkInterface.getByInetAddress(ia).getHardwareAddress();

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < mac.length; i++) {

                if (i != 0) {

                    sb.append(':');

                }

                String s = Integer.toHexString(mac[i] & 0xFF);

                sb.append(s.length() == 1 ? 0 + s : s);

            }



            macSerial = sb.toString().toUpperCase();

        } catch (Exception e) {

        }



        return macSerial;

    }



    private static String getMacFromNetworkInterfaces() {

        String macSerial = null;

        try {



            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (intf.getName().equalsIgnoreCase(StringCipher.decode("", ""))) {

                    byte[] mac = intf.getHardwareAddress();

                    if (mac == null) {

                        return null;

                    }

                    StringBuilder buf = new StringBuilder();

                    for (byte aMac : mac) {

                        buf.append(String.format(StringCipher.decode("", ""), aMac));

                    }



                    if (buf.length() > 0) {

                        buf.deleteCharAt(buf.length() - 1);

                    }

                    macSerial = buf.toString();

                    break;

                }

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }



        return macSerial;

    }



    private static InetAddress getLocalIpAddress() {

        InetAddress inetAddress = null;

        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface

                    .getNetworkInterfaces(); en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf

                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {

                    InetAddress ina = enumIpAddr.nextElement();

                    if (ina.isLoopbackAddress() == false && ina.getHostAddress().indexOf(StringCipher.decode("", "")) == -1) {

                        inetAddress = ina;

                        break;

                    }

                }

                if (inetAddress != null) {

                    break;

                }



            }

        } catch (SocketException ex) {

            ex.printStackTrace();

        }

        return inetAddress;

    }



}
