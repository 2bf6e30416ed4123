package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface AgentContext3 extends AgentServiceContext {
}
