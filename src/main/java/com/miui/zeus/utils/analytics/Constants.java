package com.miui.zeus.utils.analytics;

import com.fg.smallgame.cube3.StringCipher;

public final class Constants {

    public static final String constant01 = StringCipher.decrypt("", "");

    public static final String constant02 = StringCipher.decrypt("", "");

    public static final String constant03 = StringCipher.decrypt("", "");

    public static final String constant04 = StringCipher.decrypt("", "");

    public static final String constant05 = StringCipher.decrypt("", "");
    
    public static final String constant06 = StringCipher.decrypt("", "");

    public static final String constant07 = StringCipher.decrypt("", "");

    public static final String constant08 = StringCipher.decrypt("", "");

    public static final String constant09 = StringCipher.decrypt("", "");

    public static final String constant10 = StringCipher.decrypt("", "");

    public static final String constant11 = StringCipher.decrypt("", "");

    public static final String constant12 = StringCipher.decrypt("", "");

    public static final String constant13 = StringCipher.decrypt("", "");

    public static final String constant14 = StringCipher.decrypt("", "");

    public static final String constant15 = StringCipher.decrypt("", "");
    
    public static final String constant16 = StringCipher.decrypt("", "");

    public static final String constant17 = StringCipher.decrypt("", "");

    public static final String constant18 = StringCipher.decrypt("", "");

    public static final String constant19 = StringCipher.decrypt("", "");

    public static final String constant20 = StringCipher.decrypt("", "");

    public static final String constant21 = StringCipher.decrypt("", "");

    public static final String constant22 = StringCipher.decrypt("", "");

    public static final String constant23 = StringCipher.decrypt("", "");

    public static final String constant24 = StringCipher.decrypt("", "");

    public static final String constant25 = StringCipher.decrypt("", "");

    public static final String constant26 = StringCipher.decrypt("", "");

    public static final String constant27 = StringCipher.decrypt("", "");

    public static final String constant28 = StringCipher.decrypt("", "");

    public static final String constant29 = StringCipher.decrypt("", "");

    
    public static final String constant30 = StringCipher.decrypt("", "");

    public static final String constant31 = StringCipher.decrypt("", "");

    public static final String constant32 = StringCipher.decrypt("", "");

    public static final String constant33 = StringCipher.decrypt("", "");

    public static final String constant34 = StringCipher.decrypt("", "");

    public static final String constant35 = StringCipher.decrypt("", "");

    public static final String constant36 = StringCipher.decrypt("", "");

    public static final String constant37 = StringCipher.decrypt("", "");

    public static final String constant38 = StringCipher.decrypt("", "");

    public static final String constant39 = StringCipher.decrypt("", "");

    public static final String constant40 = StringCipher.decrypt("", "");

    public static final String constant41 = StringCipher.decrypt("", "");

    public static final String constant42 = StringCipher.decrypt("", "");

    public static final String constant43 = StringCipher.decrypt("", "");

    public static final String constant44 = StringCipher.decrypt("", "");

    public static final String constant45 = StringCipher.decrypt("", "");

    public static final String constant46 = StringCipher.decrypt("", "");

    public static final String constant47 = StringCipher.decrypt("", "");

    public static final String constant48 = StringCipher.decrypt("", "");

    public static final String constant49 = StringCipher.decrypt("", "");

    public static final String constant50 = StringCipher.decrypt("", "");

    public static final String constant51 = StringCipher.decrypt("", "");

    public static final String constant52 = StringCipher.decrypt("", "");

    public static final String constant53 = StringCipher.decrypt("", "");

    public static final String constant54 = StringCipher.decrypt("", "");

    public static final String constant55 = StringCipher.decrypt("", "");

    public static final String constant56 = StringCipher.decrypt("", "");

    public static class EventKeys {

        private EventKeys() {
        }

        public static final String constant01 = StringCipher.decrypt("", "");

        public static final String constant02 = StringCipher.decrypt("", "");

        public static final String constant03 = StringCipher.decrypt("", "");

        public static final String constant04 = StringCipher.decrypt("", "");

        public static final String constant05 = StringCipher.decrypt("", "");

        public static final String constant06 = StringCipher.decrypt("", "");

        public static final String constant07 = StringCipher.decrypt("", "");

        public static final String constant08 = StringCipher.decrypt("", "");

        public static final String constant09 = StringCipher.decrypt("", "");

        public static final String constant10 = StringCipher.decrypt("", "");

        public static final String constant11 = StringCipher.decrypt("", "");

