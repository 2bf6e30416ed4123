/*
 * Holds exit-point settings as volatile flags built from service properties: a master enabled
 * switch and three token lists. The lists mark types as excluded groups, as detail detectors, or
 * as snapshot-allowed, and prefixed tokens carry custom name sets. The constructor and
 * servicePropertyChanged feed the same loaders, each of which clears its flags and then sets those
 * its tokens name. Queries map each TransactionExitPointType onto a flag shared by its group. The
 * group check also treats a type as on when its own interceptor slot is active. Name sets are
 * swapped whole and never changed in place, so an unlocked reader sees either the old set or the
 * new one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExitPointConfig implements ServicePropertyListener {

    private static final Logger logger = Logger.getLogger(xorDecode(toXorChars("")));

    // / Constants.
    private static final String EMPTY = "";
    public static final String WEB_SERVICE_ALIAS;
    public static final String WEB_SERVICE_ALIAS_2;
    // / Properties
    public static final String ENABLED_KEY;
    public static final String EXIT_POINTS_KEY;
    public static final String DETECTORS_KEY;
    public static final String SNAPSHOTS_KEY;

    /**
     * Starts true and returns to true whenever the property is empty or null.
     */
    private volatile boolean enabled = true;

    /**
     * Set only by loadExitPoints; each flag covers the types grouped under it in isGroupEnabled.
     */
    private volatile boolean group1 = false;
    private volatile boolean group3 = false;
    private volatile boolean group2 = false;
    private volatile boolean group4 = false;
    private volatile boolean group5 = false;
    private volatile boolean group6 = false;
    private volatile boolean group7 = false;
    // never set by loadExitPoints
    private volatile boolean group8 = false;

    /**
     * Kept as is by a reload whose data has no custom-prefixed token.
     */
    private volatile Set<String> exitPointNames = new HashSet<String>();

    private volatile boolean detail1 = false;
    private volatile boolean detail3 = false;
    private volatile boolean detail2 = false;
    private volatile boolean detail4 = false;
    private volatile boolean detail5 = false;
    private volatile boolean detail6 = false;
    private volatile boolean detail7 = false;
    // never set by loadDetectors
    private volatile boolean detail8 = false;

    private volatile Set<String> classNames = new HashSet<String>();

    private volatile boolean snapshot1 = false;
    private volatile boolean snapshot2 = false;
    private volatile boolean snapshot3 = false;
    private volatile boolean snapshot4 = false;
    private volatile boolean snapshot5 = false;
    private volatile boolean snapshot6 = false;

    private volatile Set<String> methodNames = new HashSet<String>();

    /**
     * Indexed by enum ordinal and assigned last in the constructor; it must be non-null and longer
     * than the largest ordinal queried.
     */
    private ExitPointInterceptor[] exitPointInterceptors;

    /**
     * True only when the slot for the type's ordinal is filled and that interceptor is not
     * disabled.
     */
    public boolean hasActiveInterceptor(TransactionExitPointType exitPointType) {
        ExitPointInterceptor interceptor = exitPointInterceptors[exitPointType.ordinal()];
        return interceptor != null && !interceptor.isDisabled();
    }

    // / Constants
    private static final String CUSTOM_PREFIX = EnumUtils.nameOf(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM) + "";

    /**
     * The map must be non-null; missing keys give null values, which the loaders treat as empty.
     */
    public ExitPointConfig(Map<String, String> data, ExitPointInterceptor[] exitPointInterceptors) {

        setEnabled(data.get(ENABLED_KEY));

        loadExitPoints(data.get(EXIT_POINTS_KEY)); // may be null
        loadDetectors(data.get(DETECTORS_KEY)); // may be null
        loadSnapshots(data.get(SNAPSHOTS_KEY)); // may be null

        this.exitPointInterceptors = exitPointInterceptors;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean containsExitPoint(String name) {
        return exitPointNames.contains(name);
    }

    /**
     * Example: JDBC_PROXY is on if group1 is set or its own interceptor slot is active. JNDI uses
     * only group8, with no interceptor fallback. Types with no case return false.
     */
    public boolean isGroupEnabled(TransactionExitPointType exitPointType) {

        switch (exitPointType) {
            case JDBC:
            case JDBC_PROXY:
                return group1 || hasActiveInterceptor(exitPointType);
            case RMI:
                return group2 || hasActiveInterceptor(exitPointType);
            case NETWORK_CALL:
            case REFLECTION:
            case CALL_MESSAGE:
            case CORBA:
                return group3 || hasActiveInterceptor(exitPointType);
            case CUSTOM:
                return group4 || hasActiveInterceptor(exitPointType);
            case MEMORY_CACHE:
            case MEMCACHED:
                return group5 || hasActiveInterceptor(exitPointType);
            case EMAIL:
                return group6 || hasActiveInterceptor(exitPointType);
            case WEB_SERVICE:
                return group7 || hasActiveInterceptor(exitPointType);
            case JNDI:
                return group8;
        }

        return false;
    }

    public boolean containsClassName(String className) {
        return classNames.contains(className);
    }

    /**
     * Unlike the group check, there is no interceptor fallback here: only the loaded detail flags
     * count.
     */
    public boolean isDetailEnabled(TransactionExitPointType exitPointType) {

        switch (exitPointType) {
            case JDBC:
            case JDBC_PROXY:
                return detail1;
            case RMI:
                return detail2;
            case NETWORK_CALL:
            case REFLECTION:
            case CALL_MESSAGE:
                return detail3;
            case CUSTOM:
                return detail4;
            case MEMCACHED:
            case MEMORY_CACHE:
                return detail5;
            case EMAIL:
                return detail6;
            case WEB_SERVICE:
                return detail7;
            case JNDI:
                return detail8;
        }

        return false;
    }

    public boolean containsMethodName(String methodName) {
        return methodNames.contains(methodName);
    }

    /**
     * Calls that are not snapshot-restricted are always allowed; restricted ones depend on the
     * per-type flag.
     */
    public boolean isSnapshotEnabled(TransactionExitPointType exitPointType, ExitCallInfo2 exitCallInfo) {

        if (!exitCallInfo.isSnapshotRestricted()) {
            return true;
        }

        return isSnapshotEnabled(exitPointType);
    }

    /**
     * JDBC, JDBC_PROXY and RMI have no case here, so they always return false.
     */
    private boolean isSnapshotEnabled(TransactionExitPointType exitPointType) {

        switch (exitPointType) {
            case NETWORK_CALL:
            case REFLECTION:
            case CALL_MESSAGE:
                return snapshot1;
            case CUSTOM:
                return snapshot2;
            case MEMCACHED:
            case MEMORY_CACHE:
                return snapshot3;
            case EMAIL:
                return snapshot4;
            case WEB_SERVICE:
                return snapshot5;
            case JNDI:
                return snapshot6;
        }

        return false;

    }

    /**
     * @return whether the exit calls of the type are left out: its group is listed, or an exit point interceptor of
     * its own handles it
     */
    public boolean isExcluded(TransactionExitPointType exitPointType) {
        // With the master switch off nothing is excluded, even a type whose interceptor is active.
        return enabled && isGroupEnabled(exitPointType);
    }

    /**
     * @return whether the exit calls of the type are only detected for snapshots, not reported on their own
     */
    public boolean isSnapshotOnly(TransactionExitPointType exitPointType) {
        return enabled && isDetailEnabled(exitPointType);
    }

    /**
     * @return whether a snapshot-only exit call of the type is left out of a snapshot too: snapshots of the type
     * are not listed
     */
    public boolean isSkippedWhileSnapshotting(TransactionExitPointType exitPointType) {
        // Uses the per-type flag only, ignoring any call restriction; for example, JDBC always
        // counts as skipped because it has no snapshot flag.
        return !isSnapshotEnabled(exitPointType);
    }

    /**
     * A call that is not snapshot-restricted is never suppressed, since the public overload
     * returns true for it.
     */
    public boolean isSnapshotStartSuppressed(TransactionExitPointType exitPointType, ExitCallInfo2 exitCallInfo) {
        return !isSnapshotEnabled(exitPointType, exitCallInfo);
    }

    /**
     * The key must be non-null because it is compared with equals; a null value is handled by the
     * loaders. A key matching none of the four is logged and otherwise ignored.
     */
    public void servicePropertyChanged(String scope, String key, String value) {

        logger.info(MESSAGES[3] + key + MESSAGES[4] + value + EMPTY);

        if (key.equals(EXIT_POINTS_KEY)) {
            loadExitPoints(value); // may be null
            return;
        }

        if (key.equals(DETECTORS_KEY)) {
            loadDetectors(value); // may be null
            return;
        }

        if (key.equals(SNAPSHOTS_KEY)) {
            loadSnapshots(value); // may be null
            return;
        }

        if (key.equals(ENABLED_KEY)) {
            setEnabled(value);
        }

    }

    /**
     * Flags are cleared first, so types missing from the new list turn off, and empty or null data
     * leaves them all off.
     */
    private void loadSnapshots(String data) {

        snapshot1 = false;
        snapshot2 = false;
        snapshot3 = false;
        snapshot4 = false;
        snapshot5 = false;
        snapshot6 = false;

        if (StringUtil.isEmpty(data)) {
            return;
        }

        TokenIterator st = StringUtil.tokenizer(data, EMPTY);

        while (st.hasMoreTokens()) {

            String key = st.nextToken().trim();

            try {

                // The token's name list replaces the method-name set as a whole; with several such
                // tokens, the last one wins.
                if (key.startsWith(CUSTOM_PREFIX)) {
                    List<String> tokens = parseNames(key);

                    Set<String> nameSet = new HashSet<String>(tokens.size());
                    for (String token : tokens) {
                        nameSet.add(token);
                    }
                    methodNames = nameSet;

                    logger.info(MESSAGES[11] + methodNames);

                    continue;
                }

                // Other tokens are reduced by StringUtil.parentName before being parsed as a type
                // name.
                key = StringUtil.parentName(key);

                TransactionExitPointType exitPointType = parseExitPointType(key);
                logger.info(EnumUtils.nameOfOther(exitPointType, exitPointType) + MESSAGES[10]);

                // A token that fails to parse throws into the catch below, which logs it and moves
                // to the next token, so one bad entry does not stop the rest.
                switch (exitPointType) {
                    case NETWORK_CALL:
                    case REFLECTION:
                    case CALL_MESSAGE:
                        snapshot1 = true;
                        break;
                    case CUSTOM:
                        snapshot2 = true;
                        break;
                    case MEMCACHED:
                    case MEMORY_CACHE:
                        snapshot3 = true;
                        break;
                    case EMAIL:
                        snapshot4 = true;
                        break;
                    case WEB_SERVICE:
                        snapshot5 = true;
                        break;
                    case JNDI:
                        snapshot6 = true;
                        break;
                    default:
                        // Types with no snapshot flag are logged and ignored.
                        logger.info(MESSAGES[9] + key);
                }
            } catch (Exception e) {
                logger.warn(MESSAGES[9] + key);
            }
        }

    }

    private static TransactionExitPointType parseExitPointType(String key) {
        return EnumUtils.enumValueOf(TransactionExitPointType.class, key);
    }

    private List<String> parseNames(String key) {
        // Drops the CUSTOM type name plus the one character after it, then splits the rest. For
        // example, a name of length n means the list starts at index n + 1. A token exactly equal
        // to the prefix throws StringIndexOutOfBoundsException, which the calling loader catches.
        return StringUtil.splitToList(key.substring(EnumUtils.nameOf(TransactionExitPointType.CUSTOM, TransactionExitPointType.CUSTOM).length() + 1), EMPTY);
    }

    /**
     * Empty or null leaves the switch on. Otherwise Boolean.parseBoolean applies, so only "true"
     * in any letter case gives true, and other text such as "yes" gives false.
     */
    private void setEnabled(String data) {

        enabled = true;

        if (StringUtil.isEmpty(data)) {
            return;
        }
        enabled = Boolean.parseBoolean(data);
    }

    private void loadExitPoints(String data) {

        // Only the seven flags this method sets are cleared here.
        group1 = false;
        group2 = false;
        group3 = false;
        group4 = false;
        group5 = false;
        group6 = false;
        group7 = false;

        if (StringUtil.isEmpty(data)) {
            return;
        }

        TokenIterator st = StringUtil.tokenizer(data, EMPTY);

        while (st.hasMoreTokens()) {
            String key = st.nextToken().trim();

            try {

                if (key.startsWith(CUSTOM_PREFIX)) {
                    List<String> tokens = parseNames(key);

                    Set<String> nameSet = new HashSet<String>(tokens.size());
                    for (String token : tokens) {
                        nameSet.add(token);
                    }
                    exitPointNames = nameSet;

                    logger.info(MESSAGES[0] + exitPointNames);

                    continue;
                }

                // The web-service aliases are checked after this reduction, so they must match the
                // reduced form.
                key = StringUtil.parentName(key);

                // Alias
                if (key.equals(WEB_SERVICE_ALIAS) || key.equals(WEB_SERVICE_ALIAS_2)) {
                    // Rewrites the alias to WEB_SERVICE's own name so the enum lookup below finds
                    // it.
                    key = EnumUtils.nameOf(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE);
                }

                TransactionExitPointType exitPointType = parseExitPointType(key);
                logger.info(EnumUtils.nameOfOther(exitPointType, exitPointType) + MESSAGES[1]);

                switch (exitPointType) {
                    case JDBC:
                    case JDBC_PROXY:
                        group1 = true;
                        break;
                    case RMI:
                        group2 = true;
                        break;
                    case NETWORK_CALL:
                    case REFLECTION:
                    case CALL_MESSAGE:
                        group3 = true;
                        break;
                    case CUSTOM:
                        group4 = true;
                        break;
                    case MEMORY_CACHE:
                        group5 = true;
                        break;
                    case EMAIL:
                        group6 = true;
                        break;
                    case WEB_SERVICE:
                        group7 = true;
                        break;
                    default:
                        // Types with no case in this switch are logged and leave every group flag
                        // unchanged.
                        logger.info(MESSAGES[2] + key);
                }
            } catch (Exception e) {
                logger.warn(MESSAGES[2] + key);
            }
        }
    }

    /**
     * Mirrors loadExitPoints, but sets detail flags, and its custom-prefixed token fills the
     * class-name set.
     */
    private void loadDetectors(String data) {

        detail1 = false;
        detail2 = false;
        detail3 = false;
        detail4 = false;
        detail5 = false;
        detail6 = false;
        detail7 = false;

        if (StringUtil.isEmpty(data)) {
            return;
        }

        TokenIterator st = StringUtil.tokenizer(data, EMPTY);
        while (st.hasMoreTokens()) {
            String key = st.nextToken().trim();

            try {

                if (key.startsWith(CUSTOM_PREFIX)) {
                    List<String> tokens = parseNames(key);

                    Set<String> nameSet = new HashSet<String>(tokens.size());
                    for (String token : tokens) {
                        nameSet.add(token);
                    }
                    classNames = nameSet;

                    logger.info(MESSAGES[6] + classNames);

                    continue;
                }

                key = StringUtil.parentName(key);

                // Alias
                if (key.equals(WEB_SERVICE_ALIAS) || key.equals(WEB_SERVICE_ALIAS_2)) {
                    key = EnumUtils.nameOf(TransactionExitPointType.WEB_SERVICE, TransactionExitPointType.WEB_SERVICE);
                }

                TransactionExitPointType exitPointType = parseExitPointType(key);
                // The type name is wrapped between two message parts, unlike the other loaders'
                // single suffix.
                logger.info(MESSAGES[5] + EnumUtils.nameOfOther(exitPointType, exitPointType) + MESSAGES[8]);

                switch (exitPointType) {
                    case JDBC:
                    case JDBC_PROXY:
                        detail1 = true;
                        break;
                    case RMI:
                        detail2 = true;
                        break;
                    case NETWORK_CALL:
                    case REFLECTION:
                    case CALL_MESSAGE:
                        detail3 = true;
                        break;
                    case CUSTOM:
                        detail4 = true;
                        break;
                    case MEMCACHED:
                    case MEMORY_CACHE:
                        detail5 = true;
                        break;
                    case EMAIL:
                        detail6 = true;
                        break;
                    case WEB_SERVICE:
                        detail7 = true;
                        break;
                    default:
                        logger.info(MESSAGES[7] + key);
                }
            } catch (Exception e) {
                logger.warn(MESSAGES[7] + key);
            }
        }
    }
    
    /**
     * Static fields are initialized in textual order, before the block below and before any
     * instance exists, so every method can index this array. Indices: 0 and 1 for exit points, 2
     * for a bad exit-point token, 3 and 4 for property changes, 5 and 8 for detectors, 6 for class
     * names, 7 for a bad detector token, 9 for a bad snapshot token, 10 for a snapshot type, 11
     * for method names.
     */
    private static final String[] MESSAGES = new String[]{xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars("")),xorDecode(toXorChars(""))};

    /**
     * A one-character string is XORed with 60 here and then with 126 by xorDecode, for a net key
     * of 60 ^ 126 = 66; other lengths pass through unchanged.
     */
    private static char[] toXorChars(String text) {
        char[] ret = text.toCharArray();
        if (ret.length > 0 && ret.length < 2) {
            ret[0] ^= 60;
        }
        return ret;
    }
    
    /**
     * Modifies the array in place, taking the key from position modulo 5 out of 126, 54, 4, 49,
     * 60. For example, index 6 gives 6 % 5 = 1, so key 54. The result is interned.
     */
    private static String xorDecode(char[] text){
        for(int i=0, len=text.length; i<len; i++){
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 60;
                    break;
            }
            text[i] ^= key;
        }
        return new String(text).intern();
    }

    static {

        // Class initialization finishes before the constructor runs, so the property keys it reads
        // are already set.
        WEB_SERVICE_ALIAS_2 = xorDecode(toXorChars(""));

        EXIT_POINTS_KEY = xorDecode(toXorChars(""));

        DETECTORS_KEY = xorDecode(toXorChars(""));
        WEB_SERVICE_ALIAS = xorDecode(toXorChars(""));
        ENABLED_KEY = xorDecode(toXorChars(""));
        SNAPSHOTS_KEY = xorDecode(toXorChars(""));
    }

}
