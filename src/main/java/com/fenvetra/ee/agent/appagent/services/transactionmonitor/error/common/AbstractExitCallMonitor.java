package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;

/**
 * An error waiting for its registration: the diagnostic data sent to the controller, and the index of the error
 * rule whose id the answer gives (0 when none).
 */
class AbstractExitCallMonitor {
    /**
     * Both fields are final and set once, so the pair can be handed to another thread after
     * construction.
     */
    final ApplicationDiagnosticData data;
    final int index;

    AbstractExitCallMonitor(ApplicationDiagnosticData data, int index) {
        this.data = data;
        this.index = index;
    }
}
