/*
 * A read-only view of the controller's location, the account and registration identities, and the
 * node's state flags. It adds two listener registrations: one keyed for ConfigChangeListener and
 * one for connectivity events.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.util.version.Config;

/**
 * The agent's channel to the controller: where the controller is and what it registered this node as.
 */
public interface IConfigurationChannel {

    public String getControllerHost();

    public int getControllerPort();

    public boolean isSslEnabled();

    public Config getControllerVersion();

    /**
     * The controller and the account each have their own GUID getter.
     */
    public String getControllerGUID();

    public String getAccountGUID();

    public String getAccountKeyJava();

    public String getApplicationName();

    public String getApplicationID();

    public String getComponentName();

    public String getComponentNodeName();

    /**
     * Component and node ids each come as a long and as a String from separate getters.
     */
    public long getComponentID();

    public String getComponentIDString();

    public long getNodeID();

    public String getNodeIDString();

    public String getServerID();

    public String getMachineID();

    public String getVendorID();

    public SkewHandler getSkewHandler();

    public int getFullConfigRequestsCount();

    /**
     * isInitializedAndAgentEnabled is declared apart from isInitialized and isAgentEnabled, so an
     * implementer must keep all three consistent.
     */
    public boolean isInitialized();

    public boolean isAgentEnabled();

    public boolean isRegistered();

    public boolean isInitializedAndAgentEnabled();

    public boolean isStopReportingData();

    public boolean isSupportCrossAppCorrelation();

    public boolean isSelfService();

    /**
     * A keyed registration, unlike addEventListener below, which takes no key.
     */
    public void addListener(String key, ConfigChangeListener listener);

    public void addEventListener(ConnectivityListener listener);
}
