package com.fenvetra.ee.util.string;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.TokenIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Utility methods for String manipulation.
 */
public class StringUtil {

    public static final int NOT_FOUND = -1;
    public static final String EMPTY = "";
    public static final String EMPTY_ALT = "";
    public static final String EMPTY_SECOND = "";
    public static final String TAB = "\t";

    static final String PREFIX;

    public static final String[] EMPTY_ARRAY = new String[0];

    public static boolean equalsNullSafe(String s1, String s2) {
        return StringSupport.equalsNullSafe(s1, s2);
    }

    public static boolean equalsNullSafe2(final String s1, final String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

    public static boolean startsWithNullSafe(final String text, final String prefix) {
        if (text == null) {
            return false;
        } else {
            return text.startsWith(prefix);
        }
    }

    public static TokenIterator tokenizer(String input, String token) {
        return new TokenizerImpl(input, token);
    }

    /**
     * Extracts the guid value from a string in the form <b>param=guid*[remainder discarded]</b>
     *
     * @param consolidatedToken the token to evaluate
     * @return the GUID extracted from the consolidatedToken if it exists, null otherwise
     */
    public static String extractGuidParam(final String consolidatedToken) {
        int startIndex = -1;
        int endIndex = -1;
        final char[] evaluationCopy = consolidatedToken.toCharArray();
        for (int i = 0; i < evaluationCopy.length - 6; i++) {
            if (evaluationCopy[i] == 'g' &&
                evaluationCopy[i + 1] == 'u' &&
                evaluationCopy[i + 2] == 'i' &&
                evaluationCopy[i + 3] == 'd' &&
                evaluationCopy[i + 4] == '=' &&
                (i == 0 || evaluationCopy[i - 1] == '*')) {
                startIndex = i + 5;
            }

            if (startIndex >= 0 && evaluationCopy[i] == '*') {
                endIndex = i;
                break;
            }
        }

        if (startIndex >= 0 && endIndex < 0) {
            endIndex = evaluationCopy.length;
        }

        if (startIndex < 0) {
            return null;
        }

        final String result = consolidatedToken.substring(startIndex, endIndex);
        return result.length() == 0 ? null : result;
    }

    /**
     * Strips the last segment of a hierarchical name delimited by periods.
     */
    public static String stripLastSegment(String str) {
        int pos = str.lastIndexOf(46 /* period */);
        if (pos != NOT_FOUND)
            return str.substring(0, pos);
        return str;
    }

    /**
     * Finds the index of nth occurrence of the delimiter.
     */
    public static int indexOfNth(String str, char delim, int startPos, int interval) {
        return indexOfNth(str.toCharArray(), delim, startPos, interval);
    }

    public static int indexOfNth(char[] chars, char delim, int startPos, int interval) {
        int count = 0;
        for (int i = startPos; i < chars.length; i++) {
            if (chars[i] == delim)
                if (++count == interval)
                    return i;
        }
        return NOT_FOUND;
    }

    /**
     * Finds the index of nth occurrence of the delimiter, searching in reverse.
     */
    public static int lastIndexOfNth(String str, char delim, int startPos, int interval) {
        return lastIndexOfNth(str.toCharArray(), delim, startPos, interval);
    }

    public static int lastIndexOfNth(char[] chars, char delim, int startPos, int interval) {
        int count = 0;
        for (int i = startPos; i >= 0; i--) {
            if (chars[i] == delim)
                if (++count == interval)
                    return i;
        }
        return NOT_FOUND;
    }

    /**
     * Adds commas to the given number to increase readability.
     */
    public static String formatWithCommas(long number) {
        if (number < 1000)
            return Long.toString(number);
        final StringBuilder str =
            StringSupport.reverse(new StringBuilder(Long.toString(number)));
        // Extra commas added on after every third char.
        final StringBuilder commaed = new StringBuilder(str.length() + 3);
        char c;
        for (int i = 0, len = str.length(); i < len; i++) {
            c = str.charAt(i);
            if (i != 0 && i % 3 == 0) {
                commaed.append(',');
            }
            commaed.append(c);
        }
        return StringSupport.reverse(commaed).toString();
    }

    /**
     * Appends a fixed token the supplied number of times.
     *
     * @param numberOfLevels
     */
    public static String repeatToken(final int numberOfLevels) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < numberOfLevels; i++) {
            builder.append(lookupStrings[14]);
        }
        return builder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * Returns the given string if not empty otherwise returns the default value.
     *
     * @param str          input string
     * @param defaultIfNot if the input string is empty
     * @return str, if not empty; defaultIfNot, otherwise.
     */
    public static String defaultIfEmpty(String str, String defaultIfNot) {
        return isEmpty(str) ? defaultIfNot : str;
    }

