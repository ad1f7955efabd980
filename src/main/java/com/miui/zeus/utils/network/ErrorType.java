package com.miui.zeus.utils.network;

/** Why an API call gave no data. */
public enum ErrorType {
    /**
     * An ApiResult holding one of these always has null data.
     */
    NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT, EXCEPTION
}
