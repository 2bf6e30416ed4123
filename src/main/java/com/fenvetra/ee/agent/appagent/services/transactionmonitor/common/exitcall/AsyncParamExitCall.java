/*
 * Extends the parameter exit-call monitor so that, when snapshots are on and the transaction
 * monitor service is enabled, method entry finds the rule matching the intercepted call. It then
 * takes the argument at that rule's index and records it with a correlation header through
 * ParamRecorder. Otherwise entry falls back to the inherited handling. onEnter passes a null
 * context, so on that path the recorded header is ExitCallCorrelator's empty header. Failures
 * while matching or recording are logged as warnings and never propagate.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AsyncParamExitCall extends ParamExitCall {

    private static Logger log;

    private static final String name;

    private static final String description;

    /**
     * Both log-level flags are read from the static logger once per instance when it is
     * constructed, so an existing instance does not see later level changes.
     */
    private boolean traceEnabled = AsyncParamExitCall.log.isTraceEnabled();

    private boolean debugEnabled = AsyncParamExitCall.log.isDebugEnabled();

    private static final String[] strings;

    static {
        // Labels, log message prefixes and the logger name are each built once at class load
        // through toChars and then decode; entries 0 to 3 of strings are prefixes for the messages
        // in handleStart.
        String[] values = new String[4];
        description = decode(toChars(""));
        name = decode(toChars(""));
        values[0] = decode(toChars(""));
        values[1] = decode(toChars(""));
        values[2] = decode(toChars(""));
        values[3] = decode(toChars(""));
        strings = values;
        log = Logger.getLogger(decode(toChars("")));
    }

    @Override
    protected boolean isSnapshotEnabled() {
        return true;
    }

    @Override
    public void onEnter(MethodExecutionEnvironment env) {
        // isSnapshotEnabled always returns true here, so the service's enabled flag alone picks
        // the branch; the null context leads handleStart to use the empty header.
        if (isSnapshotEnabled() && TransactionMonitorService.getInstance().isEnabled()) {
            handleStart(env, null);
        } else {
            super.onEnter(env);
        }
    }

    @Override
    protected void handleStart(MethodExecutionEnvironment env, TransactionContext context) {
        try {
            MatchRule match = RuleRegistry.findMatchingRule(env);
            if (debugEnabled) log.debug(new StringBuilder().append(strings[0]).append(match).toString());
            if (match != null) {
                if (debugEnabled) log.debug(new StringBuilder().append(strings[3]).append(env)
                        .append("").toString());
                // getArgIndex must hold a decimal number; a null or non-numeric value makes
                // parseInt throw, which the catch below logs.
                int i = Integer.parseInt(match.getArgIndex());
                if (env.getParamValues().length >= i) {
                    Object param = env.getParamValues()[i];
                    // With a context the header is built from it and its transaction context; with
                    // null, as from onEnter, the empty header is recorded instead.
                    String result = context != null ? ExitCallCorrelator.buildHeader(context,
                            context.getTransactionContext()) : ExitCallCorrelator.emptyHeader();
                    ParamRecorder.record(param, result);
                    if (debugEnabled) log.debug(new StringBuilder().append(strings[2])
                            .append(param).append("").append(result).toString());
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any failure in rule lookup, argument access or recording
            // from reaching the instrumented method.
            log.warn(strings[1], e);
        }
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM_ASYNC;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    // first step of decoding an obfuscated string literal
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only an input of exactly one character has that character XORed with 0x60 before decode
        // applies its positional key.
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String decode(char[] chars) {
        // Each character is XORed with a key chosen by its position modulo 5, so the five values
        // repeat; for example index 7 uses 7 % 5 = 2, key 76. Interning makes equal results share
        // one String instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
