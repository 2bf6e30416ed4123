/*
 * Pairs one data kind with a regex and reports whether a name of that kind matches it; equality
 * and hashing use the kind and the pattern text, so duplicate rules collapse in sets.
 */
package com.fenvetra.ee.agent.util.scrub;

import java.util.regex.Pattern;

/**
 * Hides the values of the names (of one kind of process data) that match the rule's pattern.
 */
public final class ScrubRule {
    private final SensitiveDataConfig.Type type;
    private final Pattern pattern;

    public ScrubRule(SensitiveDataConfig.Type type, Pattern pattern) {
        this.type = type;
        this.pattern = pattern;
    }

    public boolean matches(SensitiveDataConfig.Type dataType, String name) {
        // matches() requires the pattern to cover the whole name, not just a part; a null name
        // never matches.
        return type == dataType && name != null && pattern.matcher(name).matches();
    }

    @Override
    public boolean equals(Object o) {
        // Pattern has no value equality of its own, so the source strings are compared; flags
        // passed to compile are not compared.
        return o instanceof ScrubRule && type == ((ScrubRule) o).type
                && pattern.pattern().equals(((ScrubRule) o).pattern.pattern());
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + pattern.pattern().hashCode();
    }

    @Override
    public String toString() {
        return type + ":" + pattern.pattern();
    }
}
