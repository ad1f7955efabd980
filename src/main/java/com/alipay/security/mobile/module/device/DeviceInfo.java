package com.alipay.security.mobile.module.device;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceInfo  {
   
   private static DeviceInfo instance = new DeviceInfo();
   
   private DeviceInfo() {
      
   }
   
   private static String getLocalIpAddress() {
      try {
         for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
            NetworkInterface netI = enNetI.nextElement();
            
            for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements();) {
               InetAddress inetAddress = enumIpAddr.nextElement();
               if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) { return inetAddress.getHostAddress()
                     .toString(); }
            }
         }
      } catch (Throwable ex) {
      }
      return "";
   }
   
   public static DeviceInfo getInstance() {
      return instance;
   }
   
   private static String getBluetoothAddressReflective(BluetoothAdapter adapter) {
      try {
         Field field = BluetoothAdapter.class.getDeclaredField(StringCipher.decrypt("",""));
         field.setAccessible(true);
         Object bluetoothManagerService = field.get(adapter);
         if (bluetoothManagerService == null) return null;
         Method getAddress = bluetoothManagerService.getClass()
               .getDeclaredMethod(StringCipher.decrypt("",""));
         getAddress.setAccessible(true);
         Object address = getAddress.invoke(bluetoothManagerService);
         if (address != null && address instanceof String) { return (String) address; }
      } catch (Throwable e) {
      }
      return null;
   }
   
   public static String getDeviceId(Context ctx) {
      if (lacksPermission(ctx, StringCipher.decrypt("",""))) return "";
      String deviceId = null;
      try {
         if (ctx != null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringCipher.decrypt("",""));
            if (tm != null) deviceId = tm.getDeviceId();
         }
      } catch (Throwable ex) {
      }
      return deviceId == null ? "" : deviceId;
   }
   
   private static boolean lacksPermission(Context context, String permission) {
      int hasPerm = context.getPackageManager()
            .checkPermission(permission, context.getPackageName());
      boolean result = hasPerm == PackageManager.PERMISSION_GRANTED;
      return !result;
   }
   
   public static String getDataAvailableSpace() {
      try {
         StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
         long blockSize = sf.getBlockSize();
         long availableBlocks = sf.getAvailableBlocks();
         long availableDataSize = availableBlocks * blockSize;
         return String.valueOf(availableDataSize);
      } catch (Throwable t) {
      }
      return String.valueOf(0);
   }
   
   public static String getSubscriberId(Context ctx) {
      if (lacksPermission(ctx, StringCipher.decrypt("",""))) return "";
      String subscriberId = "";
      try {
         if (ctx != null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringCipher.decrypt("",""));
            if (tm != null) subscriberId = tm.getSubscriberId();
         }
      } catch (Throwable ex) {
      }
      return subscriberId == null ? "" : subscriberId;
   }
   
   public static String getExternalAvailableSpace() {
      try {
         String state = Environment.getExternalStorageState();
         if (StringCipher.decrypt("","").equals(state)) {
            File sdcardDir = CommonUtils.getEnvironmentDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            return String.valueOf(availCount * blockSize);
         }
      } catch (Throwable t) {
      }
      return String.valueOf(0);
   }
   
   public static String getAdbEnabledFlag(Context ctx) {
      int flag = 0;
      try {
         ContentResolver cr = ctx.getContentResolver();
         flag = Settings.System.getInt(cr, StringCipher.decrypt("",""), 0);
      } catch (Throwable t) {
      }
      return (flag == 1) ? StringCipher.decrypt("","") : StringCipher.decrypt("","");
   }
   
   public static String getReservedEmpty() {
      return "";
   }
   
   public static String getAudioProfile(Context ctx) {
      JSONObject obj = new JSONObject();
      try {
         AudioManager am = (AudioManager) ctx.getSystemService(StringCipher.decrypt("",""));
         boolean isMute = am.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
         int volumeVoiceCall = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
         int volumeSystemCall = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
         int volumeRing = am.getStreamVolume(AudioManager.STREAM_RING);
         int volumeMusic = am.getStreamVolume(AudioManager.STREAM_MUSIC);
         int volumeAlarm = am.getStreamVolume(AudioManager.STREAM_ALARM);
         obj.put(StringCipher.decrypt("",""), String.valueOf(isMute ? 1 : 0));
         obj.put(StringCipher.decrypt("",""), String.valueOf(volumeVoiceCall));
         obj.put(StringCipher.decrypt("",""), String.valueOf(volumeSystemCall));
         obj.put(StringCipher.decrypt("",""), String.valueOf(volumeRing));
         obj.put(StringCipher.decrypt("",""), String.valueOf(volumeMusic));
         obj.put(StringCipher.decrypt("",""), String.valueOf(volumeAlarm));
      } catch (Throwable t) {
         // nothing
      }
      return obj.toString();
   }
   
   public static String getCpuSerial() {
      String cpuSerial = StringCipher.decrypt("","");
      InputStreamReader isr = null;
      LineNumberReader lnr = null;
      FileInputStream inputStream = null;
      try {
         inputStream = new FileInputStream(new File(StringCipher.decrypt("","")));
         isr = new InputStreamReader(inputStream);
         lnr = new LineNumberReader(isr);
         for (int i = 1;i < 100;i++) {
            String str = lnr.readLine();
            if (str == null) break;
            if (str.indexOf(StringCipher.decrypt("","")) >= 0) {
               cpuSerial = str.substring(str.indexOf(StringCipher.decrypt("","")) + 1, str.length());
               cpuSerial = cpuSerial.trim();
               break;
            }
         }
      } catch (Throwable t) {
         // nothing....
      } finally {
         if (lnr != null) {
            try {
               lnr.close();
            } catch (Throwable ignored) {
            }
         }
         if (isr != null) {
            try {
               isr.close();
            } catch (Throwable ignored) {
            }
         }
         if (inputStream == null) {
            // nothing
         } else {
            try {
               inputStream.close();
            } catch (Throwable ignored) {
            }
         }
      }
      return cpuSerial == null ? "" : cpuSerial;
   }
   
   public static String getNetworkOperatorName(Context ctx) {
      String networkOperatorName = null;
      try {
         if (ctx != null) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringCipher.decrypt("",""));
            if (tm != null) networkOperatorName = tm.getNetworkOperatorName();
         }
      } catch (Throwable t) {
         // nothing
      }
      if (networkOperatorName == null || StringCipher.decrypt("","").equals(networkOperatorName))
         return "";
      return networkOperatorName;
   }
   
   public static String getSensorFingerprint(Context ctx) {
      String fingerprint = null;
      try {
         if (ctx != null) {
            SensorManager sm = (SensorManager) ctx.getSystemService(StringCipher.decrypt("",""));
            if (sm != null) {
               List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
               if (sensors != null && sensors.size() > 0) {
                  StringBuilder sb = new StringBuilder();
                  for (Sensor sensor : sensors) {
                     sb.append(sensor.getName());
                     sb.append(sensor.getVersion());
                     sb.append(sensor.getVendor());
                  }
                  fingerprint = CommonUtils.digestHex(sb.toString());
               }
            }
         }
      } catch (Throwable t) {
         // nothing
      }
      if (fingerprint == null) return "";
      return fingerprint;
   }
   
   public static String getMacAddressFromSystem() {
      String macAddress = getFileMacAddress();
      if (!CommonUtils.isBlank(macAddress)) return macAddress;
      return getFileMacAddressSearch();
   }
   
   public static String getSensorsJson(Context ctx) {
      JSONArray arr = new JSONArray();
      try {
         if (ctx != null) {
            SensorManager sm = (SensorManager) ctx.getSystemService(StringCipher.decrypt("",""));
            if (sm != null) {
               List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
               if (sensors != null && sensors.size() > 0) {
                  for (Sensor sensor : sensors) {
                     if (sensor == null) {
                        // nothing
                     } else {
                        JSONObject sensorObj = new JSONObject();
                        sensorObj.put(StringCipher.decrypt("",""), sensor.getName());
                        sensorObj.put(StringCipher.decrypt("",""), sensor.getVersion());
                        sensorObj.put(StringCipher.decrypt("",""), sensor.getVendor());
                        arr.put(sensorObj);
                     }
                  }
               }
            }
         }
      } catch (Throwable t) {
         // nothing
      }
      return arr.toString();
   }
   
   public static String getKernelField() {
      FileReader freader = null;
      BufferedReader reader = null;
      try {
         freader = new FileReader(StringCipher.decrypt("",""));
         reader = new BufferedReader(freader);
         String line = reader.readLine();
         String[] field = line.split(StringCipher.decrypt("",""), 2);
         if (field != null && field.length > 1) return field[1];
      } catch (Throwable t) {
         // nothing
      } finally {
         if (freader != null) try {
            freader.close();
         } catch (Throwable ignored) {
         }
         if (reader == null) {
            // nothing
         } else
            try {
               reader.close();
            } catch (Throwable ignored) {
         }
      }
      return "";
   }
   
   public static String getScreenResolution(Context ctx) {
      try {
         DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
         return Integer.toString(dm.widthPixels) + StringCipher.decrypt("","")
               + Integer.toString(dm.heightPixels);
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getMemTotal() {
      long retSize = 0;
      FileReader localReader = null;
      BufferedReader bufferedReader = null;
      try {
         localReader = new FileReader(StringCipher.decrypt("",""));
         bufferedReader = new BufferedReader(localReader, 8192);
         String totalMemory = bufferedReader.readLine();
         if (totalMemory != null) {
            String[] array = totalMemory.split(StringCipher.decrypt("",""));
            if (array != null && array.length > 1) retSize = Integer.parseInt(array[1]);
         }
      } catch (Throwable t) {
         // nothing
      } finally {
         if (localReader != null) try {
            localReader.close();
         } catch (Throwable ex) {
         }
         if (bufferedReader == null) {
            // nothing
         } else
            try {
               bufferedReader.close();
            } catch (Throwable ex) {
         }
      }
      return String.valueOf(retSize);
   }
   
   public static String getScreenWidth(Context ctx) {
      try {
         int i = ctx.getResources().getDisplayMetrics().widthPixels;
         return i + "";
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getTotalDataStorage() {
      try {
         StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
         long blockSize = sf.getBlockSize();
         long totalBlocks = sf.getBlockCount();
         long totalDataSize = totalBlocks * blockSize;
         return String.valueOf(totalDataSize);
      } catch (Throwable t) {
      }
      return String.valueOf(0);
   }
   
   public static String getScreenHeight(Context ctx) {
      try {
         int height = ctx.getResources().getDisplayMetrics().heightPixels;
         return height + "";
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getExternalTotalSpace() {
      try {
         String state = Environment.getExternalStorageState();
         if (StringCipher.decrypt("","").equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long bCount = sf.getBlockCount();
            return String.valueOf(bCount * blockSize);
         }
      } catch (Throwable t) {
         // nothing
      }
      return String.valueOf(0);
   }
   
   public static String getWifiMacAddress(Context context) {
      if (lacksPermission(context, StringCipher.decrypt("",""))) return "";
      String macAddress = "";
      try {
         WifiManager wifiMgr = (WifiManager) context.getSystemService(StringCipher.decrypt("",""));
         WifiInfo wi = wifiMgr.getConnectionInfo();
         macAddress = wi.getMacAddress();
         if (macAddress == null || macAddress.length() == 0 || StringCipher.decrypt("","").equals(macAddress))
            return getWlanMacAddress();
      } catch (Throwable t) {
      }
      return macAddress;
   }
   
   public static String getSystemPropertyReflective() {
      String result = "";
      try {
         Class<?> clazz = Class.forName(StringCipher.decrypt("",""));
         Object obj = clazz.newInstance();
         Method getMethod = clazz.getMethod(StringCipher.decrypt("",""), String.class, String.class);
         result = (String) getMethod.invoke(obj, StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      } catch (Throwable ignore) {
      }
      if (result == null) return "";
      return result;
   }
   
   public static String getSimOperator(Context context) {
       try {
           String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
           return operator == null ? "" : operator;
       } catch (Exception e) {
           return "";
       }
   }

   public static String getSimSerialNumber(Context context) {
      if (lacksPermission(context, StringCipher.decrypt("",""))) return "";
      String sn;
      try {
         TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decrypt("",""));
         sn = telephonyManager.getSimSerialNumber();
      } catch (Throwable t) {
         return "";
      }
      try {
         if (sn == null || (sn != null && sn.length() == 0)) return "";
      } catch (Throwable t) {
      }
      return sn;
   }
   
   public static String getBuildSerial() {
      String buildSerial = "";
      try {
         buildSerial = Build.SERIAL;
      } catch (Throwable ignore) {
      }
      return buildSerial == null ? "" : buildSerial;
   }
   
   public static String getAndroidId(Context ctx) {
      String androidId = "";
      try {
         ContentResolver cr = ctx.getContentResolver();
         androidId = Settings.Secure.getString(cr, StringCipher.decrypt("",""));
      } catch (Throwable t) {
         // nothing
      }
      return androidId == null ? "" : androidId;
   }
   
   public static String getLocale() {
      String locale = "";
      try {
         locale = Locale.getDefault().toString();
      } catch (Throwable t) {
      }
      return locale == null ? "" : locale;
   }
   
   public static String getDeviceUniqueId(Context context) {
      if (lacksPermission(context, StringCipher.decrypt("",""))) return "";
      String duid = getBluetoothAddress();
      try {
         if (duid == null || duid.length() == 0 || StringCipher.decrypt("","").equals(duid)) {
            ContentResolver cr = context.getContentResolver();
            duid = Settings.Secure.getString(cr, StringCipher.decrypt("",""));
         }
         if (duid == null) duid = "";
      } catch (Throwable t) {
      }
      return duid;
   }
   
   public static String getTimeZoneName() {
      String timeZoneName = "";
      try {
         TimeZone tz = TimeZone.getDefault();
         timeZoneName = tz.getDisplayName(false, TimeZone.SHORT);
      } catch (Throwable t) {
      }
      return timeZoneName == null ? "" : timeZoneName;
   }
   
   public static String getNetworkTypeCode(Context ctx) {
      try {
         TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringCipher.decrypt("",""));
         if (tm != null) return String.valueOf(tm.getNetworkType());
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getBootTime() {
      try {
         long bootTimeTemp = System.currentTimeMillis() - SystemClock.elapsedRealtime();
         long bootTime = bootTimeTemp - bootTimeTemp % 1000;
         return bootTime + "";
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getWifiBssid(Context ctx) {
      if (lacksPermission(ctx, StringCipher.decrypt("",""))) return "";
      String bssid = "";
      try {
         WifiManager wifiMgr = (WifiManager) ctx.getSystemService(StringCipher.decrypt("",""));
         boolean isWifiEnabled = wifiMgr.isWifiEnabled();
         if (isWifiEnabled) {
            WifiInfo info = wifiMgr.getConnectionInfo();
            String bssidTemp = info.getBSSID();
            bssid = bssidTemp;
         }
      } catch (Throwable t) {
      }
      return bssid == null ? "" : bssid;
   }
   
   public static String getUptime() {
      try {
         long uptime = SystemClock.elapsedRealtime();
         return uptime + "";
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getNetworkInfoString(Context context) {
      String networkTypeName = "";
      try {
         networkTypeName = getNetworkTypeName(context);
         String networkTypeIp = getLocalIpAddress();
         if (CommonUtils.isNotBlank(networkTypeName) && CommonUtils.isNotBlank(networkTypeIp))
            networkTypeName = networkTypeName + StringCipher.decrypt("","") + getLocalIpAddress();
         else networkTypeName = "";
      } catch (Throwable t) {
      }
      return networkTypeName;
   }
   
   public static String getRootIndicators() {
      try {
         StringBuilder buffer = new StringBuilder();
         String split = StringCipher.decrypt("","");
         String[] indicatorFiles = { StringCipher.decrypt("",""), StringCipher.decrypt("",""),
               StringCipher.decrypt("",""), StringCipher.decrypt("",""), StringCipher.decrypt("",""),
               StringCipher.decrypt("",""), StringCipher.decrypt("","") };
         buffer.append(split + StringCipher.decrypt("",""));
         for (String indicatorFile : indicatorFiles) {
            File file = new File(indicatorFile);
            if (file.exists()) buffer.append(StringCipher.decrypt("",""));
            else buffer.append(StringCipher.decrypt("",""));
         }
         return buffer.toString();
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getLockScreenTimestamp(Context ctx) {
      try {
         KeyguardManager km = (KeyguardManager) ctx.getSystemService(StringCipher.decrypt("",""));
         if (!km.isKeyguardSecure()) return StringCipher.decrypt("","");
         StringBuilder builder = new StringBuilder();
         long timestamp = 0;
         String[] files = { StringCipher.decrypt("",""), StringCipher.decrypt("",""),
               StringCipher.decrypt("",""), StringCipher.decrypt("",""),
               StringCipher.decrypt("","") };
         for (String file : files) {
            long tim = -1;
            try {
               tim = new File(file).lastModified();
            } catch (Throwable t) {
            }
            timestamp = Math.max(tim, timestamp);
         }
         return builder.append(StringCipher.decrypt("","")).append(timestamp).toString();
      } catch (Throwable ex) {
         return "";
      }
   }
   
   public static String getHookFrameworkFlag() {
      String split = StringCipher.decrypt("","");
      String[] hooks = { StringCipher.decrypt("","") };
      StringBuilder builder = new StringBuilder();
      builder.append(split).append(StringCipher.decrypt("",""));
      for (String hook : hooks) {
         try {
            Class.forName(hook);
            builder.append(StringCipher.decrypt("",""));
         } catch (Throwable t) {
            builder.append(StringCipher.decrypt("",""));
         }
      }
      return builder.toString();
   }
   
   public static String getBatteryStatus(Context context) {
      try {
         Intent batteryStatus = context
               .registerReceiver(null, new IntentFilter(
                     StringCipher.decrypt("","")));
         int level = batteryStatus.getIntExtra(StringCipher.decrypt("",""), -1);
         int status = batteryStatus.getIntExtra(StringCipher.decrypt("",""), -1);
         boolean isCharging = ((status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL));
         return ((isCharging) ? StringCipher.decrypt("","") : StringCipher.decrypt("","")) + StringCipher.decrypt("","")
               + level;
      } catch (Throwable t) {
      }
      return "";
   }
   
   public static String getEmulatorFileFlags() {
      String split = StringCipher.decrypt("","");
      StringBuilder builder = new StringBuilder();
      Map<String, String> emulatorFiles = new LinkedHashMap<String, String>();
      emulatorFiles.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      emulatorFiles.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      emulatorFiles.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      builder.append(split).append(StringCipher.decrypt("",""));
      for (String file : emulatorFiles.keySet()) {
         LineNumberReader reader = null;
         char flag = '0';
         try {
            reader = new LineNumberReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            while ((line = reader.readLine()) != null) {
               if (line.toLowerCase().contains(emulatorFiles.get(file))) {
                  flag = '1';
                  break;
               }
            }
            builder.append(flag);
         } catch (Throwable t) {
            builder.append('0');
         } finally {
            if (reader != null) {
               try {
                  reader.close();
               } catch (Throwable e) {
               }
            }
         }
      }
      return builder.toString();
   }
   
   private static String getNetworkTypeName(Context aContext) {
      if (lacksPermission(aContext, StringCipher.decrypt("",""))) return "";
      String info = null;
      try {
         ConnectivityManager connectivity = (ConnectivityManager) aContext
               .getSystemService(StringCipher.decrypt("",""));
         NetworkInfo active = connectivity.getActiveNetworkInfo();
         if (active != null) {
            switch (active.getType()) {
               case ConnectivityManager.TYPE_MOBILE:
                  switch (active.getSubtype()) {
                     case TelephonyManager.NETWORK_TYPE_HSDPA:
                     case TelephonyManager.NETWORK_TYPE_HSUPA:
                     case TelephonyManager.NETWORK_TYPE_UMTS:
                     case TelephonyManager.NETWORK_TYPE_EVDO_0:
                     case TelephonyManager.NETWORK_TYPE_EVDO_A:
                     case TelephonyManager.NETWORK_TYPE_HSPA:
                     case TelephonyManager.NETWORK_TYPE_EVDO_B:
                     case TelephonyManager.NETWORK_TYPE_EHRPD:
                     case TelephonyManager.NETWORK_TYPE_HSPAP:
                        info = StringCipher.decrypt("","");
                        break;
                     case TelephonyManager.NETWORK_TYPE_GPRS:
                     case TelephonyManager.NETWORK_TYPE_EDGE:
                     case TelephonyManager.NETWORK_TYPE_CDMA:
                     case TelephonyManager.NETWORK_TYPE_1xRTT:
                     case TelephonyManager.NETWORK_TYPE_IDEN:
                        info = StringCipher.decrypt("","");
                        break;
                     case TelephonyManager.NETWORK_TYPE_LTE:
                        info = StringCipher.decrypt("","");
                        break;
                     default:
                        info = StringCipher.decrypt("","");
                        break;
                  }
                  break;
               case ConnectivityManager.TYPE_WIFI:
                  info = StringCipher.decrypt("","");
                  break;
               default:
                  break;
            }
         }
      } catch (Throwable t) {
      }
      return info;
   }
   
   public static String getBuildPropertyFlags() {
      String split = StringCipher.decrypt("","");
      StringBuilder builder = new StringBuilder();
      builder.append(split).append(StringCipher.decrypt("",""));
      Map<String, String> properties = new LinkedHashMap<String, String>();
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      for (String key : properties.keySet()) {
         try {
            Field field = Build.class.getField(key);
            String value = (String) field.get(null);
            String propertyValue = properties.get(key);
            char flag = '0';
            if (value != null && value.toLowerCase().contains(propertyValue)) flag = '1';
            builder.append(flag);
         } catch (Throwable t) {
            builder.append('0');
         }
      }
      return builder.toString();
   }
   
   public static String getSystemPropertyFlags() {
      String split = StringCipher.decrypt("","");
      StringBuilder builder = new StringBuilder();
      builder.append(split).append(StringCipher.decrypt("",""));
      Map<String, String> properties = new LinkedHashMap<String, String>();
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      properties.put(StringCipher.decrypt("",""), StringCipher.decrypt("",""));
      for (String key : properties.keySet()) {
         String propertyValue = properties.get(key);
         String property = CommonUtils.reflectiveStringCall(key, "");
         char flag = '0';
         if (property != null && property.contains(propertyValue)) flag = '1';
         builder.append(flag);
      }
      return builder.toString();
   }
   
   private static String getWlanMacAddress() {
      try {
         List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
         if (networkInterfaces != null) {
            for (NetworkInterface iface : networkInterfaces) {
               if (iface != null && iface.getName() != null
                     && iface.getName().equalsIgnoreCase(StringCipher.decrypt("",""))) {
                  byte[] macArray = iface.getHardwareAddress();
                  if (macArray == null) return StringCipher.decrypt("","");
                  StringBuilder buf = new StringBuilder();
                  for (byte mac : macArray) {
                     buf.append(String.format(StringCipher.decrypt("",""), mac & 0xFF));
                  }
                  if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                  return buf.toString();
               }
            }
         }
      } catch (Throwable t) {
      }
      return StringCipher.decrypt("","");
   }
   
   private static String getFileMacAddress() {
      String file = StringCipher.decrypt("","");
      BufferedReader buf = null;
      FileReader reader = null;
      try {
         reader = new FileReader(file);
         buf = new BufferedReader(reader, 8 * 1024);
         String mac = buf.readLine();
         if (!CommonUtils.isBlank(mac)) {
            mac = mac.trim();
            return mac;
         }
      } catch (Throwable t) {
      } finally {
         if (buf != null) try {
            buf.close();
         } catch (Throwable t) {
         }
         if (reader == null) {
            // nothing
         } else
            try {
               reader.close();
            } catch (Throwable t) {
         }
      }
      return "";
   }
   
   private static String getFileMacAddressSearch() {
      String file = StringCipher.decrypt("","");
      BufferedReader buf = null;
      FileReader reader = null;
      String mac = "";
      try {
         reader = new FileReader(file);
         buf = new BufferedReader(reader, 8 * 1024);
         String tmp;
         while ((tmp = buf.readLine()) != null) {
            if (!CommonUtils.isBlank(tmp)) {
               String[] fields = tmp.split(StringCipher.decrypt("",""));
               if (fields != null && fields.length > 1 && fields[0].contains(StringCipher.decrypt("",""))) {
                  mac = fields[1].trim();
                  break;
               }
            }
         }
      } catch (Throwable t) {
      } finally {
         if (reader != null) try {
            reader.close();
         } catch (Throwable t) {
         }
         if (buf == null) {
            // nothing
         } else
            try {
               buf.close();
            } catch (Throwable t) {
         }
      }
      return mac;
   }
   
   private static String getBluetoothAddress() {
      BluetoothAdapter adapter = null;
      String bluetoothAddress = "";
      try {
         adapter = BluetoothAdapter.getDefaultAdapter();
         if (adapter == null) {
            // nothing
         } else {
            boolean enabled = adapter.isEnabled();
            if (!enabled) {
               return "";
            } else bluetoothAddress = adapter.getAddress();
         }
      } catch (Throwable t) {
      }
      if (bluetoothAddress == null || bluetoothAddress.endsWith(StringCipher.decrypt("",""))) {
         try {
            bluetoothAddress = getBluetoothAddressReflective(adapter);
         } catch (Throwable ignored) {
         }
      }
      return bluetoothAddress == null ? "" : bluetoothAddress;
   }
   
   public final String getFileCount() {
      try {
         return String.valueOf(new File(StringCipher.decrypt("","")).listFiles(new DeviceFileFilter(this)).length);
      } catch (Throwable t) {
         return StringCipher.decrypt("","");
      }
   }

   public static String getDefaultValue() {
      return "";
   }

   public static boolean isRooted() {
      for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
         if (new File(path).exists()) {
            return true;
         }
      }
      return Build.TAGS != null && Build.TAGS.contains("test-keys");
   }

   public static boolean isEmulator(Context context) {
      return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator");
   }

   public static String getBoard() {
      return Build.BOARD;
   }

   public static String getBrand() {
      return Build.BRAND;
   }

   public static String getDevice() {
      return Build.DEVICE;
   }

   public static String getDisplay() {
      return Build.DISPLAY;
   }

   public static String getIncremental() {
      return Build.VERSION.INCREMENTAL;
   }

   public static String getManufacturer() {
      return Build.MANUFACTURER;
   }

   public static String getModel() {
      return Build.MODEL;
   }

   public static String getProduct() {
      return Build.PRODUCT;
   }

   public static String getRelease() {
      return Build.VERSION.RELEASE;
   }

   public static String getSdkVersion() {
      return String.valueOf(Build.VERSION.SDK_INT);
   }

   public static String getTags() {
      return Build.TAGS;
   }

   public static String getBuildProperty() {
      return Build.FINGERPRINT;
   }
}
