package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.AbstractList;

import static org.junit.Assert.assertEquals;

public class AgentClassCacheTest {

    // The engine's class cache starts with the settings unset (here their names are hidden, so always), and
    // tells what a loaded class is.
    @Test
    public void theCacheStartsOnItsDefaultsAndDescribesALoadedClass() {
        ClassMeta meta = AgentClassCache.getInstance(engine()).getClassMeta(AbstractList.class);

        assertEquals("java.util.AbstractList", meta.getClassName());
        assertEquals("java.util.AbstractCollection", meta.getSuperName());
    }

    // The engine needs the agent's kernel to start; here it has every switch off.
    private static BciEngineContext engine() {
        return (BciEngineContext) Proxy.newProxyInstance(BciEngineContext.class.getClassLoader(),
                new Class<?>[]{BciEngineContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }
}
