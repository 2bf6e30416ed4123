/*
 * Holds two string constants computed at class initialization by decodeString. That method XORs
 * each character with one of five keys picked by index modulo 5, then interns the result.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.ConstantHolder;

@ConstantHolder
public class MonitorKeys {
    /**
     * decodeString reads no other field, so the two constants do not depend on declaration order.
     */
    public static final String firstKey = decodeString("");
    public static final String secondKey = decodeString("");

    /**
     * Works on a copy from toCharArray; for example index 8 gives 8 % 5 = 3, so that character is
     * XORed with 119. Interning lets results share one instance with equal interned strings.
     */
    private static String decodeString(String input) {
        char[] value = input.toCharArray();
        for (int i = 0, n = value.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    value[i] = (char) (value[i] ^ 59);
                    break;
                case 1:
                    value[i] = (char) (value[i] ^ 76);
                    break;
                case 2:
                    value[i] = (char) (value[i] ^ 17);
                    break;
                case 3:
                    value[i] = (char) (value[i] ^ 119);
                    break;
                default:
                    value[i] = (char) (value[i] ^ 47);
                    break;
            }
        }
        return new String(value).intern();
    }
}
