package com.alipay.security.mobile.module.http.model;

/** The risk server's answer to a registration: the ids and values it gives the device. */
public class RemoteResponse {
    /**
     * Public fields filled from the server's answer; unset ones stay null or false.
     */
    public boolean success;
    public String resultCode;
    public String primaryId;
    public String tertiaryId;
    public String token;
    public String flagValue;
    public String value;
    public String valueD;
    public String valueE;
    public String valueF;
    public String valueG;
}
