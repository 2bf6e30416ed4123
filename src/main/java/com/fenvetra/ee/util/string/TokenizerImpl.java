package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.spi.TokenIterator;

import java.util.StringTokenizer;

/**
 * The tokens of a text between any of the delimiter characters.
 */
class TokenizerImpl extends StringTokenizer implements TokenIterator {

    /**
     * Each delimiter character splits on its own. StringTokenizer skips runs of them, so no empty
     * tokens come out.
     */
    TokenizerImpl(String input, String delimiters) {
        super(input, delimiters);
    }

    public boolean hasNext() {
        return hasMoreTokens();
    }

    public String next() {
        return nextToken();
    }
}
