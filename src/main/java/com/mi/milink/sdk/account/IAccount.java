package com.mi.milink.sdk.account;

/** The user's credentials for the long connection: the app's service token, and the connection's own B2 token. */
public interface IAccount {
    /**
     * Cleared by logoffMiLink, which leaves the user id and service token in place.
     */
    String getB2Token();

    String getServiceToken();

    String getSSecurity();

    String getUserId();

    void setUserId(String userId);

    void setServiceToken(String serviceToken);

    void setSSecurity(String sSecurity);

    void setFastLoginExtra(byte[] extra);

    /**
     * May do nothing: a signed-in account keeps the tokens from its sign-in.
     */
    void generateServiceTokenAndSSecurity();

    /** The credentials changed: keep them. */
    void dataChange();

    /** Forgets the user. */
    void logoff();

    /** Forgets the connection's session only. */
    void logoffMiLink();
}
