/*
 * Reports markers and messages by printing fixed texts from the strings array to standard output.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class ConsoleReporter implements MarkerReporter {
    /**
     * Decoded once at class load; index 0 is printed by createMarker, 1 by printNotice, and 2 is
     * prepended to each printMessage text.
     */
    private static final String[] strings = new String[]{xorDecode("".toCharArray()),
            xorDecode("".toCharArray()),
            xorDecode("".toCharArray())};
    @Override
    public void printNotice() {
        System.out.println(strings[1]);
    }

    @Override
    public Object createMarker() {
        System.out.println(strings[0]);
        // Each call returns a fresh Object, so markers are distinct by identity.
        return new Object();
    }

    @Override
    public void printMessage(String message) {
        System.out.println(strings[2] + message);
    }

    // XOR-decodes the characters in place with a five-character key
    private static String xorDecode(char[] enclevents) {
        // Character i is XORed with key character i % 5, so indexes 0, 5 and 10 all use 'A'; the
        // array passed in is overwritten.
        for (int i = 0, j = enclevents.length; i < j; i++) {
            switch (i % 5) {
                case 0:
                    enclevents[i] ^= 'A'; /* 65 */
                    break;
                case 1:
                    enclevents[i] ^= 'Z'; /* 90 */
                    break;
                case 2:
                    enclevents[i] ^= '@'; /* 64 */
                    break;
                case 3:
                    enclevents[i] ^= 'e'; /* 101 */
                    break;
                default:
                    enclevents[i] ^= 'I'; /* 73 */
            }
        }
        return new String(enclevents).intern();
    }
}
