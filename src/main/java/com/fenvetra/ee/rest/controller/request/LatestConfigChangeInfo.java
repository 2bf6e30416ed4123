package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class LatestConfigChangeInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private Object configObjects;

    public Object getConfigObjects() {
        return configObjects;
    }
}
