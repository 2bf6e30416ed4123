/*
 * Reports calls at custom exit points through one shared instance. For each intercepted call it
 * resolves a name from the configured exit point identifiers, stores that name on the
 * ExitCallContext and passes it to the base class's reportExitCall. collectProperties and
 * collectSecondaryProperties build the property maps, and buildDisplayName delegates to
 * DisplayNameBuilder. Methods that read the ExitCallInfo2 cast it to ExitCallContext, so callers
 * must pass that type. The static flag ControlFlags.singlePass makes both name resolution and
 * property collection stop after the first identifier.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.util.DisplayNameBuilder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constructor is private, so the only instance is the one the static initializer creates and
 * getInstance returns.
 */
public class CustomExitPointHandler2 extends AbstractExitCallHandler
{
    private static final Logger logger;

    /**
     * Map key used by collectProperties when no identifier produced a value and the exit point
     * config's name is used instead.
     */
    public static final String nameKey;

    public static final String identifierKey;

    /**
     * Value that collectProperties stores for an identifier whose extraction returned null or
     * threw.
     */
    private static final String defaultValue;

    /**
     * Created at the end of the static initializer, after the logger and strings it depends on are
     * set.
     */
    private static ExitCallHandler INSTANCE;

    private static final String[] strings;

    private CustomExitPointHandler2() {
    }

    public static ExitCallHandler getInstance() {
        return CustomExitPointHandler2.INSTANCE;
    }

    /**
     * Custom exit points have no argument to resolve, so this always returns null; the trace
     * message only records that it was called.
     */
    @Override
    public String resolveArgument(final ExitCallRequest exitCallRequest, final ExitCallInfo2 exitCallInfo, final Object o) {
        if (CustomExitPointHandler2.logger.isTraceEnabled()) {
            CustomExitPointHandler2.logger.trace(CustomExitPointHandler2.strings[0]);
        }
        return null;
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM;
    }

    /**
     * Gives one entry whose value is the exit type already held on the context, so no call data is
     * read here.
     */
    @Override
    protected Map<String, String> collectSecondaryProperties(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final ExitCallInfo2 exitCallInfo2) throws Exception {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(CustomExitPointHandler2.strings[1], ((ExitCallContext)exitCallInfo2).getExitType());
        return hashMap;
    }

    /**
     * Builds an insertion-ordered map from each identifier config's name to its extracted value,
     * in the order the identifiers are configured.
     */
    @Override
    protected Map<String, String> collectProperties(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final ExitCallInfo2 exitCallInfo2) throws Exception {
        // The flag is read once, so a change during the loop does not affect this call.
        final boolean singlePass = ControlFlags.singlePass;
        final ExitCallContext exitCallContext = (ExitCallContext)exitCallInfo2;
        final Map<String, String> result = new LinkedHashMap<String, String>();
        // A null identifier array skips the loop, and the map is then filled from the config name
        // below.
        if (exitCallContext.getExitPointConfig().getExitPointIdentifiers() != null) {
            final MethodInvocationDataGathererConfig[] exitPointIdentifiers;
            for (int length = (exitPointIdentifiers = exitCallContext.getExitPointConfig().getExitPointIdentifiers()).length, i = 0; i < length; ++i) {
                final MethodInvocationDataGathererConfig config = exitPointIdentifiers[i];
                String extractString = null;
                // A failed extraction is caught and kept only for the debug log, so one bad
                // identifier does not stop the loop or the call.
                Exception ex = null;
                try {
                    extractString = TransactionDataGatherer.extractString(o, s, s2, array, o2, config);
                }
                catch (Exception ex2) {
                    ex = ex2;
                }
                if (extractString == null) {
                    if (CustomExitPointHandler2.logger.isDebugEnabled()) {
                        final StringBuilder builder = new StringBuilder(CustomExitPointHandler2.strings[3]);
                        builder.append(CustomExitPointHandler2.strings[4]);
                        builder.append(CustomExitPointHandler2.strings[2]);
                        builder.append(config);
                        CustomExitPointHandler2.logger.debug(builder.toString(), ex);
                    }
                    // Null results and exceptions both fall back to the same default value, so
                    // every processed identifier gets an entry attempt.
                    extractString = CustomExitPointHandler2.defaultValue;
                }
                // Values are passed through StringUtil.truncate with a limit of 50, and only a
                // non-null result is stored under the config's name.
                extractString = StringUtil.truncate(extractString, 50);
                if (extractString != null) {
                    result.put(config.getName(), extractString);
                }
                // With singlePass set, only the first identifier is ever examined.
                if (singlePass) {
                    break;
                }
            }
        }
        // This fallback applies only when no entry was stored and the config has a name;
        // separators in that name are replaced by '_'.
        if (result.isEmpty() && exitCallContext.getExitPointConfig().getName() != null) {
            result.put(CustomExitPointHandler2.nameKey, StringUtil.replaceSeparators(exitCallContext.getExitPointConfig().getName(), '_'));
            // Marks the context so later steps can tell the name came from the config rather than
            // from call data.
            exitCallContext.setNamedByDefault(true);
        }
        return result;
    }

