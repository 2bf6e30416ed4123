/*
 * Carries correlation strings from one thread to another in two stages. storeCorrelation and
 * storeCorrelationId put a string into a shared map keyed by an object. transferCorrelation later
 * removes it and puts it into the current thread's own map under requestKey, where
 * takeTransferredCorrelation removes it again; saveTransferredId and takeTransferredId work the
 * same way on the thread map under responseKey. computeCorrelation derives the string from a
 * transaction context, and detectVersion probes a class loader for one of two classes and caches
 * the outcome per thread. The static mode field changes how computeCorrelation reacts to missing
 * data.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.ReferenceMap;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CorrelationStore {
    /**
     * Detection states cached per thread by detectVersion: 0 means not yet probed, 1 the primary
     * probe class was found, 2 only the fallback was found, and 100 neither was found or probing
     * failed.
     */
    static final int STATE_UNKNOWN = 0;
    static final int STATE_PRIMARY_FOUND = 1;
    static final int STATE_FALLBACK_FOUND = 2;
    static final int STATE_NOT_FOUND = 100;
    private static final String primaryProbeClass = unscrambleToString(scrambleToChars(""));
    private static final String fallbackProbeClass = unscrambleToString(scrambleToChars(""));
    private static final String[] messages;
    static final Set<String> skippedPackages;
    static final Set<String> skippedTypes;
    /**
     * Shared across threads. Keys are held weakly and compared by identity, so an entry disappears
     * once its key object is collected, and two equal but distinct key objects never share an
     * entry.
     */
    private static ConcurrentClassMap<Object, String> correlationMap;
    /**
     * Per-thread cache of the detection state, so each thread probes at most once rather than on
     * every call.
     */
    private static final ThreadLocal<Integer> detectionState;
    /**
     * Plain objects that are equal only to themselves, used as keys in each thread's map so
     * request and response values never collide.
     */
    static final Object requestKey;
    static final Object responseKey;
    private static final ThreadLocal<Map<Object, String>> threadValues;
    private static Logger log;
    /**
     * Public and mutable. It is read by computeCorrelation and by
     * AkkaRemoteActorIncomingInterceptor, where 0 makes the debug-logging paths return early.
     */
    public static int mode;

    // Probes the class loader once per thread and caches the detected state
    static int detectVersion(ClassLoader classLoader) {
        int state = detectionState.get().intValue();
        // Only an unprobed thread runs Class.forName; any other cached value, including 100, is
        // returned directly, so a thread whose probe failed never retries.
        if(state == 0) {
            try {
                // Passing true runs the probe class's static initialization in the given loader;
                // the fallback class is tried only when this one is not found.
                Class.forName(primaryProbeClass, true, classLoader);
                state = 1;
                detectionState.set(Integer.valueOf(state));
                log.debug(messages[12]);
            } catch (ClassNotFoundException primaryNotFound) {
                try {
                    Class.forName(fallbackProbeClass, true, classLoader);
                    state = 2;
                    detectionState.set(Integer.valueOf(state));
                    log.debug(messages[11]);
                } catch (ClassNotFoundException fallbackNotFound) {
                    state = 100;
                    detectionState.set(Integer.valueOf(state));
                    log.debug(messages[9]);
                } catch (Exception fallbackFailure) {
                    state = 100;
                    detectionState.set(Integer.valueOf(state));
                    log.error(messages[10] + fallbackFailure);
                    log.debug(fallbackFailure);
                }
            } catch (Exception probeFailure) {
                state = 100;
                detectionState.set(Integer.valueOf(state));
                log.error(messages[10] + probeFailure);
                log.debug(probeFailure);
            }
        }

        return state;
    }

    static void storeCorrelation(Object future, TransactionContext transactionContext) {
        String correlation = computeCorrelation(transactionContext);
        // A null correlation stores nothing and keeps any earlier entry for the key; otherwise put
        // replaces the earlier value for that same key object.
        if(correlation != null) {
            correlationMap.put(future, correlation);
        }

    }

    static void storeCorrelationId(Object future, String correlationId) {
        if(correlationId != null) {
            correlationMap.put(future, correlationId);
        }

    }

    /**
     * Removing from the shared map hands a correlation over at most once; the removed value, null
     * when none was stored, is put under requestKey for this thread.
     */
    static void transferCorrelation(Object future) {
        ((Map)threadValues.get()).put(requestKey, correlationMap.remove(future));
    }

    static String getCorrelation(Object future) {
        return correlationMap.get(future);
    }

    /**
     * Removes as well as returns, so a second call on the same thread gets null until
     * transferCorrelation runs again.
     */
    static String takeTransferredCorrelation() {
        return (String)((Map)threadValues.get()).remove(requestKey);
    }

    /**
     * Stored only for this thread; takeTransferredId on the same thread removes it.
     */
    static void saveTransferredId(String correlationId) {
        ((Map)threadValues.get()).put(responseKey, correlationId);
    }

    static String takeTransferredId() {
        return (String)((Map)threadValues.get()).remove(responseKey);
    }

    static String computeCorrelation(TransactionContext transactionContext) {
        int theMode = mode;
        boolean isDebug = log.isDebugEnabled();
        // Each missing piece below follows one pattern: with debug off it returns null at once;
        // with debug on it is logged first, and null is returned only when mode is 0.
        if(transactionContext == null) {
            if(!isDebug) {
                return null;
            }

            log.debug(messages[6]);

            if(theMode == 0) {
                return null;
            }
        }

        TransactionInfo txInfo = transactionContext.getTransactionInfo();
        if(txInfo == null) {
            if(!isDebug) {
                return null;
            }

            log.debug(messages[1]);

            if(theMode == 0) {
                return null;
            }
        }

        // A transaction that is not registered gets no header.
        if(!txInfo.isRegistered()) {
            if(!isDebug) {
                return null;
            }

            log.debug(messages[2] + txInfo.getName() + messages[4] + txInfo);

            if(theMode == 0) {
                return null;
            }
        }

        ExitCallInfo2 exitCallInfo = transactionContext.getExitCallInfo();
        if(exitCallInfo == null) {
            if(!isDebug) {
                return null;
            }

            log.debug(messages[8] + transactionContext);

            if(theMode == 0) {
                return null;
            }
        }

        TransactionExitPointType exitCallType = exitCallInfo.getExitPointType();
        if(exitCallType == null) {
            if(!isDebug) {
                return null;
            }

            log.debug(messages[5] + transactionContext + messages[0] + exitCallInfo);

            if(theMode == 0) {
                return null;
            }
        }

        if(isDebug) {
            log.debug(messages[3] + exitCallInfo + messages[7] + exitCallType);
        }

        // The header string comes from ExitCallCorrelator.buildHeader, using both the context and
        // its exit call info.
        return ExitCallCorrelator.buildHeader(transactionContext, exitCallInfo);
    }

    private static char[] scrambleToChars(String mangled) {
        char[] chars = mangled.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 1);
        }

        return chars;
    }

    // Decodes an XOR-obfuscated string constant in place
    private static String unscrambleToString(char[] chars) {
        int size = chars.length;

        int i;
        // Same in-place scheme with keys 89, 75, 27, 122 and 1 cycled by index; a one-character
        // input is XORed with 1 beforehand in scrambleToChars.
        for(i = 0; i < size; ++i) {
            char charValue = chars[i];
            switch(i % 5) {
            case 0:
                charValue = (char)(charValue ^ 89);
                break;
            case 1:
                charValue = (char)(charValue ^ 75);
                break;
            case 2:
                charValue = (char)(charValue ^ 27);
                break;
            case 3:
                charValue = (char)(charValue ^ 122);
                break;
            default:
                charValue = (char)(charValue ^ 1);
            }

            chars[i] = charValue;
        }

        return (new String(chars)).intern();
    }

    static {
        // Fifteen entries: indices 13 and 14 are passed to the ReferenceMap constructor, and the
        // others are log text.
        messages = new String[]{unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars(""))};
        skippedPackages = new HashSet();
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedPackages.add(unscrambleToString(scrambleToChars("")));
        skippedTypes = new HashSet();
        skippedTypes.add(unscrambleToString(scrambleToChars("")));
        skippedTypes.add(unscrambleToString(scrambleToChars("")));
        // Weak keys, strong values and identity comparison come from the arguments; 2000 and
        // BoundedPolicies.DEFAULT are passed as bound settings.
        correlationMap = new ReferenceMap(16, 0.75F, 16, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG, null, EnumSet.of(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS), 2000, BoundedPolicies.DEFAULT, messages[13], messages[14]);
        detectionState = new IntegerThreadLocal();
        requestKey = new Object();
        responseKey = new Object();
        // Each thread gets its own map from MapThreadLocal, which holds both the request and the
        // response entries.
        threadValues = new MapThreadLocal();
        log = Logger.getLogger(unscrambleToString(scrambleToChars("")));
    }
}
