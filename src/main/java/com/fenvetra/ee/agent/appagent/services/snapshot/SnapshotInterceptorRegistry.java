package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointInterceptorSpec;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Decides whether the request segments are collected, and keeps the interceptors that the snapshots add; it is
 * checked periodically.
 */
public interface SnapshotInterceptorRegistry extends JavaSpecificHook {

    /**
     * start and stop switch the collection on and off; isActive tells which state it is in.
     */
    void start();

    void stop();

    boolean isActive();

    void addSpec(ExitPointInterceptorSpec spec);
}
