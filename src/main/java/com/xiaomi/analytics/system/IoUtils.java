package com.xiaomi.analytics.system;

import com.fg.smallgame.cube3.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils
{
  private static final String TAG = StringDecoder.decode("");
  
  public IoUtils() {}
  
  public static void closeQuietly(Closeable closeable)
  {
    if ((closeable == null) || (!(closeable instanceof Closeable))) {
      return;
    }
    try
    {
      closeable.close();
      return;
    }
    catch (Exception e)
    {
      Logger.addPrefix(TAG);
      StringDecoder.decode("");
    }
  }
  
  public static byte[] readStream(InputStream stream, int bufferSize)
    throws IOException
  {
    if (stream == null) {
      return null;
    }
    int size = bufferSize <= 0 ? 1 : bufferSize;
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] buffer = new byte[size];
    for (;;)
    {
      int read = stream.read(buffer);
      if (read == -1) {
        break;
      }
      output.write(buffer, 0, read);
    }
    output.close();
    stream.close();
    return output.toByteArray();
  }
  
  public static byte[] toByteArray(InputStream stream)
    throws IOException
  {
    return readStream(stream, 1024);
  }
}
