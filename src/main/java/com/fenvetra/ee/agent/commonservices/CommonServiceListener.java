package com.fenvetra.ee.agent.commonservices;

/**
 * A service that the agent's common services know of.
 */
public interface CommonServiceListener {
}
