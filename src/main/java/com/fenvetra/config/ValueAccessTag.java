package com.fenvetra.config;

/**
 * Tag type of the package-private constructors that builders and parsers call with null.
 */
final class ValueAccessTag {
    /**
     * Private and never called, so null is the only value ever passed.
     */
    private ValueAccessTag() {
    }
}
