package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.appdynamics.ee.agent.proxy.PythonProxyConfig;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.InterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The proxy kernel's HTTP exit point monitor, as TransactionMonitorService instruments the exit point monitors that
 * the kernel registers: it registers its HTTP interceptor bindings with the engine, their interceptor classes bound,
 * and takes the tier's backend discovery configs for the HTTP exit calls.
 */
public class HttpEntryPointRulesTest {

    @Test
    public void theKernelsHttpMonitorRegistersItsInterceptorsWithTheEngine() {
        final ExitPointInterceptor[] exitPoints = kernelExitPoints();
        final InterceptorRegistry registry = new InterceptorRegistry();
        final BciEngineContext engine = engineWith(registry);

        // Only the HTTP slot is instrumented, with null as its second argument.
        exitPoints[TransactionExitPointType.HTTP.ordinal()].instrument(engine, null);

        final Set<Class<?>> interceptors = new HashSet<Class<?>>();
        for (InterceptorBinding binding : registry.getBindings()) {
            interceptors.add(binding.getInterceptorClass());
        }
        assertTrue(interceptors.contains(HttpInterceptor.class));
        assertTrue(interceptors.contains(JdkHttpUrlConnectionInterceptor.class));
        assertTrue(interceptors.contains(HttpMethodInterceptor.class));
        assertTrue(interceptors.contains(HttpEntryInterceptor.class));
        // This class is checked by name lookup in the class registry, not among the engine's
        // bindings.
        assertEquals(HttpPathInterceptor.class,
                InterceptorClassRegistry.getInterceptorClass(HttpPathInterceptor.class.getName()));
    }

    // The tier's backend discovery configs, as the transaction configuration hands them to the monitor, configure
    // the HTTP exit calls; each exit point monitor takes only the configs of its own exit point type.
    @Test
    public void theTiersBackendConfigsReachTheMonitorOfTheirExitPointType() {
        final TransactionMonitor monitor = new TransactionMonitor();
        final ExitPointInterceptor[] exitPoints = kernelExitPoints();
        final List<ExitPointConfig> jdbcConfigs = new ArrayList<ExitPointConfig>();
        // The JDBC slot is replaced by a recorder so the test can see which configs reach it.
        exitPoints[TransactionExitPointType.JDBC.ordinal()] = new AbstractTransactionMonitor() {
            @Override
            public void applyConfig(TransactionMonitorConfig config, boolean update) {
                jdbcConfigs.addAll(config.getExitPointConfigs());
            }
        };
        monitor.setExitPointInterceptors(exitPoints);

        // One config per exit point type. The JDBC monitor must receive only "accounts", and the
        // HTTP one enables the HTTP exit call.
        monitor.getBackendConfigManager().applyBackendConfigs(Arrays.asList(
                new BackendDiscoveryConfig("orders", TransactionExitPointType.HTTP.name(), null, true, true, true),
                new BackendDiscoveryConfig("accounts", TransactionExitPointType.JDBC.name(), null, true, true, true)),
                "tier", "controller");

        assertTrue(HttpExitCall.getInstance().isEnabled());
        assertEquals(1, jdbcConfigs.size());
        assertEquals("accounts", jdbcConfigs.get(0).getName());
    }

    // An HTTP exit call to a URL with a query, as JdkHttpUrlConnectionInterceptor takes it from the connection
    // (ConnectionInfoFactory.fromUrl): the snapshot's detail string is the address called, its query once.
    @Test
    public void anExitCallToAUrlWithAQueryDetailsTheAddressCalled() throws Exception {
        final ConnectionInfo connection = ConnectionInfoFactory.fromUrl(new URL("http://shop:8080/cart?id=7"));

        // The query appears once in the detail string, exactly as in the URL.
        assertEquals("http://shop:8080/cart?id=7", connection.toDetailString());
    }

    private static ExitPointInterceptor[] kernelExitPoints() {
        // Both arrays are sized by their enum's value count and indexed by ordinal. The
        // registration fills them in place.
        final ExitPointInterceptor[] exitPoints = new ExitPointInterceptor[TransactionExitPointType.values().length];
        // Only the exit point array is kept. The entry point handlers and the map are discarded.
        new PythonProxyConfig().registerTransactionProcessors(
                new EntryPointHandler[TransactionEntryPointType.values().length], exitPoints,
                new SafeMap<String, ExitPointInterceptor>());
        return exitPoints;
    }

    // The engine needs the agent's kernel to start; here it is its registry, and nothing to retransform.
    private static BciEngineContext engineWith(final InterceptorRegistry registry) {
        return (BciEngineContext) Proxy.newProxyInstance(BciEngineContext.class.getClassLoader(),
                new Class<?>[]{BciEngineContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Any method that returns InterceptorRegistry gets the test's registry.
                        if (method.getReturnType() == InterceptorRegistry.class) {
                            return registry;
                        }
                        // A primitive boolean return must not be null, because the proxy would
                        // throw NullPointerException when unboxing it. Every other method returns
                        // null.
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }
}
