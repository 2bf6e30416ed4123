package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import java.util.Map;

public class ConfigurationUpdate implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private BTConfigurations btConfigurations;
    private Map snapshotRules;

    public BTConfigurations getBtConfigurations() {
        return btConfigurations;
    }

    public Map getSnapshotRules() {
        return snapshotRules;
    }
}
