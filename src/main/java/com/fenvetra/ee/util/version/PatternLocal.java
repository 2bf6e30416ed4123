/*
 * Compiles a regular expression whose source is rebuilt at class load by XORing each character
 * with a repeating five-character key, and hands out one Pattern per thread.
 */
package com.fenvetra.ee.util.version;

import java.util.regex.Pattern;

class PatternLocal extends ThreadLocal<Pattern> {

    /**
     * Pattern source
     */
    private static final String pattern = xorDecode("".toCharArray());

    @Override
    protected Pattern initialValue() {
        return Pattern.compile(pattern);
    }

    public Pattern getPattern()
    {
        // Calls initialValue directly, so each call compiles a new Pattern rather than reading
        // this thread's stored one.
        return initialValue();
    }


    private static String xorDecode(final char[] encrypted)
    {
        // Invert
        for (int i = 0, j = encrypted.length; j > i; i++)
        {
            // The key character is picked by i % 5, and XOR undoes itself, so running this loop
            // again restores the input.
            encrypted[i] ^= i % 5 == 0 ? 'h' : i % 5 == 1 ? 'O' : i % 5 == 2 ? '[' : i % 5 == 3 ? '\n' : '2';
        }


        return new String(encrypted).intern();
    }
}