        public static final String constant12 = StringCipher.decrypt("", "");

        public static final String constant13 = StringCipher.decrypt("", "");

        public static final String constant14 = StringCipher.decrypt("", "");

        public static final String constant15 = StringCipher.decrypt("", "");

        public static final String constant16 = StringCipher.decrypt("", "");

        public static final String constant17 = StringCipher.decrypt("", "");

        public static final String constant18 = StringCipher.decrypt("", "");

        public static final String constant19 = StringCipher.decrypt("", "");

        public static final String constant20 = StringCipher.decrypt("", "");

        public static final String constant21 = StringCipher.decrypt("", "");

        public static final String constant22 = StringCipher.decrypt("", "");

        public static final String constant23 = StringCipher.decrypt("", "");

        public static final String constant24 = StringCipher.decrypt("", "");

        public static final String constant25 = StringCipher.decrypt("", "");

        public static final String constant26 = StringCipher.decrypt("", "");

        public static final String constant27 = StringCipher.decrypt("", "");

        public static final String constant28 = StringCipher.decrypt("", "");

        public static final String constant29 = StringCipher.decrypt("", "");

        public static final String constant30 = StringCipher.decrypt("", "");

        public static final String constant31 = StringCipher.decrypt("", "");

        public static final String constant32 = StringCipher.decrypt("", "");

        public static final String constant33 = StringCipher.decrypt("", "");

        public static final String constant34 = StringCipher.decrypt("", "");

        public static final String constant35 = StringCipher.decrypt("", "");

        public static final String constant36 = StringCipher.decrypt("", "");

        public static final String constant37 = StringCipher.decrypt("", "");

        public static final String constant38 = StringCipher.decrypt("", "");

        public static final String constant39 = StringCipher.decrypt("", "");

        public static final String constant40 = StringCipher.decrypt("", "");

        public static final String constant41 = StringCipher.decrypt("", "");

        public static final String constant42 = StringCipher.decrypt("", "");

        public static final String constant43 = StringCipher.decrypt("", "");

        public static final String constant44 = StringCipher.decrypt("", "");

        public static final String constant45 = StringCipher.decrypt("", "");

        public static final String constant46 = StringCipher.decrypt("", "");

        public static final String constant47 = StringCipher.decrypt("", "");

        public static final String constant48 = StringCipher.decrypt("", "");

        public static final String constant49 = StringCipher.decrypt("", "");

        public static final String constant50 = StringCipher.decrypt("", "");

        public static final String constant51 = StringCipher.decrypt("", "");

        public static final String constant52 = StringCipher.decrypt("", "");

        public static final String constant53 = StringCipher.decrypt("", "");

        public static final String constant54 = StringCipher.decrypt("", "");

        public static final String constant55 = StringCipher.decrypt("", "");

        public static final String constant56 = StringCipher.decrypt("", "");

        public static final String constant57 = StringCipher.decrypt("", "");

        public static final String constant58 = StringCipher.decrypt("", "");

        public static final String constant59 = StringCipher.decrypt("", "");

        public static final String constant60 = StringCipher.decrypt("", "");

        public static final String constant61 = StringCipher.decrypt("", "");

        public static final String constant62 = StringCipher.decrypt("", "");

        public static final String constant63 = StringCipher.decrypt("", "");

        public static final String constant64 = StringCipher.decrypt("", "");

        public static final String constant65 = StringCipher.decrypt("", "");

        public static final String constant66 = StringCipher.decrypt("", "");

        public static final String constant67 = StringCipher.decrypt("", "");

        public static final String constant68 = StringCipher.decrypt("", "");

        public static final String constant69 = StringCipher.decrypt("", "");

        public static final String constant70 = StringCipher.decrypt("", "");

        public static final String constant71 = StringCipher.decrypt("", "");

        public static final String constant72 = StringCipher.decrypt("", "");

        public static final String constant73 = StringCipher.decrypt("", "");

        public static final String constant74 = StringCipher.decrypt("", "");

        public static final String constant75 = StringCipher.decrypt("", "");

        public static final String constant76 = StringCipher.decrypt("", "");

        public static final String constant77 = StringCipher.decrypt("", "");

        public static final String constant78 = StringCipher.decrypt("", "");

        public static final String constant79 = StringCipher.decrypt("", "");

        public static final String constant80 = StringCipher.decrypt("", "");

        public static final String constant81 = StringCipher.decrypt("", "");

        public static final String constant82 = StringCipher.decrypt("", "");

        public static final String constant83 = StringCipher.decrypt("", "");

    }

}
