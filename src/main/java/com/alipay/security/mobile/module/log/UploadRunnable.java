/*
 * Lets a LogCleaner's upload-and-delete pass run on a thread or executor.
 */
package com.alipay.security.mobile.module.log;

public class UploadRunnable implements Runnable {
    private final LogCleaner cleaner;

    public UploadRunnable(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        cleaner.uploadAndClean();
    }
}
