package com.alipay.android.phone.mrpc.core.protocol;

import java.lang.reflect.Type;

/** Turns an RPC's answer into the value of the type the caller expects. */
public abstract class ResponseParser {
    protected Type returnType;
    protected byte[] content;

    protected ResponseParser(Type returnType, byte[] content) {
        this.returnType = returnType;
        this.content = content;
    }

    /**
     * Subclasses read content and return a value of returnType.
     */
    public abstract Object parseBody();
}
