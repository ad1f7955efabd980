package com.mi.milink.sdk.debug;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.account.manager.MiAccountManager;
import com.mi.milink.sdk.account.manager.MiSimpleAccountManager;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.SimpleRequest;
import com.mi.milink.sdk.base.os.info.DeviceDash;
import com.mi.milink.sdk.base.os.info.NetworkDash;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.util.CommonUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器内部数据监控类
 *
 */
public class InternalDataMonitor extends BaseDataMonitor {

    private static String TAG_PRE = StringCipher.decode("", "");
    private String TAG = TAG_PRE;
    private static InternalDataMonitor sInstance = new InternalDataMonitor();
    private static ConcurrentHashMap<Integer, InternalDataMonitor> monitorMap = new ConcurrentHashMap<>();
    private byte alarmArriveTimes = 0;

    private int appId;
    private long mLastUploadTime = 0;

    private InternalDataMonitor() {
        super(TAG_PRE);
        appId = Global.getClientAppInfo().getAppId();
        TAG += appId;

        if (appId == 20002) {
            mSamplingStatisticsSwitch = false;
        } else {
            mSamplingStatisticsSwitch = true;
        }

    }

    private InternalDataMonitor(int appId) {
        super(TAG_PRE);
        this.appId = appId;

        if (appId == 20002) {
            mSamplingStatisticsSwitch = false;
        } else {
            mSamplingStatisticsSwitch = true;
        }
    }

    public static InternalDataMonitor getInstance() {
        return sInstance;
    }

    public static InternalDataMonitor getInstance(int appId) {

        InternalDataMonitor result = monitorMap.get(appId);
        if (result == null) {
            result = new InternalDataMonitor(appId);
            monitorMap.put(appId, result);
        }
        return result;
    }

    @Override
    protected boolean doPostData() {

        if (mMonitorItemMap.isEmpty()) {
            MiLinkLog.v(TAG, StringCipher.decode("", ""));
            MiLinkLog.w(TAG, StringCipher.decode("", ""));
            return false;
        }

        if (System.currentTimeMillis() - mLastUploadTime < 5 * 60 * 1000) {
            MiLinkLog.v(TAG, StringCipher.decode("", ""));
            return true;
        }

        if (!NetworkDash.isAvailable()) {
            MiLinkLog.v(TAG,  StringCipher.decode("", ""));
            return false;
        }

        ConcurrentHashMap<String, List<MonitorItem>> temp = new ConcurrentHashMap<>();
        temp.putAll(mMonitorItemMap);
        mMonitorItemMap.clear();

        if (!TextUtils.isEmpty(MiAccountManager.getInstance().getUserId())
                || MiSimpleAccountManager.hasInit) {

            String content = this.toJson(temp);
            MiLinkLog.v(TAG,  StringCipher.decode("", "") + Thread.currentThread().getId() + StringCipher.decode("", "") + content);

            if (!TextUtils.isEmpty(content)) {
                mLastUploadTime = System.currentTimeMillis();

                Map<String, String> globalParameters = new HashMap<>();
                globalParameters.put(StringCipher.decode("", ""), content);

                if (!ClientAppInfo.isTestChannel()) {
                    try {
                        SimpleRequest.LengthPair lengthPair = new SimpleRequest.LengthPair();
                        SimpleRequest.StringContent response = SimpleRequest.postAsString(getStatisticServerAddr(), globalParameters, null, true, lengthPair);
                        TrafficMonitor.getInstance().traffic(StringCipher.decode("", ""), lengthPair.compressLength);
                        TrafficMonitor.getInstance().print();
                        TrafficMonitor.getInstance().printDetail();
                        if (null != response) {
                            MiLinkLog.v(TAG,  StringCipher.decode("", "") + response.getBody());
                            return false;
                        }
                    } catch (Exception e) {
                        MiLinkLog.v(TAG,  StringCipher.decode("", ""));
                    }

                    try {
                        SimpleRequest.LengthPair lengthPair = new SimpleRequest.LengthPair();
                        SimpleRequest.StringContent response = SimpleRequest.postAsString(getStatisticServerIp(), globalParameters, null, true, getStatisticServerHost(), lengthPair);
                        TrafficMonitor.getInstance().traffic(StringCipher.decode("", ""), lengthPair.compressLength);
                        TrafficMonitor.getInstance().print();
                        TrafficMonitor.getInstance().printDetail();
                        if (null != response) {
                            MiLinkLog.v(TAG, StringCipher.decode("", "") + response.getBody());
                            return false;
                        }
                    } catch (Exception e) {
                        MiLinkLog.v(TAG, StringCipher.decode("", ""));
                    }

                    // 上传不成功, 将上报的数据又放会到内存中
                    MiLinkLog.v(TAG,  StringCipher.decode("", ""));
                    mMonitorItemMap.putAll(temp);
                }
            }
        }
        return false;
    }

