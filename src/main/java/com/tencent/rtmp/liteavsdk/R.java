package com.tencent.rtmp.liteavsdk;

public final class R {
    private R() {
    }

    /**
     * <p>Declaration of string resources.
     */
    public static final class string {
        /**
         * Private constructor to guard against instantiation.
         */
        private string() {
        }

        /**
         * App name
         */
        public static final int app_name = 2131820654;
    }
}