    /**
     * Converts the given string to boolean value, falling back to the given default value.
     *
     * @param value        value to be converted
     * @param defaultIfNot default value
     * @return the converted boolean value or the default value.
     */
    public static boolean toBoolean(final String value, final boolean defaultIfNot) {
        return StringSupport.toBoolean(value, defaultIfNot);
    }

    /**
     * Converts the given string to int value, using -1 (NOT_FOUND) as the default value.
     *
     * @param value value to be converted to int
     * @return the converted integer value, or NOT_FOUND.
     */
    public static int toInt(final String value) {
        return toIntOrDefault(value, NOT_FOUND);
    }

    /**
     * Converts the given string to int value, falling back to the given default value.
     *
     * @param value        value to be converted to int
     * @param defaultIfNot the default int value
     * @return the converted int value or the default value.
     */
    public static int toIntOrDefault(final String value, final int defaultIfNot) {
        return StringSupport.toIntOrDefault(value, defaultIfNot);
    }

    /**
     * Converts the given string to long value, using -1 (NOT_FOUND) as the default value.
     *
     * @param value value to be converted
     * @return the converted long value or NOT_FOUND (-1)
     */
    public static long toLong(final String value) {
        return toLongOrDefault(value, NOT_FOUND);
    }

    /**
     * Converts the given string to long value, falling back to the given default value.
     *
     * @param value        value to be converted
     * @param defaultIfNot the default long value
     * @return the converted long value, or the default value.
     */
    public static long toLongOrDefault(final String value, final long defaultIfNot) {
        return StringSupport.toLongOrDefault(value, defaultIfNot);
    }

    /**
     * Checks whether the given input string contains the given character sequence. This will return false if the
     * input string is empty.
     *
     * @param input string to be checked
     * @param seq   character sequence to look for
     * @return true if the given input string contains the given character sequence; false, otherwise.
     */
    public static boolean containsNonEmpty(final String input, final CharSequence seq) {
        return !isEmpty(input) && input.contains(seq);
    }

    public static String withOrdinalSuffix(final int value) {
        // Special case exceptions: -11,-12,-13,11,12,13
        final int[] specialCaseNums = new int[]{11, 12, 13};
        for (int specialCaseNum : specialCaseNums) {
            if (Integer.toString(value % 100).endsWith(Integer.toString(specialCaseNum))) {
                return value + lookupStrings[12];
            }
        }
        switch (value % 10) {
            case 1:
                return value + lookupStrings[11];
            case 2:
                return value + lookupStrings[13];
            case 3:
                return value + lookupStrings[10];
            default:
                return value + lookupStrings[12];
        }
    }

    /**
     * Splits the given string into array of tokens using the default separator.
     *
     * @param str a string that consists of separated char sequences
     */
    public static String[] splitToArray(String str) {
        return splitToArray(str, "");
    }

    /**
     * Splits the given string into a list of tokens using the default separator.
     *
     * @param str a string that consists of separated char sequences
     */
    public static List<String> splitToList(String str) {
        return splitToList(str, "");
    }

    /**
     * Splits the given string into array of tokens using the given delimiter. For example:
     * <p/>
     * <code>StringUtil.splitToArray("1-2-3", "-")</code> would produce { "1", "2", "3"}
     *
     * @param str   the string to split
     * @param delim a char sequence to be used as delimiter
     */
    public static String[] splitToArray(String str, String delim) {
        final List<String> result = splitToList(str, delim);
        return CollectionUtil.toArray(result, new String[result.size()]);
    }

    /**
     * Splits the given string into array of tokens using the given delimiter. For example:
     * <p/>
     * <code>StringUtil.splitToArray("1-2-3", "-")</code> would produce { "1", "2", "3"}
     *
     * @param str   the string to split
     * @param delim a char sequence to be used as delimiter
     */
    public static List<String> splitToList(String str, String delim) {
        if (isEmpty(str)) {
            return CollectionUtil.emptyList();
        }
        final List<String> result = new ArrayList();
        final TokenIterator tok = new TokenizerImpl(str, delim);
        while (tok.hasMoreTokens()) {
            result.add(tok.nextToken().trim());
        }
        return result;
    }

