package com.mi.milink.sdk.data;

public final class Const {
    private Const() {
    }

    /** The access servers' TCP ports, in the order they are tried. */
    public static final class ServerPort {
        /**
         * Order matters: IpInfoManager always takes the first entry, 443.
         */
        public static final int[] PORT_ARRAY = {443, 80, 8080, 14000};

        private ServerPort() {
        }
    }
}
