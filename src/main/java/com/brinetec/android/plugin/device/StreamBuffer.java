package com.brinetec.android.plugin.device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据流缓存
 */
public class StreamBuffer {

    private ByteArrayOutputStream buffer = null;

    /**
     * 将数据流读入缓存
     *
     * @param socketInputStream 数据流
     */
    public StreamBuffer(InputStream socketInputStream) {
        buffer = new ByteArrayOutputStream();
        int readBuffer = 1024;
        byte[] buf = new byte[readBuffer]; //Buffer
        int readBytes = 0;
        try {
            while((readBytes = socketInputStream.read(buf)) >= 0) {
                buffer.write(buf, 0, readBytes);
            }
            buffer.flush();
        } catch (IOException e) {
            Logger.logError(DeviceUtils.getStackTraceString(e));
            buffer = null;
        }
    }

    /**
     * 转换到输入流
     */
    public InputStream toInputStream() {
        InputStream input = null;
        if (buffer != null)
            input = new ByteArrayInputStream(buffer.toByteArray());
        return input;
    }

    /**
     * 转换到字符串
     */
    public String toText() {
       String value = null;
        if (buffer != null)
            value = buffer.toString();
        return value;
    }

    /**
     * 关闭缓存
     */
    public void closeBuffer() {
        if (buffer != null) {
            try {
                buffer.close();
            } catch (Exception ex) {
                Logger.logError(DeviceUtils.getStackTraceString(ex));
            }
        }
    }
}
