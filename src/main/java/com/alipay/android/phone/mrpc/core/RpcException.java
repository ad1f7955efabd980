package com.alipay.android.phone.mrpc.core;

/** An RPC that failed: its result code and message. */
public class RpcException extends RuntimeException {
    /**
     * An Integer, so it may be null when the failure has no result code.
     */
    private final Integer code;

    public RpcException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public RpcException(Integer code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
