package com.alipay.security.mobile.module.log;

import com.alipay.security.mobile.module.http.v2.HttpClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Sends each debug log file of a folder to the risk server, and deletes the ones it took. */
public class LogCleaner {
    private final String logDir;
    private final HttpClient client;

    public LogCleaner(String logDir, HttpClient client) {
        this.logDir = logDir;
        this.client = client;
    }

    public void uploadAndClean() {
        // listFiles gives null when the folder is missing or unreadable, and then nothing is sent.
        // Subfolders are skipped.
        File[] logs = new File(logDir).listFiles(File::isFile);
        if (logs == null) {
            return;
        }
        for (File log : logs) {
            try {
                // A file is deleted only when the upload reports success. A failed read or upload
                // keeps it for a later run, and the loop moves on.
                if (client.uploadLog(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8))) {
                    log.delete();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