    public void doPostDataAtOnce() {
        MiLinkLog.w(TAG,  StringCipher.decode("", ""));
        startUpload(0L);
    }

    /**
     * 每收到两次闹钟就立即上报一次
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public synchronized void onAlarmArrive() {
        mLoopPost = false;
        if (++alarmArriveTimes >= 2) {
            doPostDataAtOnce();
            alarmArriveTimes = 0;
        }
    }

    /**
     * 转换成json数据
     */
    @Override
    protected String toJson(ConcurrentHashMap<String, List<MonitorItem>> temp) {
        String result = "";
        if (temp != null) {
            JSONObject json;
            try {
                JSONObject head = new JSONObject();
                head.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                head.put(StringCipher.decode("", ""), String.valueOf(this.appId));
                head.put(StringCipher.decode("", ""), MiAccountManager.getInstance().getUserId());
                head.put(StringCipher.decode("", ""), String.valueOf(Global.getClientAppInfo(this.appId).getVersionCode()));
                head.put(StringCipher.decode("", ""), String.valueOf(Global.getMiLinkVersion()));
                head.put(StringCipher.decode("", ""), StringCipher.decode("", "") + Build.VERSION.RELEASE);
                head.put(StringCipher.decode("", ""), CommonUtils.miuiSHA1(DeviceDash.getInstance().getDeviceId()));
                head.put(StringCipher.decode("", ""), Build.MODEL);
                head.put(StringCipher.decode("", ""), Global.getClientAppInfo(this.appId).getReleaseChannel());

                JSONArray protocolItems = new JSONArray();
                Set<String> keys = ((AbstractMap<String, List<MonitorItem>>) temp).keySet();
                Iterator<String> keyIterator = keys.iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    List<MonitorItem> items = temp.get(key);

                    json = new JSONObject();
                    json.put(StringCipher.decode("", ""), key);

                    JSONArray waste = new JSONArray();
                    JSONArray accip = new JSONArray();
                    JSONArray port = new JSONArray();
                    JSONArray apn = new JSONArray();
                    JSONArray apnType = new JSONArray();
                    JSONArray clientIp = new JSONArray();
                    JSONArray clientIsp = new JSONArray();
                    JSONArray errors = new JSONArray();

                    Iterator<MonitorItem> itemIterator = items.iterator();
                    MonitorItem item;
                    int success = 0;
                    int fail = 0;
                    while (itemIterator.hasNext()) {
                        item = itemIterator.next();
                        if (item.isSuccess) {
                            success++;

                            if (item.waste >= 0) {
                                waste.put(item.waste);
                            }

                            if (!TextUtils.isEmpty(item.accip)) {
                                accip.put(item.accip);
                                port.put(item.port);
                                apn.put(item.apn);
                                apnType.put(item.apnType);
                                if ( StringCipher.decode("", "").equals(item.cmd)
                                        || StringCipher.decode("", "").equals(item.cmd)) {
                                    clientIp.put(item.clientIp);
                                    clientIsp.put(item.clientIsp);
                                }
                            }

                        } else {
                            fail++;
                            JSONObject error = new JSONObject();
                            error.put(StringCipher.decode("", ""), item.apn);
                            error.put(StringCipher.decode("", ""), item.apnType);
                            if (!TextUtils.isEmpty(item.accip)) {
                                error.put(StringCipher.decode("", ""), item.accip);
                            }
                            if (item.port > 0) {
                                error.put(StringCipher.decode("", ""), item.port);
                            }

                            error.put(StringCipher.decode("", ""), item.errorCode);
                            error.put(StringCipher.decode("", ""), item.seq);
                            error.put(StringCipher.decode("", ""), item.waste);
                            errors.put(error);
                        }
                    }

                    json.put(StringCipher.decode("", ""), success);

                    if (waste.length() > 0) {
                        json.put(StringCipher.decode("", ""), waste);
                    }

                    if (accip.length() > 0) {
                        json.put(StringCipher.decode("", ""), accip);
                    }

                    if (port.length() > 0) {
                        json.put(StringCipher.decode("", ""), port);
                    }
                    if (apn.length() > 0) {
                        json.put(StringCipher.decode("", ""), apn);
                    }

                    if (apnType.length() > 0) {
                        json.put(StringCipher.decode("", ""), apnType);
                    }

                    if (clientIp.length() > 0) {
                        json.put(StringCipher.decode("", ""), clientIp);
                    }

                    if (clientIsp.length() > 0) {
                        json.put(StringCipher.decode("", ""), clientIsp);
                    }

                    json.put(StringCipher.decode("", ""), fail);
                    json.put(StringCipher.decode("", ""), errors);
                    protocolItems.put(json);
                }

                if (protocolItems.length() > 0) {
                    head.put(StringCipher.decode("", ""), protocolItems);
                    result = head.toString();
                }
            } catch (JSONException e) {
                MiLinkLog.e(TAG,  StringCipher.decode("", ""), e);
            }
        }

        return result;
    }


}
