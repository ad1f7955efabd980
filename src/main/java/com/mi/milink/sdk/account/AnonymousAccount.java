/*
 * Keeps a guest's credentials in plain fields that the interface's getters and setters read and
 * write, with no storage of its own. generateServiceTokenAndSSecurity fills both tokens with
 * random UUID text, and logoff clears the user, both tokens and, through logoffMiLink, the B2
 * token.
 */
package com.mi.milink.sdk.account;

import java.util.UUID;

/** A guest: local random credentials; the user id and session come from the server's guest login. */
public class AnonymousAccount implements IAccount {
    /**
     * Package-private, so MiAccount in the same package can load these fields from preferences and
     * save them back.
     */
    String userId;
    String serviceToken;
    String sSecurity;
    String b2Token;
    byte[] fastLoginExtra;

    @Override
    public String getB2Token() {
        return b2Token;
    }

    @Override
    public String getServiceToken() {
        return serviceToken;
    }

    @Override
    public String getSSecurity() {
        return sSecurity;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    @Override
    public void setSSecurity(String sSecurity) {
        this.sSecurity = sSecurity;
    }

    @Override
    public void setFastLoginExtra(byte[] extra) {
        fastLoginExtra = extra;
    }

    @Override
    public void generateServiceTokenAndSSecurity() {
        // Each call makes a new pair, so any earlier tokens are replaced.
        serviceToken = UUID.randomUUID().toString();
        sSecurity = UUID.randomUUID().toString();
    }

    @Override
    public void dataChange() {
    }

    @Override
    public void logoff() {
        userId = null;
        serviceToken = null;
        sSecurity = null;
        // Calls the overridable method, so a subclass's logoffMiLink runs here too; in MiAccount
        // one logoff therefore saves the state twice.
        logoffMiLink();
    }

    @Override
    public void logoffMiLink() {
        b2Token = null;
    }
}
