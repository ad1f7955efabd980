/*
 * A shared, mutable map from result codes to message text, empty here.
 */
package com.xiaomi.hy.dj.config;

import java.util.HashMap;
import java.util.Map;

public class ResultCode {
    public static final Map<Integer, String> errorMap = new HashMap<>();
}
