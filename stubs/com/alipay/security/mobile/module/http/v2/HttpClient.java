// Stand-in for the client of Alipay's risk server: the server cannot be reached from here.
package com.alipay.security.mobile.module.http.v2;

import com.alipay.security.mobile.module.http.model.RemoteRequest;
import com.alipay.security.mobile.module.http.model.RemoteResponse;

public interface HttpClient {
    /** The server's answer; null when it gave none. */
    RemoteResponse send(RemoteRequest request);

    /** Whether the server took the log. */
    boolean uploadLog(String log);
}
