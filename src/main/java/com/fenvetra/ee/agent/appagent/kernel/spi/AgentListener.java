package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface AgentListener {

    public void onClassLoaded(String className);
}
