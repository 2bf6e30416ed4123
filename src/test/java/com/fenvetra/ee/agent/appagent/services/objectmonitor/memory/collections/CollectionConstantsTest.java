package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.ServiceRequest;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertSame;

public class CollectionConstantsTest {

    /**
     * The collection monitoring resumed from its stopped state (initialized, no cache) tracks the objects handed to
     * it: with a batch of one, each goes to the tracked collections at once.
     */
    @Test
    public void anObjectIsTrackedOnceTheMonitoringResumed() {
        final int maxObjects = CollectionConstants.maxObjects;
        CollectionConstants.initialize(null, new AgentServices(new CommonService() {
            public boolean send(ServiceRequest request) {
                return true;
            }

            public boolean isEnabled() {
                return true;
            }

            public void shutdown() {
            }
        }, null, null), engine(), null, null);
        CollectionConstants.maxObjects = 1;
        try {
            CollectionConstants.resume();
            final Object collection = new ArrayList<Object>();
            CollectionConstants.trackObject(collection);

            assertSame(collection, CollectionConstants.trackedCollections.get(0).get(0).getTarget());
        } finally {
            CollectionConstants.stopped.set(true);
            CollectionConstants.getCollectionsRegistry().stop();
            CollectionConstants.maxObjects = maxObjects;
            CollectionConstants.trackedCollections.clear();
        }
    }

    // The engine needs the agent's kernel to start; here it is its class rules, and nothing to retransform.
    private static BciEngineContext engine() {
        final Set<Object> classRules = new HashSet<Object>();
        return (BciEngineContext) Proxy.newProxyInstance(BciEngineContext.class.getClassLoader(),
                new Class<?>[]{BciEngineContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getReturnType() == Set.class ? classRules : null;
                    }
                });
    }
}
