package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.ComponentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import static org.junit.Assert.assertTrue;

public class ObjectCacheServiceTest {

    /**
     * A node's object cache service sets its class filter (as it starts, and when the filter changes): the tracked
     * histogram objects are forgotten, and their share of the shared limit of tracked objects with them.
     */
    @Test
    public void aNewClassFilterFreesTheCountOfTheHistogramObjectsItForgets() {
        final Object[] tracked = new Object[25]; // held, as the map's keys are weak and a GC would drop them
        for (int i = 0; i < tracked.length; i++) {
            ObjectCacheService.trackHistogramObject(tracked[i] = new Object());
        }
        final InvocationHandler kernel = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getReturnType() == IConfigManager.class) {
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IConfigManager.class}, this);
                }
                return method.getName().equals("getLogsDir") ? System.getProperty("java.io.tmpdir") : null;
            }
        };
        new ObjectCacheService(new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()),
                null, (IAgentKernel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IAgentKernel.class}, kernel)), new HashMap<String, String>());

        final Object seen = new Object();
        ObjectCacheService.trackHistogramObject(seen);
        assertTrue(ObjectCacheService.getClassNames().containsKey(seen));
        java.lang.ref.Reference.reachabilityFence(tracked);
    }
}