    /**
     * Turns a String into a <tt>Set</tt> by splitting it by the default separator
     * and trimming any leading and trailing white space from each segment.
     *
     * @param list the separated list of strings
     */
    public static Set<String> toSet(String list) {

        return toSetWithCase(list, StringOperations$CaseConvert.none);
    }

    private static Set<String> toSetWithCase(String list, StringOperations$CaseConvert convert) {
        if (isEmpty(list)) {
            return CollectionUtil.emptySet();
        }
        final Set rv = new HashSet();
        final TokenIterator tok = new TokenizerImpl(list, "");
        while (tok.hasMoreTokens()) {
            String token = tok.nextToken().trim();
            switch (convert) {
                case lower_case: {
                    token = token.toLowerCase();
                    break;
                }
                case upper_case: {
                    token = token.toUpperCase();
                    break;
                }
                case none:
                    break;
            }
            rv.add(token);
        }

        return rv;
    }

    /**
     * Parses the list by the default separator to produce an array of integers.
     */
    public static int[] toIntArray(String list) {
        return splitToIntArray(list, "");
    }

    /**
     * Parses the given string and produces an array of integers. The list of numbers is separated using the given
     * delimiter. If the string is empty, this will return an empty array.
     *
     * @param str   delimited number string
     * @param delim delimiter to separate integers
     * @return An array of integers parsed from the given string.
     */
    public static int[] splitToIntArray(String str, String delim) {
        if (isEmpty(str)) {
            return new int[0];
        }

        final TokenIterator tok = new TokenizerImpl(str, delim);
        int[] result = new int[tok.countTokens()];
        int i = 0;
        String t;
        while (tok.hasMoreTokens()) {
            t = tok.nextToken().trim();
            result[i++] = Integer.parseInt(t);
        }
        return result;
    }

    /**
     * Converts a String containing delimited integers into a List. Like <code>splitToIntArray()</code>
     * produces an empty list as the result if the input provided is null or empty.
     * <p/>
     * Example: splitToIntList ( "1|2|3", "|" ) returns a List containing 1, 2 and 3
     *
     * @param str   value to split
     * @param delim value to use as a delimiter
     */
    public static List<Integer> splitToIntList(final String str, final String delim) {
        if (isEmpty(str)) {
            return new ArrayList(0);
        }

        final TokenIterator tok = new TokenizerImpl(str, delim);
        final List<Integer> result = new ArrayList(tok.countTokens());
        while (tok.hasMoreTokens()) {
            result.add(Integer.parseInt(tok.nextToken().trim()));
        }
        return result;
    }

