/*
 * Tracks custom asynchronous exit calls by storing a correlation header for each invocation and
 * reading it back later. handleStart builds the header from the transaction context, or uses an
 * empty header when the context is null. It stores the header per MethodExecutionEnvironment in a
 * static ExitCallDetailStore that every instance shares. createExitCall wraps the stored detail in
 * a CustomAsyncExitCall, and handleExitCall copies it onto the snapshot exit call, so each relies
 * on handleStart having stored a detail for that environment first. Each of these steps does
 * nothing when the invoked object is null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Async exit call monitor.
 */
@Deprecated
public class CustomAsyncExitCallMonitor extends AbstractExitCallMonitor {
    /**
     * Each constant is computed once, at class load, through decode; name also names the logger
     * and is what getName returns.
     */
    private static final String description = decode("");
    private static final String name = decode("");
    private static final String ADD_DETAIL_LOG_PREFIX = decode("");
    private static final String SNAPSHOT_DETAIL_LOG_PREFIX = decode("");

    private static Logger LOG =
            Logger.getLogger(name);

    /**
     * Read once in the constructor, so this instance keeps the debug setting it saw when it was
     * built.
     */
    private final boolean debugEnabled2;

    /**
     * Static, so all instances read and write the same per-environment details.
     */
    private static final ExitCallDetailStore exitCallDetailProvider = new ExitCallDetailStore();

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Each character is XORed with one of five values, picked by its index modulo 5, so the
        // pattern repeats every five characters; for example, index 7 gives 7 % 5 = 2 and uses the
        // case 2 value.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical pooled instance for the decoded text.
        return new String(chars).intern();
    }

    public CustomAsyncExitCallMonitor() {
        this.debugEnabled2 = LOG.isDebugEnabled();
    }

    @Override
    public void onEnter(MethodExecutionEnvironment menv) {
        // in starter mode, only insert a correlation starter
        if (TransactionMonitorService.getInstance().isCorrelationOnly()) {
            // Passing a null context sends handleStart down its starter branch, which stores an
            // empty correlation header.
            handleStart(menv, null);
            if (CustomAsyncExitCall.flowControlFlag == 0) {
                return;
            }
        }
        // Outside correlation-only mode the superclass flow always runs; in that mode it runs only
        // when flowControlFlag is non-zero.
        super.onEnter(menv);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment menv,
                                            TransactionContext transactionContext) {
        // Returns no exit call at all for a null invoked object, matching the guards in
        // handleStart and handleExitCall.
        if (menv.getInvokedObject() == null) {
            return null;
        }
        // Reads the header that handleStart stored for this same environment.
        String id = exitCallDetailProvider.getDetail(menv);
        ExitCallResult exitCallResult = new CustomAsyncExitCall(id);
        return exitCallResult;
    }

    @Override
    protected void handleStart(MethodExecutionEnvironment menv,
                                        TransactionContext transactionContext) {
        if (debugEnabled2) {
            LOG.debug(ADD_DETAIL_LOG_PREFIX + menv);
        }

        // Sanity
        if (menv.getInvokedObject() == null) {
            return;
        }

        final String correlationHeader;
        // With a context, the header encodes this monitor's exit type, the transaction's target id
        // and whether a snapshot is ready.
        if (transactionContext != null) {
            correlationHeader = ExitCallCorrelator.buildHeaderForExit(
                    transactionContext, getExitPointType(), transactionContext
                            .getTransactionData().getTargetId(), transactionContext.getTransactionData()
                            .isSnapshotReady()
            );

        } else {
            // we are a starter
            correlationHeader = ExitCallCorrelator.emptyHeader();
        }

        // The header is stored under menv, which is the key createExitCall and handleExitCall
        // later read with.
        exitCallDetailProvider.storeDetail(menv, correlationHeader);
    }

    protected boolean isAsync() {
        return true;
    }

    @Override
    protected void handleExitCall(MethodExecutionEnvironment menv,
                                     SnapshotExitCall thisSnapshotExitCall) {
        if (debugEnabled2) {
            LOG.debug(SNAPSHOT_DETAIL_LOG_PREFIX + menv);
        }

        // Sanity
        if (menv.getInvokedObject() == null) {
            return;
        }

        // The same stored header becomes the snapshot exit call's detail string.
        String id = exitCallDetailProvider.getDetail(menv);
        thisSnapshotExitCall
                .setDetailString(id);

        if (AFastMethodInterceptor.flowControlEnabled) {
            CustomAsyncExitCall.flowControlFlag++;
        }
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM_ASYNC;
    }

    /**
     * Snapshotting, snapshot candidacy and exit-call creation are hard-wired on for this monitor.
     */
    @Override
    protected boolean isSnapshotEnabled() {
        return true;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return true;
    }

    @Override
    protected boolean isExitCallEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
