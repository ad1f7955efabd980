package com.mi.milink.sdk.base.os.dns;

import com.fg.smallgame.cube3.StringCipher;

/**
 * DNS数据包<br>
 *
 */
public class RequestPacket {

    private static byte[] header =
            new byte[]{/*ID*/0, 0, /*Params*/1, 0, /*QDCOUNT = unsigned short*/0, 1,
                    /*ANCOUNT = unsigned short*/0, 0,
                    /*NSCOUNT = unsigned short*/0, 0,
                    /*ARCOUNT = unsigned short*/0, 0};
    /*域名结束符, QTYPE = unsigned short, QCLASS = unsigned short*/
    private static byte[] question = new byte[]{0, 0, 1, 0, 1};

    private int reqId;
    private String domain;

    public RequestPacket(String domain) {
        this.domain = domain;

        this.reqId = AtomicRequestId.getInstance().getId();
    }

    private void warpReqId(byte[] tmp) {
        tmp[0] = (byte) (this.reqId >>> 8 & 0xFF);
        tmp[1] = (byte) (this.reqId & 0xFF);
    }

    public byte[] getQueryData() {

        if (domain == null) {
            return null;
        }

        domain = domain.trim().toLowerCase();
        if (domain.length() == 0) {
            return null;
        }

        // 计算需要的字节长度
        byte[] result = new byte[header.length + question.length + domain.length() + 1];

        // 数组写入指针
        int d = header.length;

        // 填充domain
        byte[] tmpLength;

        String[] domainSplit = domain.split(StringCipher.decrypt("O0Y=", "gho3n^tyuk*8"));
        for (int i = 0; i < domainSplit.length; i++) {
            // 写入长度
            result[d++] = (byte) domainSplit[i].length();
            tmpLength = domainSplit[i].getBytes();

            // 写入内容
            System.arraycopy(tmpLength, 0, result, d, tmpLength.length);
            d += tmpLength.length;
        }

        // 填充头部数据
        System.arraycopy(header, 0, result, 0, header.length);

        // 填充问题数据
        System.arraycopy(question, 0, result, d, question.length);

        // 填充RequestId
        warpReqId(result);

        // 返回 result
        return result;
    }

    public int getReqId() {
        return reqId;
    }

    public int getType() {
        return 1;
    }
}
