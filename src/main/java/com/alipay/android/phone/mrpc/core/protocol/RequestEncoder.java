package com.alipay.android.phone.mrpc.core.protocol;

/** Turns an RPC's operation and data into the request body. */
public abstract class RequestEncoder {
    protected String operationType;
    protected Object requestData;

    protected RequestEncoder(String operationType, Object requestData) {
        this.operationType = operationType;
        this.requestData = requestData;
    }

    public abstract void setPayload(Object payload);

    /**
     * Subclasses build the body from the fields set in the constructor.
     */
    public abstract byte[] encode();
}
