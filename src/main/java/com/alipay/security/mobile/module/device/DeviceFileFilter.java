package com.alipay.security.mobile.module.device;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** The CPU cores' entries of the system's CPU folder ("cpu0", "cpu1", ...). */
final class DeviceFileFilter implements FileFilter {
    private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

    DeviceFileFilter(DeviceInfo deviceInfo) {
    }

    @Override
    public boolean accept(File file) {
        // Matches the whole name: "cpu0" and "cpu12" pass, while "cpufreq" and "cpuidle" do not.
        return CORE.matcher(file.getName()).matches();
    }
}
