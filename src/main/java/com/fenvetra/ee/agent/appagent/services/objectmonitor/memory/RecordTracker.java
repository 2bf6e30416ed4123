package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

/**
 * A class whose instances are tracked: its name, the metadata it is registered with, and the last instance count
 * (primary value) and size (secondary value) seen for it.
 */
class RecordTracker {
    final String name;
    final NameValuePair[] metadata;
    volatile long primaryValue;
    volatile long secondaryValue;

    RecordTracker(String name, NameValuePair[] metadata, long primaryValue, long secondaryValue) {
        this.name = name;
        this.metadata = metadata;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }
}
