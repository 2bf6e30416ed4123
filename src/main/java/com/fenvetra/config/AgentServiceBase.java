/*
 * Abstract base implementing AgentService that adds no members of its own.
 */
package com.fenvetra.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentService;

public abstract class AgentServiceBase implements AgentService {
}
