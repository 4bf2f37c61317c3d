/*
 * Groups media type codes as boxed Integer constants numbered 0 to 3.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

public class Constant {
    public static class MediaType{
        /**
         * These are boxed Integers, so compare them with equals or intValue, because == compares
         * references.
         */
        public static final Integer NORMAL = 0;
        public static final Integer GIF = 1;
        public static final Integer LONG_PIC = 2;
        public static final Integer VIDEO = 3;
    }

}
