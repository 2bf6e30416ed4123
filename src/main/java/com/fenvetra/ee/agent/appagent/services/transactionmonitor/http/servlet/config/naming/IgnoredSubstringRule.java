package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * A URI that holds the substring (a marker character and the text after it) names no transaction.
 */
class IgnoredSubstringRule {
    final String substring;
    final int minLength;

    IgnoredSubstringRule(char marker, String text) {
        // Marker '/' and text "x" give "/x", so minLength is 2; a shorter URI cannot hold it.
        this.substring = marker + text;
        this.minLength = substring.length();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the substring alone; minLength follows from it.
        return o instanceof IgnoredSubstringRule && substring.equals(((IgnoredSubstringRule) o).substring);
    }

    @Override
    public int hashCode() {
        return substring.hashCode();
    }
}
