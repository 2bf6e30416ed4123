package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Implements the actual node naming functionality
 */
public class NodeIdentity implements ResolverConfig {

    /**
     * Time after start() once the name is built even if host name or counter are still missing.
     */
    private static final long resolutionWindowMs = 300000L;

    /**
     * Default delay before the first resolution attempt, in milliseconds.
     */
    private static final long lookupTimeoutMs = 120000L;

    /**
     * Name of the setting that overrides the delay before the first resolution attempt.
     */
    private static final String leaseProperty;

    /**
     * Delay between start() and the first resolution attempt, in milliseconds.
     */
    private final long leaseMillis;

    private String primaryNameHint;

    private String secondaryNameHint;

    private String tertiaryNameHint;

    private volatile String primaryName;
    private volatile String secondaryName;
    private volatile String tertiaryName;

    private volatile String hostName;

    private volatile Logger log;

    /**
     * No tertiary name was given, so it has to be built at runtime.
     */
    private volatile boolean fallbackMode;

    /**
     * The secondary name fell back to the default.
     */
    private volatile boolean usingDefaultSecondary;

    /**
     * Have we already figured out a name to use for this agent?
     */
    private volatile boolean resolved;

    private volatile long resolutionDeadline;
    private volatile long nextAttemptTime;

    /**
     * Has our resolution attempt window expired and time run out?
     */
    private volatile boolean expired;

    private volatile boolean started;

    /**
     * Class at the bottom of the main thread's stack
     */
    private String mainClassName;

    private volatile AgentIdentity listener;

    /**
     * Lowest pending step seen so far; Integer.MAX_VALUE while none has been applied.
     */
    private CounterValue counter =  new FailureCounter(Integer.MAX_VALUE);

    /**
     * Steps registered per key, applied to the counter in waitForTurn.
     */
    private ConcurrentClassMap<Object, PendingEntry> pending = new ConcurrentClassMap<Object, PendingEntry>();
    private InterceptorRegistrar registrar;

    public static int debugFlags;

    private static final String[] strings;

