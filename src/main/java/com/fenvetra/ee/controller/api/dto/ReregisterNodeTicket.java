/*
 * Carries a node re-registration: the node's unique local id, the new application, component and
 * node names, and a flag telling whether the node moves. All are read-only through getters.
 */
package com.fenvetra.ee.controller.api.dto;

public class ReregisterNodeTicket implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String newApplicationName;
    private String newComponentName;
    private String newNodeName;
    private String nodeUniqueLocalId;
    private boolean moveNode;

    public String getNewApplicationName() {
        return newApplicationName;
    }

    public String getNewComponentName() {
        return newComponentName;
    }

    public String getNewNodeName() {
        return newNodeName;
    }

    public String getNodeUniqueLocalId() {
        return nodeUniqueLocalId;
    }

    public boolean isMoveNode() {
        return moveNode;
    }
}
