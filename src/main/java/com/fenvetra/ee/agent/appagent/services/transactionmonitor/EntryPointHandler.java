/*
 * Contract for a handler of one entry point type, combining RequestContext with two configuration
 * listener interfaces. Implementers supply configure, start, isStarted and the two providers.
 * Every default method just forwards to start, isStarted, or an inherited listener method.
 * Overriding an inherited method therefore also changes the default method that forwards to it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import java.util.List;

/**
 * The transaction monitoring of one entry point type, as the transaction monitor service holds it: configured from
 * the agent's files and the controller, it instruments its entry points and detects their transactions.
 */
public interface EntryPointHandler extends RequestContext, ITransactionMonitorConfigListener,
        IServiceEndpointConfigListener {

    void configure(ConfigData configData, IConfigManager configManager);

    void start(BciEngineContext bciEngineContext, SnapshotContext snapshotContext);

    boolean isStarted();

    EntryPointProvider getEntryPointProvider();

    MonitorConfigProvider getMonitorConfigProvider();

    default void instrument(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        // Adds nothing to start.
        start(bciEngineContext, snapshotContext);
    }

    default boolean isRegistered() {
        // Being registered means the same as being started.
        return isStarted();
    }

    default boolean isConfigured() {
        // Counts as configured whenever a match point config is present, whatever it contains.
        return getTransactionMatchPointConfig() != null;
    }

    default TransactionMatchPointConfig getMatchPointConfig() {
        return getTransactionMatchPointConfig();
    }

    default void applyMatchPointConfig(TransactionMatchPointConfig config) {
        setTransactionMatchPointConfig(config);
    }

    default void applyXmlConfig(EntryPointConfig config) throws ConfigException {
        // Applying and updating both go to loadConfig, so a first load and a reload behave the
        // same; any ConfigException from loadConfig reaches the caller.
        loadConfig(config);
    }

    default void updateXmlConfig(EntryPointConfig config) throws ConfigException {
        loadConfig(config);
    }

    default void applyDefinitions(List<ServiceEndpointDefinition> definitions) {
        // The set and update variants forward separately, keeping the inherited listener's
        // distinction between replacing the definitions and changing them.
        setServiceEndpointDefinitions(definitions);
    }

    default void updateDefinitions(List<ServiceEndpointDefinition> definitions) {
        updateServiceEndpointDefinitions(definitions);
    }

    default void applyMatchConfigs(List<ServiceEndpointMatchConfig> configs) {
        setServiceEndpointMatchConfigs(configs);
    }

    default void updateMatchConfigs(List<ServiceEndpointMatchConfig> configs) {
        updateServiceEndpointMatchConfigs(configs);
    }

    default void reset() {
        // Resetting the handler is the same as the listener's configuration reset.
        onConfigReset();
    }
}
