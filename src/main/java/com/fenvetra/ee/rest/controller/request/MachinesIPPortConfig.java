package com.fenvetra.ee.rest.controller.request;

public class MachinesIPPortConfig {
    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }
}
