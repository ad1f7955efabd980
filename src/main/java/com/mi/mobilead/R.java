package com.mi.mobilead;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int splash_ad_container= 0x7f06005a;

        private id() {
        }
    }

    public static final class layout {
        public static final int splashad= 0x7f070015;

        private layout() {
        }
    }

    public static final class style {
        public static final int Animation= 0x7f090000;
        public static final int AppAVTheme= 0x7f090001;
        public static final int AppLandSplashTheme= 0x7f090002;
        public static final int AppSplashTheme= 0x7f090003;
        public static final int AppTheme= 0x7f090004;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths= 0x7f0b0000;
        public static final int network_security_config= 0x7f0b0001;

        private xml() {
        }
    }
}
