package com.fenvetra.ee.agent.commonservices;

/**
 * Hands a request of the agent's common services to the controller.
 */
public interface CommonService {
    /**
     * @return false when the request could not be delivered and should be tried again later
     */
    boolean send(ServiceRequest request);

    boolean isEnabled();

    void shutdown();
}
