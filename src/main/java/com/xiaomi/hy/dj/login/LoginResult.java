package com.xiaomi.hy.dj.login;

/** The last guest login: session, uid and name. */
public class LoginResult {
    /**
     * All null until a login fills them. They are static, so the whole process shares one login.
     */
    public static String first;
    public static String second;
    public static String third;
}
