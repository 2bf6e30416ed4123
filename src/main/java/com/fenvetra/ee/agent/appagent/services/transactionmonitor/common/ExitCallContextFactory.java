package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.StringMatchRule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the agent XML configuration that exit call contexts are made from, current with each change of it.
 */
public class ExitCallContextFactory implements ConfigHandler {
    private static volatile ConfigData2 xmlConfig;
    private static final List<StringMatchRule> urlRules = new CopyOnWriteArrayList<StringMatchRule>();

    public ExitCallContextFactory(ConfigData2 xmlConfig) {
        ExitCallContextFactory.xmlConfig = xmlConfig;
    }

    public void applyConfigData(ConfigData2 configData) {
        xmlConfig = configData;
    }

    static ConfigData2 getXmlConfig() {
        return xmlConfig;
    }

    /**
     * @return the first URL rule that matches the connection URL (its value is the URL reported), or null when none
     */
    public static StringMatchRule matchUrl(String url) {
        if (url == null) {
            return null;
        }
        for (StringMatchRule rule : urlRules) {
            if (rule.matches(url)) {
                return rule;
            }
        }
        return null;
    }
}
