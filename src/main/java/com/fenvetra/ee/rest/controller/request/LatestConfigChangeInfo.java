package com.fenvetra.ee.rest.controller.request;

public class LatestConfigChangeInfo {
    private Object configObjects;

    public Object getConfigObjects() {
        return configObjects;
    }
}
