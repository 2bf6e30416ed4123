/*
 * Tests a string against a pattern under one StringMatchType, with an inverse flag that flips the
 * result. matchString is the entry point; matches builds a compiled regex or a split list on first
 * use and keeps it in transient fields, which setMatchType and setMatchPattern clear so the next
 * test rebuilds them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * A string and the way a value is matched against it.
 */
public class StringMatch implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * A single shared instance: a setter called on it changes it for every reader of this
     * constant.
     */
    public static final StringMatch ALWAYS_MATCH = new StringMatch(StringMatchType.STARTSWITH, "");

    public static int checkFlag;
    public static int controlFlag;

    @FieldIndex(1)
    private StringMatchType matchType;
    @FieldIndex(2)
    private String matchPattern;
    @FieldIndex(3)
    private boolean inverse;
    @FieldIndex(4)
    private String extendedMatchType;
    @FieldIndex(5)
    private String extendedMatchPattern;
    @FieldIndex(6)
    private int[] regexGroups;

    /**
     * Transient, so Java serialization drops them and they are rebuilt after reading.
     */
    private transient Pattern compiledPattern;
    private transient String[] inList;

    public StringMatch() {
    }

    public StringMatch(StringMatchType matchType, String matchPattern) {
        this.matchType = matchType;
        this.matchPattern = matchPattern;
    }

    public StringMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(StringMatchType matchType) {
        this.matchType = matchType;
        this.compiledPattern = null;
        this.inList = null;
    }

    public String getMatchPattern() {
        return matchPattern;
    }

    public void setMatchPattern(String matchPattern) {
        this.matchPattern = matchPattern;
        this.compiledPattern = null;
        this.inList = null;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }

    public String getExtendedMatchType() {
        return extendedMatchType;
    }

    public void setExtendedMatchType(String extendedMatchType) {
        this.extendedMatchType = extendedMatchType;
    }

    public String getExtendedMatchPattern() {
        return extendedMatchPattern;
    }

    public void setExtendedMatchPattern(String extendedMatchPattern) {
        this.extendedMatchPattern = extendedMatchPattern;
    }

    public int[] getRegexGroups() {
        return regexGroups;
    }

    public void setRegexGroups(int[] regexGroups) {
        this.regexGroups = regexGroups;
    }

    /**
     * The comma separated values of an INLIST match.
     */
    public String[] getInList() {
        // Built once and reused; a null pattern gives an empty array. Example: " a, b ,c" splits
        // into " a", " b ", "c" and trims to a, b, c; split drops trailing empties, so "a,b,"
        // gives a and b.
        if (inList == null) {
            String[] values = matchPattern == null ? new String[0] : matchPattern.split(",");
            for (int i = 0; i < values.length; i++) {
                values[i] = values[i].trim();
            }
            inList = values;
        }
        return inList;
    }

    public boolean matchString(String value) {
        // Returns matches XOR inverse: with inverse true, a failing value, null included, yields
        // true.
        return inverse != matches(value);
    }

    private boolean matches(String value) {
        if (value == null || matchType == null) {
            return false;
        }
        String pattern = matchPattern == null ? "" : matchPattern;
        // The case comes from StringMatchTypeMap.switchMap at the type's ordinal, so it depends on
        // that table following the enum's declared order.
        switch (StringMatchTypeMap.switchMap[matchType.ordinal()]) {
            case 1:
                return value.startsWith(pattern);
            case 2:
                return value.endsWith(pattern);
            case 3:
                return value.contains(pattern);
            case 4:
                return value.equals(pattern);
            case 5:
                // Compiled once and cached; a bad pattern makes Pattern.compile throw on each
                // call, since nothing is stored. find accepts a match anywhere in the value.
                if (compiledPattern == null) {
                    compiledPattern = Pattern.compile(pattern);
                }
                return compiledPattern.matcher(value).find();
            case 6:
                // Exact, case-sensitive test against each trimmed entry.
                for (String item : getInList()) {
                    if (item.equals(value)) {
                        return true;
                    }
                }
                return false;
            case 7:
                // Ignores the pattern; any non-empty value passes.
                return value.length() > 0;
            default:
                return false;
        }
    }

    public StringMatch deepCopy() {
        // Clones regexGroups so the copy owns its array; caches are not copied and rebuild on
        // first use.
        StringMatch copy = new StringMatch(matchType, matchPattern);
        copy.setInverse(inverse);
        copy.setExtendedMatchType(extendedMatchType);
        copy.setExtendedMatchPattern(extendedMatchPattern);
        copy.setRegexGroups(regexGroups == null ? null : regexGroups.clone());
        return copy;
    }

    public static boolean safeEquals(StringMatch a, StringMatch b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean safeEquals(StringMatch[] a, StringMatch[] b) {
        return Arrays.equals(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringMatch)) {
            return false;
        }
        StringMatch other = (StringMatch) obj;
        // Extended fields and regexGroups are ignored, so instances differing only there are
        // equal.
        return matchType == other.matchType && inverse == other.inverse
                && (matchPattern == null ? other.matchPattern == null : matchPattern.equals(other.matchPattern));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        int result = 17;
        result = 37 * result + (matchType == null ? 0 : matchType.hashCode());
        result = 37 * result + (matchPattern == null ? 0 : matchPattern.hashCode());
        return 37 * result + (inverse ? 1 : 0);
    }
}
