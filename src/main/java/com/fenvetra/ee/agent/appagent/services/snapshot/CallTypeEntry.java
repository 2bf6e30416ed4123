package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * The call type that a class's calls are shown with.
 */
class CallTypeEntry {
    /**
     * The type the class's calls are shown with; name is kept with it as given.
     */
    final CallType type;
    final String name;

    CallTypeEntry(CallType type, String name) {
        this.type = type;
        this.name = name;
    }
}