    /**
     * Only the primary property map and the context are used; the call data and the second map are
     * ignored.
     */
    @Override
    protected String buildDisplayName(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final ExitCallInfo2 exitCallInfo2, final Map<String, String> map, final Map<String, String> map2) {
        return DisplayNameBuilder.build(map, (ExitCallContext)exitCallInfo2);
    }

    /**
     * Returns null on every call; like resolveArgument, it only traces.
     */
    @Override
    public String[] getArgNames() {
        if (CustomExitPointHandler2.logger.isTraceEnabled()) {
            CustomExitPointHandler2.logger.trace(CustomExitPointHandler2.strings[0]);
        }
        return null;
    }

    @Override
    public String resolveDisplayName(final ExitCallInfo2 exitCallInfo, final Object o) {
        if (CustomExitPointHandler2.logger.isTraceEnabled()) {
            CustomExitPointHandler2.logger.trace(CustomExitPointHandler2.strings[0]);
        }
        return null;
    }

    /**
     * Entry point for each intercepted call: the name is resolved first and written to the context
     * before reporting, so anything that reads the context during reportExitCall sees it.
     */
    @Override
    public void process(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final TransactionContext transactionContext, final ExitCallInfo2 exitCallInfo2) {
        try {
            final String resolveExitName = this.resolveExitName(o, s, s2, array, t, o2, exitCallInfo2);
            ((ExitCallContext)exitCallInfo2).setExitPointName(resolveExitName);
            super.reportExitCall(o, s, s2, array, t, o2, exitCallInfo2, resolveExitName);
        }
        catch (Exception ex) {
            // Any exception from name resolution or reporting is logged as a warning and
            // swallowed, so the intercepted application call is never disturbed.
            CustomExitPointHandler2.logger.warn(CustomExitPointHandler2.strings[5], ex);
        }
    }

    /**
     * Example with three identifiers extracting "a", an empty value and "b": the loop appends only
     * values that pass StringUtil.isNotEmpty, giving "ab" with no separator; if none pass, the
     * config name is returned.
     */
    protected String resolveExitName(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final ExitCallInfo2 exitCallInfo2) throws Exception {
        final boolean singlePass = ControlFlags.singlePass;
        final ExitCallContext exitCallContext = (ExitCallContext)exitCallInfo2;
        final MethodInvocationDataGathererConfig[] exitPointIdentifiers = exitCallContext.getExitPointConfig().getExitPointIdentifiers();
        if (exitPointIdentifiers != null && exitPointIdentifiers.length > 0) {
            // With exactly one identifier, a usable value is returned directly and otherwise the
            // config name is returned, so the loop is not reached.
            if (exitPointIdentifiers.length == 1) {
                final String extractString = TransactionDataGatherer.extractString(o, s, s2, array, o2, exitPointIdentifiers[0]);
                if (StringUtil.isNotEmpty(extractString)) {
                    return extractString;
                }
                // With singlePass set, this shortcut is skipped and the loop below extracts the
                // same first identifier again before falling back to the config name.
                if (!singlePass) {
                    return exitCallContext.getExitPointConfig().getName();
                }
            }
            final StringBuilder sb = new StringBuilder();
            for (MethodInvocationDataGathererConfig methodInvocationDataGathererConfig : exitPointIdentifiers) {
                final String extractString2 = TransactionDataGatherer.extractString(o, s, s2, array, o2, methodInvocationDataGathererConfig);
                if (StringUtil.isNotEmpty(extractString2)) {
                    sb.append(extractString2);
                }
                if (singlePass) {
                    break;
                }
            }
            if (sb.length() > 0) {
                return sb.toString();
            }
        }
        // Also reached when the identifier array is null or empty.
        return exitCallContext.getExitPointConfig().getName();
    }

    static {
        // Assignment order matters: the logger and strings must exist before the singleton is
        // constructed on the last line.
        final String[] ss = new String[6];
        defaultValue = decodeChars(decodeString(""));
        identifierKey = decodeChars(decodeString(""));
        nameKey = decodeChars(decodeString(""));
        ss[0] = decodeChars(decodeString(""));
        ss[1] = decodeChars(decodeString(""));
        ss[2] = decodeChars(decodeString(""));
        ss[3] = decodeChars(decodeString(""));
        ss[4] = decodeChars(decodeString(""));
        ss[5] = decodeChars(decodeString(""));
        strings = ss;
        logger = Logger.getLogger(decodeChars(decodeString("")));
        CustomExitPointHandler2.INSTANCE = new CustomExitPointHandler2();
    }

    // First stage of the constant decoding: single-character strings get an extra XOR.
    private static char[] decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        // The condition is true only for length 1, so empty and longer inputs are returned
        // unchanged.
        if (charArray.length > 0 && charArray.length < 2) {
            charArray[0] ^= 0x78;
        }
        return charArray;
    }

    // Second stage: XOR every character with a five-value rotating key.
    private static String decodeChars(final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            final int key;
            // The key repeats every five characters; for example, index 0 uses 8, index 1 uses 7
            // and index 5 uses 8 again.
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 120;
                    break;
            }
            array[i] ^= key;
        }
        // Interning makes equal decoded strings share one instance.
        return new String(array).intern();
    }
}
