/*
 * Writes the EUM header or footer of the thread's request into the intercepted object, at the
 * method's begin or end, as the two constructor flags choose. The inject method checks, in order,
 * that the target exists, that EUM is active and that the end-user monitoring delegate wants this
 * part for the request. It then calls the target's one-String write method by reflection with the
 * delegate's text. Only a successful call marks the thread's EUM context: reported for a header,
 * completed for a footer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Writes the EUM header, or the footer, of the thread's request into the object whose method an injection rule
 * names, when that method begins or ends. The name of the object's write method is a hidden string, left empty.
 */
abstract class EUMInjectInterceptor extends AbstractInterceptor {
    private static final Logger logger = Logger.getLogger(EUMInjectInterceptor.class.getName());
    private static final String WRITE_METHOD = "";

    /**
     * Keyed by concrete class, so all instances of one subclass share one id. Other interceptor
     * classes outside this hierarchy also take their ids from here through interceptorIdOf.
     */
    private static final Map<Class<?>, Integer> interceptorIds = new ConcurrentHashMap<Class<?>, Integer>();
    private final boolean header;
    private final boolean onBegin;

    EUMInjectInterceptor(boolean header, boolean onBegin) {
        this.header = header;
        this.onBegin = onBegin;
    }

    @Override
    public int getInterceptorId() {
        return interceptorIdOf(getClass());
    }

    /**
     * @return the interceptor id of the class: a free slot of the fast interceptor registry, taken on first use
     */
    static int interceptorIdOf(Class<?> interceptorClass) {
        // ConcurrentHashMap.computeIfAbsent runs the function at most once per class, so
        // concurrent first calls do not take two registry slots for the same class.
        return interceptorIds.computeIfAbsent(interceptorClass,
                c -> ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot.getRegisteredImplementation())
                        .getNewInterceptorId());
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // onMethodEnd does nothing for begin-time interceptors, so only end-time ones ask to be
        // called there.
        return !onBegin;
    }

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        if (onBegin) {
            inject(invokedObject);
        }
        // No state is passed on, because onMethodEnd never reads it.
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName,
                            Object[] params, Throwable thrown, Object returnValue, int methodId) {
        if (!onBegin) {
            inject(invokedObject);
        }
    }

    private void inject(Object target) {
        // With a null target or EUM switched off, nothing is written and the context stays
        // unmarked.
        if (target == null || !EumSettingsManager.getInstance().isEumActive()) {
            return;
        }
        IEndUserMonitoringDelegate delegate = AgentDelegate.getEndUserMonitoringDelegate();
        // The header flag picks which of the delegate's two checks applies to this request.
        if (header ? !delegate.doInjectHeader() : !delegate.doInjectFooter()) {
            return;
        }
        String text = header ? delegate.getHeader() : delegate.getFooter();
        try {
            ReflectionUtility.invokeMethodOn(target, WRITE_METHOD, ReflectTypes.STRING_PARAM_TYPES,
                    new Object[]{text});
        } catch (ReflectionException e) {
            // Silent failures are not logged, but every failure returns before the context is
            // marked, so the part still counts as not written.
            if (!e.isSilent()) {
                logger.error(target.getClass().getName(), e);
            }
            return;
        }
        // Marking happens only after the write succeeded; this is what RuleInterceptor later reads
        // through isReported and isCompleted.
        EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
        if (header) {
            eumContext.markReported();
        } else {
            eumContext.markCompleted();
        }
    }
}
