package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Follows the agent's connection to the controller. When the agent comes back after being away longer than
 * the timeout, the controller may have dropped its metrics, so they are registered again.
 */
public class MetricAggregationListener implements ConnectivityListener {
    private final AgentLogger logger;
    private final int timeoutMillis;
    private volatile long disconnectedAt;
    private volatile boolean reregister;

    public MetricAggregationListener(AgentLogger logger, AgentServices services, int timeoutMillis) {
        this.logger = logger;
        this.timeoutMillis = timeoutMillis;
    }

    public void onEvent(Event event) {
        long now = System.currentTimeMillis();
        if (event == Event.DISCONNECTED) {
            // A second DISCONNECTED without a CONNECTED in between restarts the measured absence.
            disconnectedAt = now;
        } else if (event == Event.CONNECTED && disconnectedAt != 0) {
            // The absence must be strictly longer than the timeout; an absence exactly as long
            // does not count.
            if (now - disconnectedAt > timeoutMillis) {
                reregister = true;
            }
            // Cleared so that a repeated CONNECTED cannot ask for reregistration a second time.
            disconnectedAt = 0;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(event.name());
        }
    }

    /**
     * Whether the metrics must be registered again; answers true once per reconnection.
     */
    public boolean takeReregistration() {
        boolean result = reregister;
        reregister = false;
        return result;
    }
}
