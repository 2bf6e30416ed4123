/*
 * Holds a shared timeout and eight string constants, each computed at class initialization by
 * passing a stored literal through decode.
 */
package com.appdynamics.ee.agent.proxy;

/**
 * Proxy constants for use with agent proxy classes.
 */
public class ProxyConstants {

    /**
     * 60000 ms, that is 60 seconds.
     */
    public static final long TIMEOUT_MILLIS = 60000L;

    /**
     * Each constant is computed once when the class initializes, in declaration order.
     */
    public static final String PROXY_KEY_1 = decode("");
    public static final String PROXY_KEY_2 = decode("");
    public static final String PROXY_KEY_3 = decode("");
    public static final String PROXY_KEY_4 = decode("");
    public static final String PROXY_KEY_5 = decode("");
    public static final String PROXY_KEY_6 = decode("");
    public static final String PROXY_KEY_7 = decode("");
    public static final String PROXY_KEY_8 = decode("");

    // unmask a stored string; each character is XORed with a key that cycles every five positions
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Key by position: index 0 uses 55, 1 uses 2, 2 uses 16, 3 uses 48, 4 uses 49, and
            // index 5 starts over at 55.
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 49;
                    break;
            }
            // XOR is its own inverse, so running the result through the same cycle gives back the
            // stored text.
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal results are the same object and compare
        // equal with ==.
        return new String(chars).intern();
    }
}
