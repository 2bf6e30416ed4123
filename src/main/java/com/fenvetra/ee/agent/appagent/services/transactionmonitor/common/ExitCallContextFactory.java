package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpExitPointDetails;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.StringMatchRule;

/**
 * Keeps the agent XML configuration that exit call contexts are made from, current with each change of it.
 */
public class ExitCallContextFactory implements ConfigHandler {
    /**
     * Static and volatile: the configuration given last, by any constructor or change, is what
     * every reader sees. Creating a new factory replaces it for all.
     */
    private static volatile ConfigData2 xmlConfig;

    public ExitCallContextFactory(ConfigData2 xmlConfig) {
        ExitCallContextFactory.xmlConfig = xmlConfig;
    }

    /**
     * Each change replaces the whole configuration reference. Nothing is merged.
     */
    public void applyConfigData(ConfigData2 configData) {
        xmlConfig = configData;
    }

    /**
     * @return the naming of the HTTP backend of the connection that the agent configuration gives, or null: the
     * first commit names no element of the XML configuration that holds it, so none is read and the backend keeps
     * its default naming
     */
    public static HttpExitPointDetails findDetails(ConnectionInfo connection) {
        return null;
    }

    /**
     * Null until a factory has been created.
     */
    static ConfigData2 getXmlConfig() {
        return xmlConfig;
    }

    /**
     * @return the URL rule of the agent configuration that matches a JDBC connection URL (its value is the URL
     * reported), or null: as for findDetails, the first commit names no element of the XML configuration that holds
     * these rules, so none is read and the connection keeps its own URL
     */
    public static StringMatchRule matchUrl(String url) {
        return null;
    }
}
