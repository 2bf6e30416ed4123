/*
 * Holds a transaction monitor configuration and a stopped flag, and chains three sets of methods
 * onto the superclass. configure ends in super.configure, instrument ends in super.instrument, and
 * applyConfig ends by storing the configuration and clearing the stopped flag. A subclass that
 * overrides a step takes over every later step unless it calls that method on super. The name
 * methods form a ring that leads back to getLabel, so a subclass must override one of them for
 * getLabel or toString to return.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfigSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;

/**
 * Base of the exit point monitors that the transaction monitor service holds per exit point type. A monitor
 * takes its configuration, its instrumentation and the transaction monitor configuration under one of the names
 * below, and names itself under one of the name methods: each step passes on to the next name until a monitor
 * takes it.
 */
public abstract class AbstractTransactionMonitor extends ExitPointInterceptor {
    /**
     * Volatile, so a configuration or a stop set on one thread is seen by threads that check the
     * monitor without locking.
     */
    private volatile TransactionMonitorConfig monitorConfig;
    private volatile boolean stopped;

    public void configure(ConfigData configData, IConfigManager configManager) {
        initialize(configData, configManager);
    }

    public void initialize(ConfigData configData, IConfigManager configManager) {
        super.configure(configData, configManager);
    }

    public void instrument(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        start(bciEngineContext, snapshotContext);
    }

    public void start(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        init(bciEngineContext, snapshotContext);
    }

    public void init(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        initialize(bciEngineContext, snapshotContext);
    }

    public void initialize(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        registerInterceptors(bciEngineContext, snapshotContext);
    }

    public void registerInterceptors(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super.instrument(bciEngineContext, snapshotContext);
    }

    public void applyConfig(TransactionMonitorConfig config, boolean update) {
        addExitPoints(config, update);
    }

    public void addExitPoints(TransactionMonitorConfig config, boolean update) {
        configureTransactions(config, update);
    }

    public void configureTransactions(TransactionMonitorConfig config, boolean update) {
        applyDiscoveryConfig(config, update);
    }

    public void applyDiscoveryConfig(TransactionMonitorConfig config, boolean update) {
        this.monitorConfig = config;
        refresh();
    }

    /**
     * Wraps only the set's exit points in a fresh configuration, then goes the same way as the
     * other applyConfig.
     */
    public void applyConfig(ExitPointConfigSet config, boolean update) {
        applyConfig(new TransactionMonitorConfig(config.getExitPoints()), update);
    }

    public TransactionMonitorConfig getMonitorConfig() {
        return monitorConfig;
    }

    /**
     * Each applied configuration clears the stopped flag, so a stopped monitor becomes active
     * again once a configuration arrives, unless the superclass reports it disabled.
     */
    public void refresh() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Stopped wins: this is true after stop even while the superclass considers the monitor
     * enabled.
     */
    public boolean isDisabled() {
        return stopped || super.isDisabled();
    }

    protected String getLabel() {
        return getName();
    }

    protected String getName() {
        return getExitPointName();
    }

    protected String getExitPointName() {
        return getConfigKey();
    }

    protected String getConfigKey() {
        return getServiceName();
    }

    protected String getServiceName() {
        return getTargetName();
    }

    protected String getTargetName() {
        return getDisplayName();
    }

    protected String getDisplayName() {
        return getLabel();
    }

    public String toString() {
        return getLabel();
    }
}
