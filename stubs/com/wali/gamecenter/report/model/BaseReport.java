// Stand-in for the game-centre report uploader's report model: a report is its named values, sent to ReportManager.
package com.wali.gamecenter.report.model;

import android.content.Context;

import com.wali.gamecenter.report.ReportManager;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseReport {
    public static class Ext {
        public String exname;
        public String from;
    }

    public String ver;
    public String imei;
    final Map<String, String> values = new LinkedHashMap<>();
    private final Ext ext = new Ext();

    BaseReport(Context context) {
        values.put("package", context.getPackageName());
    }

    public Ext getExt() {
        return ext;
    }

    public void setAppid(String appid) {
        values.put("appid", appid);
    }

    public void setClient(String client) {
        values.put("client", client);
    }

    public void setCpChannel(String cpChannel) {
        values.put("cpChannel", cpChannel);
    }

    public void setMd5imei(String md5imei) {
        values.put("md5imei", md5imei);
    }

    public String getMd5imei() {
        return values.get("md5imei");
    }

    public void setUdid(String udid) {
        values.put("udid", udid);
    }

    public void setOaid(String oaid) {
        values.put("oaid", oaid);
    }

    public void send() {
        ReportManager.getInstance().upload(toString());
    }

    @Override
    public String toString() {
        Map<String, String> all = new LinkedHashMap<>(values);
        all.put("ver", ver);
        all.put("imei", imei);
        all.put("exname", ext.exname);
        all.put("from", ext.from);
        return getClass().getSimpleName() + new JSONObject(all);
    }
}
