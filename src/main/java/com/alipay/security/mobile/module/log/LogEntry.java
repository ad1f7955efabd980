/*
 * Joins seven fields into one log line separated by '|'.
 */
package com.alipay.security.mobile.module.log;

/** One line of the SDK's debug log. */
public class LogEntry {
    private final String[] fields;

    public LogEntry(String model, String packageName, String sdk, String version, String tag, String title, String content) {
        fields = new String[]{model, packageName, sdk, version, tag, title, content};
    }

    @Override
    public String toString() {
        // A null field shows as the text null, and fields are not escaped.
        return String.join("|", fields);
    }
}
