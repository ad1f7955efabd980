package com.xiaomi.analytics.core;

import com.fg.smallgame.cube3.StringDecoder;

public class AppVersion implements Comparable {
    public int major = 1;
    public int minor = 0;
    public int patch = 0;

    public AppVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public AppVersion(String source) {
        try {
            String[] entries = source.split(StringDecoder.decode("O0Y="));
            this.major = Integer.parseInt(entries[0]);
            this.minor = Integer.parseInt(entries[1]);
            this.patch = Integer.parseInt(entries[2]);
        } catch (Exception e) {
            // keeps the parts parsed so far
        }
    }

    public boolean matchesMajorMinor(AppVersion version) {
        if (version == null) {
            return false;
        }
        if (this.major == version.major && this.minor == version.minor) {
            return true;
        }
        return false;
    }

    public int compareVersion(AppVersion version) {
        if (version == null) {
            return 1;
        }
        if (this.major != version.major) {
            return this.major - version.major;
        }
        if (this.minor != version.minor) {
            return this.minor - version.minor;
        }
        return this.patch - version.patch;
    }

    @Override
    public int compareTo(Object another) {
        return compareVersion((AppVersion) another);
    }

    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(this.major)).append(StringDecoder.decode("SQ==")).append(this.minor).append(StringDecoder.decode("SQ==")).append(this.patch).toString();
    }
}
