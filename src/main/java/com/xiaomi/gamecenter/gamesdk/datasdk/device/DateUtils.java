package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import com.fg.smallgame.cube3.StringCipher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long toCompactTimestamp(long timeStamp) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.CHINA);
        String compactDateFormat = dateFormat.format(timeStamp);
        return Long.parseLong(compactDateFormat);
    }

    public static String getTodayDateString() {
        Date date = new Date();
        return "" + Long.parseLong((new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.CHINA).format(date)));
    }

    public static long getCurrentTimestamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.CHINA);
        return Long.parseLong(dateFormat.format(date));
    }
}
