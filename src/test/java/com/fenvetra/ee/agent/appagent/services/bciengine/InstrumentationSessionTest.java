/*
 * Checks that an InstrumentationSession, after reset, swaps its interceptor bindings in the
 * engine's InterceptorRegistry on the next apply. The engine context is a dynamic proxy that
 * supplies only that registry. Rules are collected with addRule between start or reset and apply,
 * and apply pushes them to the registry.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.util.org.apache.log4j.Logger;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InstrumentationSessionTest {

    // As the transaction monitor's configurer updates its pattern rules: a session started over registers the rules
    // collected since in place of its earlier ones, and with none collected it removes them.
    @Test
    public void aSessionStartedOverReplacesItsBindingsInTheEngine() throws Exception {
        final InterceptorRegistry registry = new InterceptorRegistry();
        final InstrumentationSession session = new InstrumentationSession(Logger.getLogger("test"), engineWith(registry));
        final InterceptorBinding first = new InterceptorBinding(new ClassMatchRule("demo.First", "run"), Noop.class);
        final InterceptorBinding second = new InterceptorBinding(new ClassMatchRule("demo.Second", "run"), Noop.class);

        // First the session applies the binding for demo.First. After reset, only demo.Second is
        // added and applied, and the registry then holds that single binding.
        session.start();
        session.addRule(first);
        session.apply();
        session.reset();
        session.addRule(second);
        session.apply();
        assertEquals(Collections.singleton(second), registry.getBindings());

        session.reset();
        // Clearing the collected rules before apply gives the session nothing to register, so its
        // earlier binding is removed.
        session.getRules().clear();
        session.apply();
        assertTrue(registry.getBindings().isEmpty());
    }

    /**
     * Empty hooks are enough, because the test checks only which bindings are registered, not what
     * runs.
     */
    public static class Noop extends AMethodInterceptor {
        public void onMethodBegin(MethodExecutionEnvironment env) {
        }

        public void onMethodEnd(MethodExecutionEnvironment env) {
        }
    }

    // The engine needs the agent's kernel to start; here it is its registry, and nothing to retransform.
    private static BciEngineContext engineWith(final InterceptorRegistry registry) {
        return (BciEngineContext) Proxy.newProxyInstance(BciEngineContext.class.getClassLoader(),
                new Class<?>[]{BciEngineContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Any method declared to return InterceptorRegistry gets the shared
                        // registry. Every other method returns null.
                        return method.getReturnType() == InterceptorRegistry.class ? registry : null;
                    }
                });
    }
}
