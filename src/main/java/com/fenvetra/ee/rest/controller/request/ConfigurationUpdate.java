package com.fenvetra.ee.rest.controller.request;

import java.util.Map;

public class ConfigurationUpdate {
    private BTConfigurations btConfigurations;
    private Map snapshotRules;

    public BTConfigurations getBtConfigurations() {
        return btConfigurations;
    }

    public Map getSnapshotRules() {
        return snapshotRules;
    }
}
