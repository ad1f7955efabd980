package com.mi.milink.sdk.base.os.dns;

import com.fg.smallgame.cube3.StringCipher;

/**
 * DNS相关常量
 *
 */
public class DnsConstants {


    /**
     * A类型记录
     */
    public static final int QTYPE_A = 1;

    /**
     * CNAME类型记录
     */
    public static final int QTYPE_CNAME = 5;

    /**
     * DNS服务器地址
     */
    public static final String DNS_SERVER_ADDRESS_114 = StringCipher.decrypt("", "");


    public static final String DNS_SERVER_ADDRESS_8 = StringCipher.decrypt("", "");

    /**
     * DNS服务器端口
     */
    public static final int DNS_PORT = 53;

}
