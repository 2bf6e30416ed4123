/*
 * Builds agent executors whose threads carry a fixed security context and class loader. The
 * synchronized initialize method looks up two Thread fields and captures an AccessControlContext
 * by reflection. Each thread from ConfiguredThreadFactory then gets that context, has the other
 * field cleared, and takes this class's loader as its context loader. Field names and log messages
 * are computed by decode when the class loads. Each reflective step that fails is logged and
 * leaves its field null, and thread setup skips it.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.scheduler.Schedulers;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;

import java.lang.reflect.Field;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class ThreadContextHelper {

    /**
     * Indexes 0 to 5 serve initialize's warnings and debug line; index 6 serves
     * applyInheritedContext.
     */
    private static final String[] messages;
    private static final String inheritedContextFieldName;
    private static final String accessControlFieldName;
    private static final String contextDomainsFieldName;

    private static AgentLogger log;

    /**
     * Set by initialize. Once non-null, only a later initialize that finds a matching domain
     * replaces it; the fallback never does.
     */
    private static AccessControlContext savedContext;
    private static Field inheritedContextField;
    private static Field accessControlContextField;

    static {

        // Computed once at class load, before any method can use them.
        inheritedContextFieldName = decode("");
        accessControlFieldName = decode("");
        contextDomainsFieldName = decode("");

        messages = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),};
    }

    // XOR-decodes an obfuscated literal with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on i modulo 5, so positions 0, 5 and 10 share one value and 1,
            // 6 and 11 the next. XOR applied twice with the same key restores a char, so the
            // routine is its own inverse.
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private ThreadContextHelper() {
    }

    /**
     * Fixed-size pool. Its factory keeps the listener list passed in, so listeners added to that
     * list later also see threads created afterward.
     */
    public static AgentEventSink createExecutor(int threadCount, String namePrefix, List<ThreadConfigurator> listeners, AgentLogger logger) {
        return Schedulers.newScheduler(threadCount, createThreadFactory(namePrefix, listeners), logger);
    }

    static AgentEventSink createBoundedExecutor(int coreThreadCount, int maxThreadCount, BoundsPolicy policy, BoundsHandler handler, String namePrefix, List<ThreadConfigurator> listeners, AgentLogger logger) {
        return Schedulers.newScheduler(coreThreadCount, maxThreadCount, policy, handler, createThreadFactory(namePrefix, listeners), logger);
    }

    private static ThreadFactory createThreadFactory(String namePrefix, List<ThreadConfigurator> listeners) {
        return new ConfiguredThreadFactory(namePrefix, listeners);
    }

    private static Thread applyInheritedContext(Thread th) {
        try {
            // Both fields are null until initialize runs, or when a lookup failed, and the thread
            // then keeps what it inherited from its creator. Only the class loader step always
            // happens.
            if (null != accessControlContextField && null != savedContext) {
                accessControlContextField.set(th, savedContext);
            }
            if (null != inheritedContextField) {
                inheritedContextField.set(th, null);
            }
        } catch (IllegalAccessException e) {
            log.warn(messages[6], e);
        }
        th.setContextClassLoader(ThreadContextHelper.class.getClassLoader());
        return th;
    }

    public static synchronized void initialize(AgentLogger logger) {
        final boolean bl = AgentConfigFacade.enabled;

        log = logger;
        try {
            inheritedContextField = Thread.class.getDeclaredField(inheritedContextFieldName);
            inheritedContextField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            logger.warn(messages[1], e);
        }

        try {
            accessControlContextField = Thread.class.getDeclaredField(accessControlFieldName);
            accessControlContextField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            logger.warn(messages[0], e);
        }

        // get my ClassLoader and save this domain
        AccessControlContext acc = AccessController.getContext();

        try {
            Field contextDomains = AccessControlContext.class.getDeclaredField(contextDomainsFieldName);
            contextDomains.setAccessible(true);
            ProtectionDomain[] domains = (ProtectionDomain[]) contextDomains.get(acc);
            ClassLoader cl = ThreadContextHelper.class.getClassLoader();
            // Picks the first domain whose class loader equals this class's loader. When enabled
            // was set at entry, the loop stops after the first domain whether or not it matched.
            for (ProtectionDomain domain : domains) {
                if (domain.getClassLoader().equals(cl)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(messages[3]);
                    }
                    // The saved context holds only the domain of this class's loader, not the
                    // other domains captured from the calling stack.
                    savedContext = new AccessControlContext(new ProtectionDomain[]{domain});
                    break;
                }
                if (bl) break;
            }
        } catch (NoSuchFieldException e) {
            logger.warn(messages[5], e);
        } catch (IllegalAccessException e) {
            logger.warn(messages[2], e);
        }

        // Just in case it did not initialize
        if (null == savedContext) {
            // The fallback keeps the whole captured context, so savedContext is non-null after the
            // first initialize call.
            savedContext = acc;
            logger.warn(messages[4]);
        }
    }

    /**
     * Entry point that ConfiguredThreadFactory uses on each thread before returning it, while the
     * thread is still unstarted.
     */
    static Thread applyContext(Thread thread) {
        return applyInheritedContext(thread);
    }

}
