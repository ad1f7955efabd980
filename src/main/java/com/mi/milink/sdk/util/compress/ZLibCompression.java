package com.mi.milink.sdk.util.compress;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.debug.MiLinkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZLibCompression implements ICompression
{
    private static final String TAG = ZLibCompression.class.getName();

    @Override
    public byte[] compress(byte[] input)
    {
        if (input == null)
        {
            return null;
        }

        byte[] output = null;

        Deflater compresser = new Deflater();

        compresser.reset();
        compresser.setInput(input);
        compresser.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);

        try
        {
            byte[] buf = new byte[1024];
            while (!compresser.finished())
            {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        }
        catch (Exception e)
        {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
        }
        catch (OutOfMemoryError e)
        {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
        }
        finally
        {
            try
            {
                bos.close();
            }
            catch (IOException e)
            {
                MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
            }
        }

        compresser.end();

        return output;
    }

    @Override
    public byte[] decompress(byte[] data)
    {
        if (data == null)
        {
            return null;
        }

        byte[] output = null;

        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);

        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);

        try
        {
            byte[] buf = new byte[1024];
            while (!decompresser.finished())
            {
                int i = decompresser.inflate(buf);
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        }
        catch (Exception e)
        {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
        }
        catch (OutOfMemoryError e)
        {
            MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
        }
        finally
        {
            try
            {
                bos.close();
            }
            catch (IOException e)
            {
                MiLinkLog.e(TAG, StringCipher.decrypt("", ""), e);
            }
        }

        decompresser.end();
        return output;
    }

}
