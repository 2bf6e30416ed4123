/*
 * Checks that MethodSplitInterceptor.resolveSplitName, for a method whose split definition has no
 * rules, appends the method's argument to the business transaction name. The method is registered
 * in the test's own InterceptorRegistry, and the shared TransactionMonitor's private
 * bciEngineContext is pointed at a proxy that returns that registry for every call, so the
 * interceptor finds the method by its id there. The monitor comes from getInstance, so its
 * previous context is restored in finally.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodSplitDefinition;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class MethodSplitInterceptorTest {

    @Test
    public void definitionWithoutRulesLetsTheArgumentSplit() throws Exception {
        final InterceptorRegistry registry = new InterceptorRegistry();
        // A split definition built from null carries no match rules.
        final InterceptorBinding binding = new InterceptorBinding(null, MethodSplitInterceptor.class,
                new MethodSplitDefinition(null), false);
        // The id that register returns is passed to resolveSplitName, which uses it to find this
        // method's binding.
        final int id = registry.getMethodRegistry().register(
                new MethodInfo(null, 0, new InterceptorBinding[] {binding}, null, null, 0));
        // Split config for method m with argumentLength 1; its fields are private, so they are set
        // by reflection.
        final MethodTransactionSplitConfig split = new MethodTransactionSplitConfig();
        set(split, "methodName", "m");
        set(split, "argumentLength", 1);
        final ServletMatchRule rule = new ServletMatchRule();
        set(rule, "methodSplitConfig", split);
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        // The monitor's current context, put back in finally.
        final Object engine = get(monitor);
        set(monitor, "bciEngineContext", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {BciEngineContext.class}, (proxy, method, args) -> registry));
        try {
            // "BT" plus the argument "x" gives "BTx".
            assertEquals("BTx", new MethodSplitInterceptor().resolveSplitName(null, "C", "m", new Object[] {"x"},
                    null, id, TransactionEntryPointType.SERVLET, rule, "BT", true, null));
        } finally {
            set(monitor, "bciEngineContext", engine);
        }
    }

    private static Object get(TransactionMonitor monitor) throws Exception {
        final Field field = TransactionMonitor.class.getDeclaredField("bciEngineContext");
        field.setAccessible(true);
        return field.get(monitor);
    }

    /**
     * Finds only fields declared on the target's own runtime class, not inherited ones.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
