// Stand-in for the long-connection client's table of URL -> service command; it knows no command.
package com.xiaomi.hy.dj.milink;

public class ServiceResolver {
    public static String resolve(String url) {
        return null;
    }
}
