/*
 * Mutable holder for one string, whose toString puts in front a fixed prefix built once at class
 * load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

public class TextHolder {
    private String text;
    private static final String prefix;

    static {
        char[] cArray = "".toCharArray();
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            // Each character is XORed with a key chosen by position modulo 5; the interned result
            // is shared by all instances.
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 41 : 57) : 16) : 70) : 29)));
        }
        prefix = (new String(cArray).intern());
    }

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // A null text prints as the prefix followed by "null".
        return prefix+text+"";
    }
}
