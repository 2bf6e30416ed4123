/*
 * Holds the limits and class filters that decide which stack frames call-stack capture records.
 * CallStackConfigurer updates them at runtime through setters while readers use the current
 * values. Counters sit in CounterValue holders and the four filter arrays are volatile. Each
 * filter setter builds a new array before assigning it, so a reader sees a whole array, never one
 * being filled. shouldRecord makes the main decision: with enabled false it only tests
 * CallStackPrefixes.startPrefixes; otherwise it combines the framework prefix tables with a walk
 * back over the calling frames.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class CallStackSettings implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final boolean verbose = false;
    private static final Logger logger;
    private static final int DEFAULT_DEPTH_LIMIT = 10;
    private static final int DEFAULT_SAMPLE_LIMIT = 50;
    private static final int DEFAULT_ROW_LIMIT = 10;
    private static final int DEFAULT_MIN_DEPTH = 30;
    /**
     * Seeded from the constructor's limit and replaced by setSamplingRate. Zero or less means
     * sampling is off; while it is positive, getStackLimit returns it to non-sampling callers.
     */
    private CounterValue remainingSamples;
    /**
     * Starts at 50 and is replaced by setMinDuration with a floor of 10; getMaxSamples and
     * getStackLimit(true) return it.
     */
    private CounterValue sampleLimit;
    public static final String EMPTY_STRING = "";
    private final String name;
    /**
     * Starts at 10 and changes only through setMaxDepth; getStackLimit returns it for non-sampling
     * callers while sampling is off.
     */
    private CounterValue stackDepthLimit;
    /**
     * Starts at 30; setLimit replaces it with no range check.
     */
    private CounterValue rowLimit;
    private IAtomicBoolean rawSql;
    /**
     * Shared zero-length array used for empty filter input and as the starting value of all four
     * filter fields, so the filter loops never get a null array.
     */
    private static String[] EMPTY_ARRAY;
    private volatile String[] excludedPackages;
    private volatile String[] excludedClasses;
    private volatile String[] includedPackages;
    private volatile String[] includedClasses;
    /**
     * Written by setDepth and read by getDepth; no matching logic in this class reads it.
     */
    private volatile int depth;
    /**
     * Chooses the matching mode in shouldRecord; the constructor sets it, and setEnabled can
     * change it later.
     */
    private volatile boolean enabled;
    private static final String[] strings;
    
    /**
     * A limit of zero or less starts the object with sampling off, as isSamplingDisabled reads
     * remainingSamples.
     */
    public CallStackSettings(final String s, final int limit) {
        this.remainingSamples = new FailureCounter();
        this.sampleLimit = new FailureCounter(50);
        this.excludedPackages = CallStackSettings.EMPTY_ARRAY;
        this.excludedClasses = CallStackSettings.EMPTY_ARRAY;
        this.includedPackages = CallStackSettings.EMPTY_ARRAY;
        this.includedClasses = CallStackSettings.EMPTY_ARRAY;
        this.enabled = false;
        this.stackDepthLimit = new FailureCounter();
        this.rowLimit = new FailureCounter();
        this.rawSql = new AtomicBooleanHolder();
        this.stackDepthLimit.setValue(10);
        this.rowLimit.setValue(30);
        this.remainingSamples.setValue(limit);
        this.name = s;
        // Replaces the false set above: enabled is true only when SystemProperties returns a
        // non-null value for strings[0].
        this.enabled = (SystemProperties.getProperty(CallStackSettings.strings[0]) != null);
    }
    
    public void setMaxDepth(final int maxDepth) {
        // An equal value skips both the log line and the write, so repeated configuration pushes
        // stay quiet.
        if (maxDepth != this.stackDepthLimit.getValue()) {
            CallStackSettings.logger.info(CallStackSettings.strings[10] + this.stackDepthLimit.getValue() + CallStackSettings.strings[11] + maxDepth);
            this.stackDepthLimit.setValue(maxDepth);
        }
    }
    
    public boolean isSamplingDisabled() {
        return this.remainingSamples.getValue() <= 0;
    }
    
    /**
     * Example: with forSampling false, remainingSamples 0 and stackDepthLimit 10 the result is 10;
     * with remainingSamples 25 it is 25. With forSampling true it is sampleLimit, whatever the
     * other two hold.
     */
    public int getStackLimit(final boolean forSampling) {
        if (forSampling) {
            return this.sampleLimit.getValue();
        }
        if (this.isSamplingDisabled()) {
            return this.stackDepthLimit.getValue();
        }
        return this.remainingSamples.getValue();
    }
    
    public void setSamplingRate(final String s) {
        // Empty input turns sampling off. If debug logging is off the method returns at once;
        // otherwise it logs, and when AgentBootstrap.controlFlowFlag is set it also goes on to the
        // parse below.
        if (StringUtil.isEmpty(s)) {
            this.remainingSamples.setValue(0);
            if (!CallStackSettings.logger.isDebugEnabled()) {
                return;
            }
            CallStackSettings.logger.info(CallStackSettings.strings[1]);
            if (!AgentBootstrap.controlFlowFlag) {
                return;
            }
        }
        // The parse is given 0 as its default, and any result of zero or less leaves sampling off.
        this.remainingSamples.setValue(StringUtil.toIntOrDefault(s, 0));
        if (CallStackSettings.logger.isDebugEnabled()) {
            CallStackSettings.logger.debug(CallStackSettings.strings[2] + this.remainingSamples.getValue() + "");
        }
    }
    
    public int getMaxSamples() {
        return this.sampleLimit.getValue();
    }
    
    public void setMinDuration(final String s) {
        // Example: "5" is raised to 10 by the floor, "75" stays 75, and input that falls back to
        // the default gives 50.
        int intOrDefault = StringUtil.toIntOrDefault(s, 50);
        if (intOrDefault < 10) {
            intOrDefault = 10;
        }
        this.sampleLimit.setValue(intOrDefault);
    }
    
    public int getLimit() {
        return this.rowLimit.getValue();
    }
    
    public void setLimit(final int value) {
        this.rowLimit.setValue(value);
    }
    
    public boolean isRawSql() {
        return this.rawSql.get();
    }
    
    public void setRawSql(final boolean value) {
        this.rawSql.set(value);
    }
    
    public void setExcludedPackages(final String[] array) {
        this.excludedPackages = this.normalizePackages(array);
        CallStackSettings.logger.info(CallStackSettings.strings[7] + CollectionUtil.arrayToString(this.excludedPackages));
    }
    
    public void setIncludedPackages(final String[] array) {
        this.includedPackages = this.normalizePackages(array);
        CallStackSettings.logger.info(CallStackSettings.strings[4] + CollectionUtil.arrayToString(this.includedPackages));
    }
    
    /**
     * For each entry, the text before one marker is kept, and the part after a second marker
     * inside it becomes the package name; that name loses trailing separators and gets one
     * terminator. An entry that throws, a null entry included, is logged and left null, and the
     * last step drops those nulls, so the result can be shorter than the input but holds no null.
     */
    private String[] normalizePackages(final String[] array) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        if (array == null || array.length == 0) {
            return CallStackSettings.EMPTY_ARRAY;
        }
        final String[] result = new String[array.length];
        for (int length = array.length, i = 0; i < length; ++i) {
            final String s = array[i];
            try {
                final String head = s.substring(0, s.indexOf(""));
                final String packageName = head.substring(head.indexOf("") + 1);
                if (CallStackSettings.logger.isDebugEnabled()) {
                    CallStackSettings.logger.debug(CallStackSettings.strings[6] + packageName);
                }
                String removeTrailingSeparator = StringUtil.removeTrailingSeparator(packageName);
                if (!removeTrailingSeparator.endsWith("")) {
                    removeTrailingSeparator += "";
                }
                result[i] = removeTrailingSeparator;
            }
            catch (Exception ex) {
                CallStackSettings.logger.warn(CallStackSettings.strings[5] + s, ex);
            }
            // With AgentBootstrap.controlFlowFlag set, only the first entry is processed; the
            // other slots stay null and the filter drops them.
            if (flowFlag) {
                break;
            }
        }
        return Arrays.stream(result).filter(Objects::nonNull).toArray(String[]::new);
    }
    
    public void setExcludedClasses(final String s) {
        this.excludedClasses = this.parseList(s);
        CallStackSettings.logger.info(CallStackSettings.strings[9] + CollectionUtil.arrayToString(this.excludedClasses));
    }
    
    public void setIncludedClasses(final String s) {
        this.includedClasses = this.parseList(s);
        CallStackSettings.logger.info(CallStackSettings.strings[3] + CollectionUtil.arrayToString(this.includedClasses));
    }
    
    /**
     * Splits with StringUtil.splitToArray and gives each part exactly one trailing terminator.
     * Unlike normalizePackages there is no try/catch and no null filtering, so the result has one
     * slot per part.
     */
    private String[] parseList(final String s) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        if (StringUtil.isEmpty(s)) {
            return CallStackSettings.EMPTY_ARRAY;
        }
        final String[] parts = StringUtil.splitToArray(s);
        final String[] result = new String[parts.length];
        for (int length = parts.length, i = 0; i < length; ++i) {
            final String removeTrailingSeparator = StringUtil.removeTrailingSeparator(parts[i]);
            result[i] = (removeTrailingSeparator.endsWith("") ? removeTrailingSeparator : (removeTrailingSeparator + ""));
            if (flowFlag) {
                break;
            }
        }
        return result;
    }
    
    /**
     * Exact membership in both sets, not prefix matching; it is true only when s is in primarySet
     * and other is in secondarySet.
     */
    public boolean matchesAllowList(final String s, final String other) {
        return CallStackPrefixes.primarySet.contains(s) && CallStackPrefixes.secondarySet.contains(other);
    }
    
    /**
     * Package prefixes are tried before class prefixes and the first match returns true; with both
     * arrays empty the answer is false.
     */
    public boolean isExcluded(final String s) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        for (int i = 0; i < this.excludedPackages.length; ++i) {
            if (s.startsWith(this.excludedPackages[i])) {
                return true;
            }
            if (flowFlag) {
                break;
            }
        }
        for (int j = 0; j < this.excludedClasses.length; ++j) {
            if (s.startsWith(this.excludedClasses[j])) {
                return true;
            }
            if (flowFlag) {
                break;
            }
        }
        return false;
    }
    
    /**
     * Works like isExcluded over the include arrays. A name found in neither list gets false from
     * both methods, so the caller has to decide that case.
     */
    public boolean isIncluded(final String s) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        for (int i = 0; i < this.includedPackages.length; ++i) {
            if (s.startsWith(this.includedPackages[i])) {
                return true;
            }
            if (flowFlag) {
                break;
            }
        }
        for (int j = 0; j < this.includedClasses.length; ++j) {
            if (s.startsWith(this.includedClasses[j])) {
                return true;
            }
            if (flowFlag) {
                break;
            }
        }
        return false;
    }
    
    /**
     * frames and index matter only when enabled is true; with it false, only s is tested.
     */
    public boolean shouldRecord(final String s, final FrameList<StackTraceElement> frames, final int index) {
        if (!this.enabled) {
            return this.matchesKnownPrefix(s);
        }
        return this.matchesWithStack(s, frames, index);
    }
    
    /**
     * True once s starts with an entry of startPrefixes.
     */
    private boolean matchesKnownPrefix(final String s) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        boolean matched = false;
        for (int i = 0; i < CallStackPrefixes.startPrefixes.length; ++i) {
            if (s.startsWith(CallStackPrefixes.startPrefixes[i])) {
                matched = true;
                if (!flowFlag) {
                    break;
                }
            }
            if (flowFlag) {
                break;
            }
        }
        return matched;
    }
    
    /**
     * A name on a frameworkPrefixes entry is rejected at once, even if isFramework would accept
     * it; otherwise an isFramework name is accepted. A name starting with strings[8] that is
     * neither is decided by the frames before index: walking toward frame 0, the first frame on a
     * frameworkPrefixes entry gives false and the first isFramework frame gives true. Example:
     * index 3 checks frames 2, 1 and 0 in that order, and with no hit the result is false.
     */
    private boolean matchesWithStack(final String s, final FrameList<StackTraceElement> frames, final int index) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        boolean matched = false;
        if (this.matchesFrameworkPrefix(s)) {
            return matched;
        }
        if (this.isFramework(s)) {
            matched = true;
            if (!flowFlag) {
                return matched;
            }
        }
        // The walk starts at index - 1, so it needs index above 0 and a non-null frames list.
        if (s.startsWith(CallStackSettings.strings[8]) && index > 0 && frames != null) {
            int frame = index - 1;
            // Walk the calling frames until a framework class is found or a known prefix stops the search.
            while (frame >= 0) {
                final String className = frames.get(frame).getClassName();
                // Within one frame the reject test comes first, so a class matching both tables
                // ends the walk with false.
                if (this.matchesFrameworkPrefix(className) && !flowFlag) {
                    return matched;
                }
                if (this.isFramework(className)) {
                    matched = true;
                    if (!flowFlag) {
                        return matched;
                    }
                }
                --frame;
                if (flowFlag) {
                    break;
                }
            }
        }
        return matched;
    }
    
    private boolean isFramework(final String s) {
        return s.startsWith(CallStackSettings.strings[12]);
    }
    
    /**
     * True when s starts with any frameworkPrefixes entry; when the flag is clear, the table order
     * does not change the result.
     */
    private boolean matchesFrameworkPrefix(final String s) {
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        boolean matched = false;
        for (int i = 0; i < CallStackPrefixes.frameworkPrefixes.length; ++i) {
            if (s.startsWith(CallStackPrefixes.frameworkPrefixes[i])) {
                matched = true;
                if (!flowFlag) {
                    break;
                }
            }
            if (flowFlag) {
                break;
            }
        }
        return matched;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setDepth(final int depth) {
        this.depth = depth;
    }
    
    public int getDepth() {
        return this.depth;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final int n = 0;
            // A one-character input first gets an extra XOR with 0x15.
            charArray[n] ^= '\u0015';
        }
        return charArray;
    }
    
    // Undoes the position-keyed XOR applied to the class's string table.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char[] target = array;
            final int n = i;
            // The cycle of five keys used here: index 0 takes 103, 1 takes 99, 2 takes 90, 3 takes
            // 107 and 4 takes 21, so index 5 again takes 103.
            target[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 21 : 107) : 90) : 99) : 103);
        }
        return new String(array).intern();
    }
    
    static {
        // Both logger and EMPTY_ARRAY are set when the class loads, before any constructor runs;
        // the constructor copies EMPTY_ARRAY into all four filter fields.
        logger = Logger.getLogger(decode(toChars("")));
        CallStackSettings.EMPTY_ARRAY = new String[0];
        // Thirteen entries; the methods above read indexes 0 to 12, so the table must keep at
        // least this many entries in this order.
        strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
    }
}
