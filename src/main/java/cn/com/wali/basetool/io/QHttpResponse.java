/*
 * Holds the status code and body that HttpUtils read; only its package can build one.
 */
package cn.com.wali.basetool.io;

public class QHttpResponse {
    private final int responseCode;
    private final byte[] data;

    QHttpResponse(int responseCode, byte[] data) {
        this.responseCode = responseCode;
        this.data = data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public byte[] getData() {
        // Gives the held array itself, which is empty when no body came.
        return data;
    }

    @Override
    public String toString() {
        return String.valueOf(responseCode);
    }
}
