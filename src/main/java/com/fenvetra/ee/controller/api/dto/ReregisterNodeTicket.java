package com.fenvetra.ee.controller.api.dto;

public interface ReregisterNodeTicket {
    String getNewApplicationName();

    String getNewComponentName();

    String getNewNodeName();

    String getNodeUniqueLocalId();

    boolean isMoveNode();
}
