/*
 * Steps through tokens, under both StringTokenizer-style and Iterator-style method names.
 */
package com.fenvetra.ee.util.spi;

public interface TokenIterator {

    boolean hasMoreTokens();

    String nextToken();

    int countTokens();

    boolean hasNext();

    String next();
}
