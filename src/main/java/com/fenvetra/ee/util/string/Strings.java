/*
 * Joins ints, longs and strings into one separator-delimited string, and splits such strings back
 * into parts. Joins default to '|'; splits and parseInts use delimiter, which is set when the
 * class loads. Null input gives null from the core methods, while the OrEmpty, NullSafe and
 * Collection wrappers turn that into empty results. String joins pass each value through Guards,
 * so a value that contains the separator aborts the join.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.collections.CollectionUtil;
import java.util.Collection;
import java.util.List;

public class Strings {
    public static final char SEPARATOR = '|';
    public static final String delimiter;
    private static final int[] EMPTY_INTS = new int[0];
    private static final String[] EMPTY_STRINGS = new String[0];

    private static final String[] messages = {
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray()),
        xorDecode("".toCharArray())
    };

    public static String joinInts(int[] val) {
        // When StringUtil.tamperFlag is nonzero, this loop and the other join loops stop after the
        // first element.
        int debug = StringUtil.tamperFlag;
        if (val == null)
            return null;
        StringBuilder result = new StringBuilder();
        // For {1, 2, 3}, this gives "1|2|3"; an empty array gives an empty string.
        for (int i = 0; i < val.length; i++) {
            if (i > 0)
                result.append('|');
            result.append(val[i]);
            if (debug != 0)
                break;
        }
        return result.toString();
    }

    public static int[] parseInts(String val) {
        int debug = StringUtil.tamperFlag;
        if (val == null)
            return null;
        val = val.trim();
        // A blank input returns the shared empty array instead of splitting.
        if (val.length() == 0)
            return EMPTY_INTS;
        String[] parts = GuidParser.split(val, delimiter);
        int[] ret = new int[parts.length];
        // Each part is trimmed before parsing; a bad part is reported with both the whole trimmed
        // input and the offending part.
        for (int i = 0; i < parts.length; i++) {
            try {
                ret[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException ex) {
                throw new NumberFormatException(messages[5] + val + messages[6] + messages[4] + parts[i] + "");
            }
            if (debug != 0)
                break;
        }
        return ret;
    }

    @Deprecated
    public static String join(String... values) {
        return joinArray(values, '|');
    }

    @Deprecated
    public static String joinNullSafe(String... values) {
        String ret = joinArray(values, '|');
        return ret == null ? "" : ret;
    }

    public static String joinCollection(Collection<String> values) {
        String ret = joinStrings(values, '|');
        return ret == null ? "" : ret;
    }

    public static String joinCollectionWith(Collection<String> values, char separator) {
        String ret = joinStrings(values, separator);
        return ret == null ? "" : ret;
    }

    public static String joinArray(String[] values, char separator) {
        // A null array returns null here; joinNullSafe turns that into an empty string.
        if (values == null)
            return null;
        return joinStrings(CollectionUtil.toList(values), separator);
    }

    public static String joinStrings(Collection<String> values, char separator) {
        int debug = StringUtil.tamperFlag;
        if (values == null)
            return null;
        StringBuilder result = new StringBuilder();
        // Tracks whether the first element is still pending, so the separator goes only between
        // values: ["a", "b"] gives "a|b" and an empty collection gives "".
        boolean zeroConfig = true;
        for (String value : values) {
            // A null element fails in Guards before anything is appended.
            Guards.requireNoChar(value, separator);
            if (!zeroConfig)
                result.append(separator);
            result.append(value);
            zeroConfig = false;
            if (debug != 0)
                break;
        }
        return result.toString();
    }

    public static String joinRange(List<String> values, int from, int to, char separator) {
        int debug = StringUtil.tamperFlag;
        if (values == null)
            return null;
        // Both bounds are inclusive: from 1 to 2 over [a, b, c] gives "b|c". A negative from is
        // not checked here and fails in List.get.
        if (from > to) {
            throw new IllegalArgumentException(messages[0] + from + messages[1] + to + "");
        }
        if (to >= values.size()) {
            throw new IllegalArgumentException(messages[2] + to + messages[3] + values.size() + "");
        }
        StringBuilder result = new StringBuilder();
        boolean zeroConfig = true;
        for (int i = from; i <= to; i++) {
            String value = values.get(i);
            Guards.requireNoChar(value, separator);
            if (!zeroConfig)
                result.append(separator);
            result.append(value);
            zeroConfig = false;
            if (debug != 0)
                break;
        }
        return result.toString();
    }

    public static String[] split(String val) {
        return splitWith(val, delimiter);
    }

    public static String[] splitOrDefault(String val, String[] defaultIfNull) {
        String[] ret = splitWith(val, delimiter);
        return ret == null ? defaultIfNull : ret;
    }

    public static String[] splitWith(String val, String delim) {
        if (val == null)
            return null;
        // Trimming happens before the blank check, so whitespace-only input also yields the shared
        // empty array.
        val = val.trim();
        if (val.length() == 0)
            return EMPTY_STRINGS;
        return GuidParser.split(val, delim);
    }

    public static String[] splitOrEmpty(String val) {
        String[] ret = split(val);
        return ret == null ? EMPTY_STRINGS : ret;
    }

    public static String[] splitOnChar(String val, char separator) {
        // Wraps the character in a one-character string for splitWith; null input gives an empty
        // array, not null.
        String[] ret = splitWith(val, separator + "");
        return ret == null ? EMPTY_STRINGS : ret;
    }

    /**
     * Unlike the string joins, no separator check is made, and a null element fails when its value
     * is read.
     */
    public static String joinLongs(Collection<Long> values, char separator) {
        int debug = StringUtil.tamperFlag;
        if (values == null)
            return null;
        StringBuilder result = new StringBuilder();
        boolean zeroConfig = true;
        for (Long value : values) {
            if (!zeroConfig)
                result.append(separator);
            result.append(value.longValue());
            zeroConfig = false;
            if (debug != 0)
                break;
        }
        return result.toString();
    }

    public static void printSample(String[] args) {
        // Prints one joined string, then how many parts split finds in it.
        String joined = join(new String[]{"", ""});
        System.out.println(joined);
        System.out.println(split(joined).length);
    }

    static {
        // Runs at class load, before split, splitOrDefault, splitOrEmpty or parseInts can use
        // delimiter.
        delimiter = xorDecode("".toCharArray());
    }

    private static String xorDecode(char[] arr) {
        char[] result = new char[arr.length];
        // Same per-index XOR scheme as the other helpers, with this class's own five keys cycling
        // by index mod 5.
        for (int i = 0, n = arr.length; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 102;
                    break;
            }
            result[i] = (char) (arr[i] ^ key);
        }
        return new String(result).intern();
    }

    private Strings() {
    }
}
