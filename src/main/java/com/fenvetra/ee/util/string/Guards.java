/*
 * Rejects a string that contains a given character; Strings uses it so that no joined value can
 * contain the separator being joined with.
 */
package com.fenvetra.ee.util.string;

class Guards {
    private static final String[] messages = {
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray())
    };

    public static void requireNoChar(String value, char c) {
        // A null value fails here with NullPointerException; otherwise the message combines
        // messages[1], the value, messages[0] and the character.
        if (value.indexOf(c) != -1)
            throw new IllegalArgumentException(messages[1] + value + messages[0] + c + "");
    }

    private Guards() {
    }

    private static String xorDecode(char[] arr) {
        char[] result = new char[arr.length];
        // Same per-index XOR scheme as the other helpers, with this class's own five keys cycling
        // by index mod 5.
        for (int i = 0, n = arr.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 46;
                    break;
            }
            result[i] = (char) (arr[i] ^ key);
        }
        return new String(result).intern();
    }
}
