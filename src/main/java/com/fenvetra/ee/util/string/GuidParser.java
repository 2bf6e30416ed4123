package com.fenvetra.ee.util.string;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits and joins the delimited texts that the agent and the controller exchange.
 */
public final class GuidParser {

    private GuidParser() {
    }

    /**
     * The parts of the text between each occurrence of the delimiter, empty parts included; the
     * whole text when the delimiter is empty.
     */
    public static String[] split(String text, String delimiter) {
        // With an empty delimiter a null text comes back as it is; with any other delimiter it
        // throws NullPointerException.
        if (delimiter == null || delimiter.length() == 0) {
            return new String[]{text};
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int i;
        // For example, "a,,b" at "," gives {"a", "", "b"}, and "," alone gives {"", ""}.
        while ((i = text.indexOf(delimiter, start)) >= 0) {
            parts.add(text.substring(start, i));
            // The search resumes after the delimiter, so occurrences never overlap: "aaa" at "aa"
            // gives {"", "a"}.
            start = i + delimiter.length();
        }
        // The tail after the last delimiter is always added, so there is one more part than there
        // are delimiters.
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * "key=value" as {key, value}, split at the first '='; the text alone when it has none.
     */
    public static String[] splitKeyValue(String text) {
        int i = text.indexOf('=');
        // Any later '=' stays in the value: "a=b=c" gives {"a", "b=c"}.
        return i < 0 ? new String[]{text} : new String[]{text.substring(0, i), text.substring(i + 1)};
    }

    /**
     * The text with each occurrence of target replaced; the text as it is for an empty target.
     */
    public static String replace(String text, String target, String replacement) {
        if (target == null || target.length() == 0) {
            return text;
        }
        // Replaces every occurrence, left to right. A null text or a null replacement throws
        // NullPointerException.
        return text.replace(target, replacement);
    }

    /**
     * One pattern that matches any of the given regular expressions.
     */
    public static Pattern compilePattern(Collection<String> expressions, boolean ignoreCase) {
        StringBuilder b = new StringBuilder();
        for (String e : expressions) {
            if (b.length() > 0) {
                b.append('|');
            }
            // Each expression gets its own non-capturing group, so an alternation stays inside it:
            // "a|b" and "c" give "(?:a|b)|(?:c)".
            b.append("(?:").append(e).append(')');
        }
        // An invalid expression throws PatternSyntaxException. An empty collection gives a pattern
        // with no alternatives, which matches at every position.
        return Pattern.compile(b.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
    }
}
