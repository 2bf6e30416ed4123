/*
 * Exposes the generic exit-call monitor to direct callers instead of instrumentation hooks. The
 * constructor fixes the environment, properties, detail string and whether the call is synchronous
 * (CUSTOM) or asynchronous (CUSTOM_ASYNC). getResult stands in for method entry: it runs the
 * inherited onEnter on the stored environment and returns the header that handleStart leaves in
 * result. configure stands in for method exit: it stores an error flag and label, which
 * hasThrownException and getErrorDetails report, and then runs the inherited onExit. The detail
 * string is passed on to each handler and snapshot exit call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Implements logic of custom exit call.
 *
 */
public class CustomExitCall2 extends AbstractExitCallMonitor {

    private static Logger log;

    private static final String name;

    private static final String description;

    /**
     * Used as the exit point name, copied onto snapshot exit calls and passed to every handler
     * this monitor creates.
     */
    private final String detailString;

    /**
     * Set only by configure and returned by getErrorDetails as the error text.
     */
    private String label;

    /**
     * Set only by configure; hasThrownException returns it, so true marks the call as failed.
     */
    private boolean enabled;

    private final MethodExecutionEnvironment execEnvironment;

    // header to be added to call
    private String result = null;

    // type of exit call monitor
    private final TransactionExitPointType exitPointType;

    /**
     * Passed unchanged to each CustomExitCallHandler created by createExitCall.
     */
    private final Map<String, String> properties;

    private static final String[] strings;

    static {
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

    public CustomExitCall2(MethodExecutionEnvironment execEnvironment, Map<String, String> properties,
            String detailString, boolean synchronous) {
        this.properties = properties;
        this.detailString = detailString;
        this.execEnvironment = execEnvironment;
        // true gives CUSTOM and false gives CUSTOM_ASYNC; the choice also sets the async flag in
        // the header built by handleStart.
        this.exitPointType = (synchronous ? TransactionExitPointType.CUSTOM
                : TransactionExitPointType.CUSTOM_ASYNC);
    }

    public String getResult() {
        // Only handleStart assigns result, so if the inherited entry step does not reach it, this
        // returns the value from an earlier call, or null the first time.
        super.onEnter(execEnvironment);
        if (log.isDebugEnabled()) {
            log.debug(strings[0] + this.result + "");
        }
        return this.result;
    }

    public void configure(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
        // The flag and label are stored before onExit, so any check of hasThrownException or
        // getErrorDetails during the exit step sees this call's values.
        super.onExit(execEnvironment);
    }

    @Override
    protected boolean hasThrownException(MethodExecutionEnvironment environment) {
        return this.enabled;
    }

    @Override
    protected String getErrorDetails(ErrorRecord error) {
        return label;
    }

    @Override
    protected boolean isExitCallEnabled() {
        return true;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return true;
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, TransactionContext context) {
        return new CustomExitCallHandler(env, this.properties, this.detailString, this.exitPointType);
    }

    @Override
    protected boolean isSnapshotEnabled() {
        return true;
    }

    @Override
    protected void handleStart(MethodExecutionEnvironment env, TransactionContext context) {
        // With a context the header carries the transaction name, correlation id, async flag (true
        // only for CUSTOM_ASYNC) and cross-app flag; with null the empty header is stored.
        this.result = (context != null ? ExitCallCorrelator.buildHeaderForCall(context,
                getExitPointType(), context.getTransactionContext().getTransactionName(),
                context.getCorrelationId(), this.exitPointType == TransactionExitPointType.CUSTOM_ASYNC,
                context.getTransactionContext().isCrossApp()) : ExitCallCorrelator.emptyHeader());
    }

    @Override
    protected void handleExitCall(MethodExecutionEnvironment env, SnapshotExitCall exitCall) {
        exitCall.setDetailString(this.detailString);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return this.exitPointType;
    }

    @Override
    protected String getExitPointName() {
        return this.detailString;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Joins the label prefixes, the quoted detail string and the quoted exit point type, and
        // closes the text with ']'.
        return new StringBuilder().append(strings[2]).append(strings[1]).append(this.detailString).append('\'')
                .append(strings[3]).append(this.exitPointType).append('\'').append(']').toString();
    }

    // first step of decoding an obfuscated string literal
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character input gets this extra XOR with 0x34 before decode runs.
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x34;
        }
        return chars;
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String decode(char[] chars) {
        // The key repeats every five positions; for example index 5 uses 5 % 5 = 0, key 53.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