    static {
        leaseProperty = decode("");
        String[] table = new String[10];
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        table[5] = decode("");
        table[6] = decode("");
        table[7] = decode("");
        table[8] = decode("");
        table[9] = decode("");
        strings = table;
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public NodeIdentity() {
    	this.leaseMillis = computeLeaseMillis(lookupTimeoutMs);
    }
    
    private static long computeLeaseMillis(long lookupTimeoutMs)
    {
        return StringUtil.toLongOrDefault(SystemProperties.getProperty(leaseProperty), lookupTimeoutMs);
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getTertiaryName() {
        return tertiaryName;
    }

    public synchronized void setPrimaryNameHint(String primaryNameHint) {
        if (this.primaryNameHint == null) {
            this.primaryNameHint = primaryNameHint;
        }
    }

    public synchronized void setSecondaryNameHint(String secondaryNameHint) {
        if (this.secondaryNameHint == null) {
            this.secondaryNameHint = secondaryNameHint;
        }
    }

    public synchronized void setTertiaryNameHint(String tertiaryNameHint) {
        if (this.tertiaryNameHint == null) {
            this.tertiaryNameHint = tertiaryNameHint;
        }
    }

    public void applyDefaults() {
        int i = NodeIdentity.debugFlags;

        primaryName = primaryNameHint;
        secondaryName = secondaryNameHint;
        tertiaryName = tertiaryNameHint;

        if (StringUtil.isEmpty(primaryName)
                || primaryName.equals(strings[5])
                || primaryName.equals(strings[4])) {
            primaryName = strings[3];
        }

        if (StringUtil.isEmpty(secondaryName)
                || secondaryName.equals(strings[5])
                || secondaryName.equals(strings[4])) {
            secondaryName = strings[6];
            usingDefaultSecondary = true;
        }

        if (StringUtil.isEmpty(tertiaryName)
                || tertiaryName.equals(strings[5])
                || tertiaryName.equals(strings[4])) {
            fallbackMode = true; // No static name available, it has to be built by tryResolve
        }
        if (i != 0) {AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;}
    }

    /**
     * Whether the node name waits to be built at runtime.
     */
    public boolean isPending() {
        return fallbackMode;
    }

    /**
     * Whether the node's name is built: each call tries to build it while it is not.
     */
    public boolean isResolved() {
        return tryResolve();
    }

    public boolean isFallbackMode() {
        return fallbackMode;
    }

    /**
     * Tries to build the tertiary name from the main class, host name and counter once started in fallback mode.
     *
     * @return true if resolved
     */
    public boolean tryResolve() {
        if (resolved || !started) {
            return resolved;
        }

        synchronized (this) {
            final long now = System.currentTimeMillis();

            if (mainClassName == null && !(AgentRuntime.getInstance().isMainClassLookupSkipped())) {
                mainClassName = findMainClassName();
            }
            if (hostName == null) {
                try {
                    hostName = InetAddress.getLocalHost().getHostName();
                    if (log != null) {
                        log.info(strings[9]+hostName);
                    }
                } catch (UnknownHostException e) {
                    if (log != null) {
                        log.error(String.format(strings[8], e), e);
                    }
                    hostName = strings[4];
                }
            }
            if (now >= nextAttemptTime) {
                if (now > resolutionDeadline) {
                    expired = true;
                }
                tertiaryName = buildNodeName();
                if (tertiaryName != null) {
                    if (log != null) {
                        log.info(strings[7]+tertiaryName);
                    }
                    resolved = true;
                    if (listener != null) {
                        listener.onNodeNameResolved(tertiaryName);
                    }
                }
            }
        }
        if (resolved) {
            releaseBinder();
        }
        return resolved;
    }

    private void releaseBinder() {
        if (registrar != null) {
            registrar.unregisterInterceptors();
        }
        registrar = null;
    }

    private String buildNodeName() {
        String nodeName = null;
        final int counterValue = counter.get();
        if (expired || hostName != null && counterValue < Integer.MAX_VALUE) { // do not return a partial tertiaryName if resolution window has
            // not expired and either hostname or counter not ready

            StringBuilder buffer = new StringBuilder();
            if (mainClassName != null) {
                buffer.append(shortenClassName(mainClassName));
                if (NodeIdentity.debugFlags != 0) { buffer.append(buildFallbackName()); }
            } else {
                buffer.append(buildFallbackName());
            }
            // add hostname
            if (hostName != null) {
                if (buffer.length() > 0) buffer.append("");

                final int dot = hostName.indexOf('.');
                if (dot > 0) {
                    hostName = hostName.substring(0, dot);
                }
                buffer.append(hostName);
            }
            // add counter value
            if (counterValue < Integer.MAX_VALUE) {
                if (buffer.length() > 0) buffer.append("");
                buffer.append(Integer.toString(counterValue));
            }
            nodeName = buffer.toString();
        }
        return nodeName;
    }

    private String findMainClassName() {
        String name = null;
        Thread thread = AgentEntryPoint.getMainThread();
        if (thread != null) {
            StackTraceElement[] stack = StackTraceCapture.getStackTrace(thread);
            if (stack.length >= 2) {
                // bottom frame of the main thread
                name = stack[stack.length-1].getClassName();
                if (log != null) {
                    log.info(strings[1]+name);
                }
            }
        }
        return name;
    }

    public void setListener(AgentIdentity listener) {
        this.listener = listener;
    }

    /**
     * Sets up the logger and, in fallback mode, the resolution timers and interceptors.
     */
    public void start() {
        log = Logger.getLogger(strings[0]);

        if (fallbackMode) {
            synchronized (this) {
                started = true;
                final long now = System.currentTimeMillis();
                nextAttemptTime = now + leaseMillis;
                resolutionDeadline = now + resolutionWindowMs;
            }
            registrar = new InterceptorRegistrar();
            registrar.registerInterceptors();
        }
    }

    void addPending(Object pendingKey, int step) {
        if (step > 0) {
            pending.put(pendingKey, new PendingEntry(step));
        }
    }

    void waitForTurn(Object pendingKey) {int i = NodeIdentity.debugFlags;
        PendingEntry pendingEntry = pending.get(pendingKey);
        if (pendingEntry != null) {
            if (log != null && !pendingEntry.logged) {
                log.info(strings[2] + Integer.toString(pendingEntry.step));
                pendingEntry.logged = true;
            }
            // lower the counter to this step unless it is already lower
            int currentValue;
            do {
                currentValue = counter.get();
            } while (pendingEntry.step < currentValue
                    && (!counter.compareAndSet(currentValue, pendingEntry.step) || i != 0)
                    && i == 0);
        }
    }

    /**
     * Returns the app server type name known for the class, otherwise the class name without its package.
     */
    private String shortenClassName(String className) {
        String toBeShorten=className;
        AppServerTypeBasedOnMainClass appServerTypeBasedOnMainClass = AppServerTypeBasedOnMainClass.fromMainClass(className);
        if(appServerTypeBasedOnMainClass != null){
            toBeShorten = appServerTypeBasedOnMainClass.getName();
            if(NodeIdentity.debugFlags == 0) {return toBeShorten;}
        }

        int index = toBeShorten.lastIndexOf('.');
        String shortenName = toBeShorten;
        if(index>=0 && index < toBeShorten.length()-1) {
            shortenName = toBeShorten.substring(index+1);
        }
        return shortenName;
    }

    public boolean isUsingDefaultSecondary() {
        return usingDefaultSecondary;
    }

    private String buildFallbackName() {
        String fallbackName = "";int flags = NodeIdentity.debugFlags;
        IdentityProbe[] identityProbes = IdentityProbe.probes;
        if (identityProbes != null) {
            for (IdentityProbe probe: identityProbes) {
                AppServerTypeBasedOnMainClass appServerTypeBasedOnMainClass = probe.detect();
                if (appServerTypeBasedOnMainClass != null) {
                    fallbackName = appServerTypeBasedOnMainClass.getName();
                    if (flags == 0) {
                        return fallbackName;
                    }
                }
                if (flags != 0) {
                    break;
                }
            }
        }
        return fallbackName;
    }
}
