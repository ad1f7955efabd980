package com.alipay.security.mobile.module.http.model;

import java.util.Map;

/** A device registration for the risk server: the tokens held, the app's device ids, and the fingerprint. */
public class RemoteRequest {
    /**
     * Public fields with no checks; any of them may be left null.
     */
    public String token;
    public String securityToken;
    public String localToken;
    public String clientType;
    public String wsidTaobao;
    public String wsidAlipay;
    public String appName;
    public String wsid;
    public String wsig;
    public Map<String, String> deviceInfo;
}
