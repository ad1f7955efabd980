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

    private static int indexOfIgnoreCase(List<String> list, String text){
        int i = 0;
        while (list != null) {
            if (i >= list.size()) {
                return -1;
            }
            if (!TextUtils.isEmpty(text) && text.equalsIgnoreCase(list.get(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private static String getFileName(String path){
        if (path != null){
            String[] split = path.split(StringDecoder.decode(""));
            if (split != null && split.length > 0){
                return split[split.length-1];
            }
        }
        return path;
    }

    private static List<String> getSupportedAbis(Context context){
        List<String> arrayList = new ArrayList<>();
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
            Map<String, String> hashMap = new HashMap<>();
            StringBuilder stringBuilder;
            String fileName;
            String abiFromPath;
            String takenAbi;
            int indexOfIgnoreCase;
            File file;
            List<String> supportedAbis = getSupportedAbis(context);
            zipFile = new ZipFile(srcLibPath);
            Enumeration entries = zipFile.entries();
            byte[] buffer = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                stringBuilder = new StringBuilder();
                Logger.verbose(logTag, stringBuilder.append(StringDecoder.decode("")).append(zipEntry.getName())
                        .toString());
                if (zipEntry.getName().startsWith(StringDecoder.decode("")) && !zipEntry.isDirectory()){
                    fileName = getFileName(zipEntry.getName());
                    abiFromPath = getAbiFromPath(zipEntry.getName());
                    takenAbi = hashMap.get(fileName);
                    // A library already taken is replaced only by one from a more preferred ABI
                    if (TextUtils.isEmpty(takenAbi) || ((indexOfIgnoreCase = indexOfIgnoreCase(supportedAbis, abiFromPath)) >= 0
                            && indexOfIgnoreCase < indexOfIgnoreCase(supportedAbis, takenAbi))) {
                        stringBuilder = new StringBuilder();
                        Logger.verbose(logTag, stringBuilder.append(StringDecoder.decode("")).append(abiFromPath)
                                .toString());
                        hashMap.put(fileName, abiFromPath);
                        file = new File(destLibPath + fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutputStream = null;
                        InputStream inputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                            while (true) {
                                int read = inputStream.read(buffer, 0, 1024);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                        } catch (Exception e3) {
                            Logger.addPrefix(logTag);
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
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
        } catch (Throwable th){
            if (zipFile != null) {
                try {
                    zipFile.close();
                }catch (Exception e5){
                    Logger.addPrefix(logTag);
                    StringDecoder.decode("");
                }
            }
            throw th;
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (Exception e8) {
                Logger.addPrefix(logTag);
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

    private static String getAbiFromPath(String path){
        if (path!= null){
            String[] split = path.split(StringDecoder.decode(""));
            if (split != null && split.length > 1){
                return split[split.length-2];
            }
        }
        return defaultAbi;
    }
}
