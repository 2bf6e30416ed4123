package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bootstrap classes whose instrumentation the transformer abandoned while the agent's loader was busy, with their
 * class files, kept until the engine hands them to its retransformer.
 */
public class AgentLifecycle {
    private static volatile AgentLifecycle instance;

    /**
     * Linked, so drain hands the classes out in the order they were first abandoned. A request
     * abandoned again keeps its place and takes the newer bytes.
     */
    private final Map<ClassRequest, byte[]> abandoned = new LinkedHashMap<ClassRequest, byte[]>();

    /**
     * @param engine the engine whose transformer abandons the classes
     */
    public AgentLifecycle(BciEngineContext engine) {
        // Each new keeper replaces the one that getInstance returns.
        instance = this;
    }

    /**
     * @return the keeper of the running engine, or null before the engine made one
     */
    public static AgentLifecycle getInstance() {
        return instance;
    }

    public synchronized void add(ClassRequest request, byte[] classBytes) {
        abandoned.put(request, classBytes);
    }

    public void release(ClassRequest request, byte[] classBytes) {
        add(request, classBytes);
    }

    /**
     * @return the abandoned classes, which are no longer kept
     */
    public synchronized List<Map.Entry<ClassRequest, byte[]>> drain() {
        // Copied and cleared under the same lock, so a class added meanwhile goes to the next
        // drain and is never lost or handed out twice.
        List<Map.Entry<ClassRequest, byte[]>> entries = new ArrayList<Map.Entry<ClassRequest, byte[]>>(abandoned.entrySet());
        abandoned.clear();
        return entries;
    }
}
