/*
 * Records, at the end of an instrumented method, the exit call that the method's definition
 * describes, in the current transaction context. onMethodBegin looks up the definition by method
 * id and returns it as the state that onMethodEnd receives. onMethodEnd acts only when that state
 * is a TransactionDefinitionConfig and a transaction context exists. configure and instrument
 * store the config data and engine context in volatile fields for later reads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CustomActivityHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDefinitionConfig;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.logging.NamedAgentLogger;

/**
 * The interceptor of the custom exit points: at the end of an instrumented method it records the exit call that
 * the method's exit point definition describes, in the current transaction. The exit point monitors of the
 * transaction monitor service extend it, and take their configuration and instrumentation through it.
 */
public class ExitPointInterceptor extends AFastMethodInterceptor {
    private static final AgentLogger logger = new NamedAgentLogger(ExitPointInterceptor.class.getName());

    private volatile ConfigData configData;
    private volatile BciEngineContext bciEngineContext;

    /**
     * A fixed id: the ordinal of the custom exit point constant in the registry's id enum.
     */
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.CustomExitPointInterceptor.ordinal();
    }

    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        // Returning null here makes onMethodEnd return at once, since null fails its instanceof
        // check.
        if (isDisabled() || CustomActivityHelper.isExcludedThread()) {
            return null;
        }
        return CustomActivityHelper.findInterceptor(methodId);
    }

    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params,
                            Throwable thrown, Object returnValue, int methodId) {
        if (!(state instanceof TransactionDefinitionConfig)) {
            return;
        }
        final TransactionDefinitionConfig support = (TransactionDefinitionConfig) state;
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        if (context == null) {
            return;
        }
        // Any exception from recording is logged at debug level under the class name and
        // swallowed, so it does not reach the instrumented method.
        try {
            CustomActivityHelper.recordExitCallWithContext(support.getEndRule(), context, null,
                    invokedObject, className, methodName, params, thrown, returnValue, support, logger);
        } catch (Exception e) {
            logger.debug(className, e);
        }
    }

    public void configure(ConfigData configData, IConfigManager configManager) {
        // The config manager is not kept; only the config data is.
        this.configData = configData;
    }

    public ConfigData getConfigData() {
        return configData;
    }

    public void instrument(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        // Only the engine context is kept; the snapshot context is not stored.
        this.bciEngineContext = bciEngineContext;
    }

    public BciEngineContext getBciEngineContext() {
        return bciEngineContext;
    }

    public boolean isDisabled() {
        // Read on every call, so a change to the service's static flag takes effect at the next
        // method begin.
        return !TransactionMonitorService.exitPointEnabled;
    }
}
