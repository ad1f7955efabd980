package com.xiaomi.analytics.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.device.PropertyReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
    private static final String logTag = StringDecoder.decode("");
    private static final String defaultAbi = StringDecoder.decode("");

    private static int indexOfIgnoreCase(List<String> list, String str){
        int i = 0;
        while (list != null) {
            if (i >= list.size()) {
                return -1;
            }
            if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase(list.get(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private static String getFileName(String str){
        if (str != null){
            String[] split = str.split(StringDecoder.decode(""));
            if (split != null && split.length > 0){
                return split[split.length-1];
            }
        }
        return str;
    }

    private static List<String> getSupportedAbis(Context context){
        List<String> arrayList = new ArrayList();
        String primaryCpuAbi = getPrimaryCpuAbi(context);
        if (!TextUtils.isEmpty(primaryCpuAbi)){
            arrayList.add(primaryCpuAbi);
        }
        String systemProperty = PropertyReader.getPropertyWithDefault(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(systemProperty)){
            arrayList.add(systemProperty);
        }
        systemProperty = PropertyReader.getPropertyWithDefault(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(systemProperty)){
            arrayList.add(systemProperty);
        }
        systemProperty = PropertyReader.getPropertyWithDefault(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(systemProperty)){
            String[] split = systemProperty.split(StringDecoder.decode(""));
            for (int i = 0; split != null && i < split.length; i++){
                if (!TextUtils.isEmpty(split[i])) {
                    arrayList.add(split[i]);
                }
            }
        }
        arrayList.add(defaultAbi);
        return arrayList;
    }

    public static void extractNativeLibs(Context context, String srcLibPath, String destLibPath){
        ZipFile zipFile = null;
        try {
            if (destLibPath != null){
                if (!destLibPath.endsWith(File.separator)) {
                    destLibPath = destLibPath + File.separator;
                }
            }
            Map hashMap = new HashMap();
            StringBuilder stringBuilder;
            String str2;
            String abiFromPath;
            String str;
            int indexOfIgnoreCase;
            File file;
            List<String> supportedAbis = getSupportedAbis(context);
            zipFile = new ZipFile(srcLibPath);
            Enumeration entries = zipFile.entries();
            byte[] bArr = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                stringBuilder = new StringBuilder();
                Logger2.verbose(logTag, stringBuilder.append(StringDecoder.decode("")).append(zipEntry.getName())
                        .toString());
                if (zipEntry.getName().startsWith(StringDecoder.decode("")) && !zipEntry.isDirectory()){
                    str2 = getFileName(zipEntry.getName());
                    abiFromPath = getAbiFromPath(zipEntry.getName());
                    str = (String) hashMap.get(str2);
                    // A library already taken is replaced only by one from a more preferred ABI
                    if (TextUtils.isEmpty(str) || ((indexOfIgnoreCase = indexOfIgnoreCase(supportedAbis, abiFromPath)) >= 0
                            && indexOfIgnoreCase < indexOfIgnoreCase(supportedAbis, str))) {
                        stringBuilder = new StringBuilder();
                        Logger2.verbose(logTag, stringBuilder.append(StringDecoder.decode("")).append(abiFromPath)
                                .toString());
                        hashMap.put(str2, abiFromPath);
                        file = new File((new StringBuilder()).append(destLibPath).append(str2).toString());
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutputStream = null;
                        InputStream inputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                            while (true) {
                                int read = inputStream.read(bArr, 0, 1024);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(bArr, 0, read);
                            }
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                        } catch (Exception e3) {
                            Logger2.addPrefix(logTag);
                            StringDecoder.decode("");
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                        } catch (Throwable th2) {
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                            throw th2;
                        }
                    }
                }
            }
        }catch (Exception e7){
            Logger2.addPrefix(logTag);
            StringDecoder.decode("");
        } catch (Throwable th){
            if (zipFile != null) {
                try {
                    zipFile.close();
                }catch (Exception e5){
                    Logger2.addPrefix(logTag);
                    StringDecoder.decode("");
                }
            }
            throw th;
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (Exception e8) {
                Logger2.addPrefix(logTag);
                StringDecoder.decode("");
            }
        }
    }

    private static String getPrimaryCpuAbi(Context context){
        try{
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            Field declaredField = Class.forName(
                    StringDecoder.decode("")).
                    getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            return (String) declaredField.get(applicationInfo);
        }catch (Throwable th){
            return null;
        }
    }

    private static String getAbiFromPath(String str){
        if (str!= null){
            String[] split = str.split(StringDecoder.decode(""));
            if (split != null && split.length > 1){
                return split[split.length-2];
            }
        }
        return defaultAbi;
    }
}
