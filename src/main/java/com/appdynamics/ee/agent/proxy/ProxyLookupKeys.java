/*
 * Provides seven string constants, each computed at class initialization by a decode that uses a
 * different five-key cycle from the one in ProxyConstants.
 */
package com.appdynamics.ee.agent.proxy;

/**
 * String constants used by the proxy classes.
 */
public final class ProxyLookupKeys {

    public static final String PROXY_LABEL_1 = decode("");
    public static final String PROXY_LABEL_2 = decode("");
    public static final String PROXY_LABEL_3 = decode("");
    public static final String PROXY_LABEL_4 = decode("");
    public static final String PROXY_LABEL_5 = decode("");
    public static final String PROXY_LABEL_6 = decode("");
    public static final String PROXY_LABEL_7 = decode("");

    // unmask a stored string; each character is XORed with a key that cycles every five positions
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Here the cycle is 29, 95, 33, 16, 63 for positions 0 through 4, and it repeats from
            // position 5.
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 63;
                    break;
            }
            // Characters are only XORed, never added or removed, so the output has the same length
            // as the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned like the other constants, so equal values share one instance.
        return new String(chars).intern();
    }
}