    /**
     * Returns a string of the elements of the given array joined by the default separator.
     *
     * @param list an array of longs
     */
    public static String join(long[] list) {

        if (list == null) return null;
        StringBuilder buffy = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            buffy.append(list[i]);
            if (i != list.length - 1) {
                buffy.append("");
            }
        }
        return buffy.toString();
    }

    /**
     * Returns a string of the elements of the given array joined by the default separator.
     *
     * @param list an array of ints
     */
    public static String join(int[] list) {

        if (list == null) return null;
        StringBuilder buffy = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            buffy.append(list[i]);
            if (i != list.length - 1) {
                buffy.append("");
            }
        }
        return buffy.toString();
    }

    /**
     * Returns a string of the elements of the given array joined by the default separator.
     *
     * @param list an array of Strings
     */
    public static String join(String[] list) {
        return join(list, "");
    }

    /**
     * Returns a <tt>delim</tt> seperated string of elements of the given array.
     *
     * @param list an array of Strings
     */
    public static String join(String[] list, String delim) {

        if (list == null) return null;
        StringBuilder buffy = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            buffy.append(list[i]);
            if (i != list.length - 1) {
                buffy.append(delim);
            }
        }
        return buffy.toString();
    }

    /**
     * Returns a string of the elements of the given collection joined by the default separator.
     *
     * @param list a list of Strings
     */
    public static String join(Collection<String> list) {
        return join(list, "");
    }

    /**
     * Returns a <tt>delim</tt> seperated string of elements of the given collection.
     *
     * @param list a list of Strings
     */
    public static String join(Collection<String> list, String delim) {
        if (list == null) return null;
        StringBuilder buffy = new StringBuilder();
        boolean first = true;
        for (String s : list) {
            if (!first) buffy.append(delim);
            buffy.append(s.trim());
            first = false;
        }
        return buffy.toString();
    }

    /**
     * Returns a string of the elements of the given enumeration, each followed by the default separator.
     *
     * @param list a list of Strings
     */
    public static String join(Enumeration<String> list) {

        if (list == null) return null;
        StringBuilder buffy = new StringBuilder();
        while (list.hasMoreElements()) {
            buffy.append(list.nextElement());
            buffy.append("");
        }
        return buffy.toString();
    }

    public static ArrayList<String> tokenizeToList(String input, String token) {
        final TokenIterator tok = new TokenizerImpl(input, token);
        ArrayList<String> tokens = new ArrayList(tok.countTokens());
        while (tok.hasMoreTokens()) {
            tokens.add(tok.nextToken().trim());
        }
        return tokens;
    }

    /**
     * Removes the trailing separator char from the given string if it exists. Otherwise this will
     * return the input string.
     *
     * @param input string containing separated values
     */
    public static String removeTrailingSeparator(final String input) {
        if (input.endsWith("")) {
            return input.substring(0, input.length() - 1);
        }
        return input;
    }

    /**
     * Shortens a separated list to its first few elements, so that it stays concise at the expense
     * of not providing detail. A list of a single element is returned unchanged.
     *
     * @param input the list of separated elements
     */
    public static String abbreviateList(String input) {
        final TokenIterator tok = new TokenizerImpl(input, "");
        final int numElements = tok.countTokens();
        if (numElements == 1) return input;

        final StringBuilder rv = new StringBuilder();
        if (numElements == 2) { // first element plus ...
            rv.append(tok.nextToken()).append("").append("");
        } else if (numElements == 3) {
            // X, Y, ...
            rv.append(tok.nextToken()).append("").append(
                tok.nextToken()).append("").append("");
        } else {
            // X, Y, Z, ...
            rv.append(tok.nextToken()).append("").append(
                tok.nextToken()).append("").append(
                tok.nextToken()).append("").append("");
        }
        return rv.toString();
    }

    public static String substringOf(StringBuilder buffy, int howMany) {
        return StringSupport.substringOf(buffy, howMany);
    }

    public static int indexOf(StringBuilder buffy, String verbId) {
        return StringSupport.indexOf(buffy, verbId);
    }

    public static int lengthOf(StringBuilder bldr) {
        return StringSupport.lengthOf(bldr);
    }

    public static void setLength(StringBuilder bldr, int len) {
        StringSupport.setLength(bldr, len);
    }

    public static void trimBuilder(StringBuilder vnUri) {
        StringSupport.trimBuilder(vnUri);
    }

    public static String safeSubstring(StringBuilder bldr, int len) {
        return (bldr.length() > len ? substringOf(bldr, len) : bldr.toString());
    }

    public static String join2(String[] list) {

        if (list == null) {
            return null;
        } else if (list.length == 0) {
            return "";
        } else if (list.length == 1) {
            return list[0];
        } else {
            return StringSupport.join(list);
        }
    }

    public static String join2(List<String> list) {

        return join2(CollectionUtil.toArray(list, new String[list.size()]));
    }

    public static String join2(Collection<String> list) {

        return join2(CollectionUtil.toArray(list, new String[list.size()]));
    }

    public static String resolveSystemProperties(String input) {
        return resolvePlaceholders(input, SystemProperties.getProperties());
    }

    public static String resolvePlaceholders(String input, AgentLogger logger) {
        try {
            return resolveSystemProperties(input);
        } catch (RuntimeException e) {
            logger.error(input, e);
            return null;
        }
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String resolvePlaceholders(String input, Properties props) {

        if (isEmpty(input)) {
            return input;
        }

        final StringBuilder buffy = new StringBuilder();
        final char[] inputChars = input.toCharArray();
        int startMacro = 0;
        int endMacro = 0;
        for (int i = 0; i < inputChars.length; i++) {
            if ((inputChars[i] == '$' &&
                (i + 1 < inputChars.length && inputChars[i + 1] == '{'))) {
                startMacro = i + 2;
            }

            if (startMacro > 0 && inputChars[i] == '}') {
                endMacro = i;
            }
            if (startMacro > 0 && endMacro > 0) {
                final String prop = input.substring(startMacro, endMacro);
                if (!isEmpty(prop)) {
                    buffy.append(props.getProperty(prop, lookupStrings[3]));
                }
                startMacro = 0;
                endMacro = 0;
            } else if (startMacro == 0 && endMacro == 0) {
                buffy.append(inputChars[i]);
            }
        }
        return buffy.toString();
    }

    /**
     * Sets the length of the given StringBuilder char count to 0.
     */
    public static void reset2(StringBuilder b) {
        StringSupport.reset(b);
    }

    /**
     * Returns the first segments of hierarchical name. Assumes segments are separated
     * by '/' chars.
     */
    public static String firstSegments(String name, int numberOfSegments) {
        return firstSegments(name, numberOfSegments, '/');
    }

    /**
     * Returns the first segments of hierarchical name.
     */
    public static String firstSegments(String name, int numberOfSegments, char delim) {
        final char[] inputChars = name.toCharArray();
        int fromPos = 0;
        int toPos = inputChars.length;
        if (inputChars[0] == delim) {
            ++fromPos;
        }
        int segmentPos = indexOfNth(inputChars, delim, fromPos, numberOfSegments);
        if (segmentPos != NOT_FOUND) {
            toPos = segmentPos;
        }
        return name.substring(0, toPos);
    }

    /**
     * Return last segments of hierarchical name. Assumes segments are separated
     * by '/' chars.
     */
    public static String lastSegments(String name, int numberOfSegments) {
        return lastSegments(name, numberOfSegments, '/');
    }

    /**
     * Return last segments of hierarchical name.
     */
    public static String lastSegments(String name, int numberOfSegments, char delim) {
        final char[] inputChars = name.toCharArray();
        int fromPos = 0;
        int toPos = inputChars.length;
        if (inputChars[toPos - 1] == delim) {
            --toPos;
        }
        int segmentPos = lastIndexOfNth(inputChars, delim, toPos - 1, numberOfSegments);
        if (segmentPos != NOT_FOUND) {
            fromPos = segmentPos;
        }
        String return_String = name.substring(fromPos, toPos);

        // counts calls made while the interceptor flag is set
        if (AFastMethodInterceptor.controlFlag) {
            tamperFlag++;
        }

        return return_String;
    }

    public static boolean isNumeric(String num) {
        return StringSupport.isNumeric(num);
    }

    public static String classNames(Class[] paramTypes) {
        StringBuilder result = new StringBuilder();
        result.append("");
        for (int i = 0; paramTypes != null && i < paramTypes.length; i++) {
            result.append(ReflectionUtil.getClassName(paramTypes[i]));
            if (i != paramTypes.length - 1) {
                result.append(lookupStrings[0]);
            }
        }
        result.append("");
        return result.toString();
    }

    public static String describeArgs(Object[] paramValues) {
        StringBuilder result = new StringBuilder();
        result.append("");
        for (int i = 0; i < paramValues.length; i++) {
            result.append(lookupStrings[7]);
            result.append(lookupStrings[5]);
            result.append(paramValues[i] != null ? ReflectionUtil.getClassName(paramValues[i].getClass()) : lookupStrings[3]);
            result.append(lookupStrings[4]);
            result.append(String.valueOf(paramValues[i]));
            result.append(lookupStrings[6]);
            if (i != paramValues.length - 1) {
                result.append(lookupStrings[0]);
            }
        }
        result.append("");
        return result.toString();
    }

    /**
     * Replaces the separators of a hierarchical name.
     */
    public static String replaceSeparators(final String name, final char separator) {
        if (isEmpty(name)) {
            return name;
        }
        String convertedName = name.replace(':', separator);
        convertedName = convertedName.replace('|', separator);
        return convertedName;
    }

    /**
     * Truncates the string to a max length. If str.length() is less than
     * max, simply returns the string.
     */
    public static String truncate(final String str, final int max) {
        if (str.length() > max) {
            return str.substring(0, max);
        }
        return str;
    }

    /**
     * Joins string values of an array of objects as a single string.
     */
    public static String joinObjects(final Object[] objectArray) {
        StringBuilder result = new StringBuilder();
        if (objectArray != null) {
            for (final Object object : objectArray) {
                result.append("");
                result.append(String.valueOf(object));
                result.append(lookupStrings[2]);
            }
        } else {
            result.append(lookupStrings[1]);
        }
        return result.toString();
    }

    /**
     * Returns the given name without white space at its ends.
     *
     * @param name to use
     * @return the trimmed name
     */
    public static String parentName(String name) {
        return StringSupport.parentName(name);

    }

    public static String join(final List list, final String delimiter) {
        final StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {
            final Object o = list.get(i);
            stringBuffer.append(o.toString());
            if (i < list.size() - 1) {
                stringBuffer.append(delimiter);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Simple utility to convert a list of floats to a double array
     *
     * @param floatData
     * @return a double array of the floats
     */
    public static double[] toDoubleArray(final float[] floatData) {
        double[] returnValue = new double[floatData.length];
        for (int i = 0; i < returnValue.length; i++) {
            returnValue[i] = floatData[i];
        }
        return returnValue;
    }

    /**
     * Extracts the id portion of a guid value, up to its last underscore.
     *
     * @param value the value to evaluate
     * @return The extracted portion, or null if the value has an unexpected form
     */
    public static String extractGuidId(String value, AgentLogger logger) {
        if (!value.startsWith(PREFIX)) {
            return null;
        }

        try {
            String[] keyValuePair = GuidParser.splitKeyValue(value);
            if (keyValuePair.length != 2) {
                return null;
            }
            final String eumGuidValue = keyValuePair[1];
            return eumGuidValue.substring(0, keyValuePair[1].lastIndexOf('_'));

        } catch (Exception e) {
            logger.warn(lookupStrings[8] +
                value + lookupStrings[9] + e);
            return null;
        }
    }

    public static boolean areEqual(String s1, String s2) {
        return equalsNullSafe(s1, s2);
    }

    public static boolean safeEquals(String s1, String s2) {
        return equalsNullSafe(s1, s2);
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    public static String withDefault(String str, String defaultIfEmpty) {
        return defaultIfEmpty(str, defaultIfEmpty);
    }

    /**
     * The text without white space at its ends; null stays null.
     */
    public static String normalize(String str) {
        return str == null ? null : str.trim();
    }

    public static boolean parseBoolean(String value) {
        return toBoolean(value, false);
    }

    public static boolean parseBoolean(String value, boolean defaultIfNot) {
        return toBoolean(value, defaultIfNot);
    }

    public static boolean parseOrDefault(String value, boolean defaultIfNot) {
        return toBoolean(value, defaultIfNot);
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    public static int parseInt(String value, int defaultIfNot) {
        return toIntOrDefault(value, defaultIfNot);
    }

    public static int parseOrDefault(String value, int defaultIfNot) {
        return toIntOrDefault(value, defaultIfNot);
    }

    public static long parseLong(String value, long defaultIfNot) {
        return toLongOrDefault(value, defaultIfNot);
    }

    public static long parseOrDefault(String value, long defaultIfNot) {
        return toLongOrDefault(value, defaultIfNot);
    }

    public static Set<String> parseSet(String list) {
        return toSet(list);
    }

    public static List<String> split(String str) {
        return splitToList(str);
    }

    public static String[] splitList(String str) {
        return splitToArray(str);
    }

    public static int[] splitToIntArray(String str) {
        return toIntArray(str);
    }

    public static int toInt(String value, int defaultIfNot) {
        return toIntOrDefault(value, defaultIfNot);
    }

    /**
     * At most limit parts of the text between the delimiter's occurrences, the last part holding
     * the rest.
     */
    public static String[] split(String str, String delim, int limit) {
        return str.split(java.util.regex.Pattern.quote(delim), limit);
    }

    public static List<String> tokenize(String str) {
        return splitToList(str);
    }

    public static TokenIterator tokenize(String str, String delim) {
        return tokenizer(str, delim);
    }

    public static int tamperFlag = 0;

    private static final String[] lookupStrings = new String[]{"".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern(), "".intern()};

    static {
        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            PREFIX = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[0] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[1] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[2] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[3] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[4] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[5] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[6] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[7] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[8] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[9] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[10] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[11] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[12] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[13] = new String(stringChars).intern();
        }

        {
            char[] stringChars = "".toCharArray();
            for (int charsIndex = 0, charsLength = stringChars.length; charsIndex < charsLength; charsIndex++) {
                char elem = stringChars[charsIndex];
                int decodeKey = 0;
                switch (charsIndex % 5) {
                    case 0:
                        decodeKey = 107;
                        break;
                    case 1:
                        decodeKey = 94;
                        break;
                    case 2:
                        decodeKey = 48;
                        break;
                    case 3:
                        decodeKey = 54;
                        break;
                    default:
                        decodeKey = 87;
                        break;
                }
                stringChars[charsIndex] = (char) (elem ^ decodeKey);
            }
            lookupStrings[14] = new String(stringChars).intern();
        }

    }
}
