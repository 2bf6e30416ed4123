package com.fenvetra.ee.util;

import java.util.function.UnaryOperator;

public final class TextUtil {

    /**
     * Drops the control characters other than tab, line feed and carriage return, which no XML
     * document may hold; null stays null.
     */
    public static final UnaryOperator<String> FILTER = new UnaryOperator<String>() {
        public String apply(String text) {
            if (text == null) {
                return null;
            }
            StringBuilder b = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                    b.append(c);
                }
            }
            return b.toString();
        }
    };

    private TextUtil() {
    }
}
