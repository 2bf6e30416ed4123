/*
 * Bounded collection for the agent that ties capacity limits to per-tier configuration, a shared
 * registry and agent events. Construction goes through a single full constructor: it resolves the
 * transaction monitor, attaches the shared record tracker and then sizes the collection. A tier
 * whose name has the override prefix is sized from the map that loadOverrides builds. Any other
 * named tier is configured from a system property and registered by application and tier. When the
 * base class reports a breach, onBoundsExceeded may queue a BoundsExceededTask and then sends a
 * warning event, rate-limited across all instances.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentLifecycle;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.bounded.AbstractBoundedCollection;
import com.fenvetra.ee.util.collections.bounded.BoundedBackingStore;
import com.fenvetra.ee.util.collections.bounded.BoundsCallback;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class BoundedAgentCollection extends AbstractBoundedCollection
{
    static Logger logger;
    /**
     * Prefix-matched tier names mapped to maximum sizes; null when no override was loaded. Readers
     * copy the reference once, so a concurrent reload swaps the whole map rather than changing it
     * in place.
     */
    private static Map<String, Integer> sizeOverrides;
    /**
     * Supplies the task executor for BoundsExceededTask and the kernel used to send events.
     */
    protected final TransactionMonitor monitorService;
    static final RecordTracker RECORD_TRACKER;
    static final String EXTRA_TEXT = decode(unmask(""));
    /**
     * Minimum gap between bounds-exceeded events, 600000 ms (ten minutes).
     */
    private static final long EVENT_INTERVAL_MS = 600000L;
    /**
     * Shared by every instance, so the interval limits events across all collections together, not
     * per collection.
     */
    private static long lastEventTime = 0L;
    /**
     * Holds the named collections that are not size-overridden, keyed by application and tier.
     */
    private static final CollectionRegistry REGISTRY = new CollectionRegistry();
    private final String applicationName;
    private final String tierName;
    private final AgentConfiguration configuration;
    /**
     * Index 0 is the override key prefix, 1 and 2 are the separators used by toString, and 3 is
     * the event message.
     */
    private static final String[] STRINGS = new String[] { decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")) };
    // Guards against re-entrant bound notifications on the same thread.
    private final ThreadLocal<Boolean> notifying = new ThreadLocal();

    public static void loadOverrides(Map<String, String> paramMap)
    {
        // With this flag at zero, every entry is examined and a non-empty result is kept.
        int i = BoundedCache.flowFlag;
        HashMap localHashMap = new HashMap();
        Iterator localIterator = paramMap.entrySet().iterator();
        Entry localEntry;
        while (localIterator.hasNext()) {
            localEntry = (Entry)localIterator.next();
            try
            {
                // Only keys with the override prefix are kept; a value that is not an integer
                // throws NumberFormatException and that entry is skipped without affecting the
                // others.
                if (((String)localEntry.getKey()).startsWith(STRINGS[0])) {
                    int j = Integer.parseInt((String)localEntry.getValue());
                    localHashMap.put((String)localEntry.getKey(), Integer.valueOf(j));
                    if (i == 0) {
                        continue;
                    }
                }
            } catch (NumberFormatException localNumberFormatException) {}
            if (i != 0)
                break;
        }
        // A new map is published only when at least one entry parsed, and otherwise overrides are
        // cleared. For example, {prefix.a="50", prefix.b="x", other="7"} yields a map holding only
        // prefix.a=50.
        if (localHashMap.size() > 0) {
            sizeOverrides = localHashMap;
            if (i == 0)
                return;
        }
        sizeOverrides = null;
    }

    /**
     * Returns the override for the exact tier name, or the given default when there is no map or
     * no entry for that name.
     */
    private static int getSizeOverride(String paramString, int paramInt)
    {
        if (sizeOverrides != null) {
            // Reading the static field once keeps the null check and the lookup on the same map,
            // even if loadOverrides replaces it meanwhile.
            Map<String, Integer> localMap = sizeOverrides;
            if (localMap != null) {
                Integer localInteger = localMap.get(paramString);
                if (localInteger != null)
                    return localInteger.intValue();
            }
        }
        return paramInt;
    }

    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt)
    {
        this(paramBackingStore, paramInt, defaultPolicy, (String)null, (String)null);
    }

    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt, BoundsPolicy paramBoundsPolicy) {
        this(paramBackingStore, paramInt, paramBoundsPolicy, (String)null, (String)null);
    }

    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt, BoundsPolicy paramBoundsPolicy, String applicationName, String tierName, TransactionMonitor paramTransactionMonitor) {
        this(paramBackingStore, paramInt, paramBoundsPolicy, (BoundsCallback)null, applicationName, tierName, paramTransactionMonitor, AgentConfigFacade.getConfiguration());
    }

    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt, BoundsPolicy paramBoundsPolicy, String applicationName, String tierName, TransactionMonitor paramTransactionMonitor, AgentConfiguration paramAgentConfiguration) {
        this(paramBackingStore, paramInt, paramBoundsPolicy, (BoundsCallback)null, applicationName, tierName, paramTransactionMonitor, paramAgentConfiguration);
    }

    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt, BoundsPolicy paramBoundsPolicy, String applicationName, String tierName) {
        this(paramBackingStore, paramInt, paramBoundsPolicy, (BoundsCallback)null, applicationName, tierName, TransactionMonitorService.getService(), AgentConfigFacade.getConfiguration());
    }

    /**
     * All other constructors end here. A null monitor falls back to the service singleton, and the
     * configuration is later used for the event executor.
     */
    BoundedAgentCollection(BoundedBackingStore paramBackingStore, int paramInt, BoundsPolicy paramBoundsPolicy, BoundsCallback paramBoundsCallback, String applicationName, String tierName, TransactionMonitor paramTransactionMonitor, AgentConfiguration paramAgentConfiguration)
    {
        super(paramBackingStore, paramInt, paramBoundsPolicy, paramBoundsCallback);
        if (paramTransactionMonitor != null)
            this.monitorService = paramTransactionMonitor;
        else {
            this.monitorService = TransactionMonitorService.getService();
        }
        this.configuration = paramAgentConfiguration;
        // Must run before the register call below so the registry is initialized before it
        // receives entries.
        ensureRegistryInitialized();
        setRecordTracker(RECORD_TRACKER);
        this.applicationName = applicationName;
        this.tierName = tierName;
        // Unnamed collections keep the size and policy they were built with and are never
        // registered.
        if ((applicationName != null) && (tierName != null))
            if (tierName.startsWith(STRINGS[0])) {
                // setMaxSize is called only when an override differs from the requested size. For
                // example, requested 1000 with override 250 gives 250, while no override returns
                // 1000 and nothing changes. Prefixed tiers are not registered.
                int i = getSizeOverride(tierName, paramInt);
                if (i != paramInt)
                    setMaxSize(i);
            }
            else {
                // The tier name doubles as the system property key; the property's value is handed
                // to applyConfig.
                String str = SystemProperties.get(tierName);
                if (str != null) {
                    applyConfig(str);
                }
                REGISTRY.register(new CollectionKey(applicationName, tierName), this);
            }
    }

    private static void ensureRegistryInitialized()
    {
        if (!REGISTRY.isInitialized()) {
            CollectionRegistry.initialize(REGISTRY);
        }
    }

    /**
     * Reads up to three fields in order: maximum size, bounds policy and secondary limit. A
     * missing or empty field leaves that setting as it is, and the numeric fields pass their
     * current value as the fallback to parseOrDefault.
     */
    void applyConfig(String paramString) {
        String[] arrayOfString = paramString.split("");
        if (arrayOfString.length >= 1) {
            if (arrayOfString[0].length() > 0) {
                setMaxSize(StringUtil.parseOrDefault(arrayOfString[0], maxSize));
            }
            if ((arrayOfString.length >= 2) && (arrayOfString[1].length() > 0)) {
                setBoundsPolicy(parseBoundsPolicy(arrayOfString[1]));
            }
            if ((arrayOfString.length >= 3) && (arrayOfString[2].length() > 0))
                secondaryLimit = StringUtil.parseOrDefault(arrayOfString[2], secondaryLimit);
        }
    }

    @Override
    public String getTierName()
    {
        return this.tierName;
    }

    @Override
    public String getApplicationName() {
        return this.applicationName;
    }

    /**
     * Null or empty input clears the global policy override. Text that parseBoundsPolicy turns
     * into null leaves the existing override in place.
     */
    static void applyPolicyOverride(String paramString) {
        if ((paramString == null) || (paramString.length() == 0)) {
            setPolicyOverride(null);
        } else {
            BoundsPolicy localBoundsPolicy = parseBoundsPolicy(paramString);
            if (localBoundsPolicy != null)
                setPolicyOverride(localBoundsPolicy);
        }
    }

    @Override
    protected boolean onBoundsExceeded(BoundsPolicy paramBoundsPolicy)
    {
        // Notification happens only when the base class returns true; the result is passed back
        // unchanged either way.
        boolean bool = super.onBoundsExceeded(paramBoundsPolicy);
        if (bool) {
            Boolean localBoolean = this.notifying.get();
            // A notification already running on this thread makes a nested breach skip both the
            // task and the event.
            if ((localBoolean == null) || (!localBoolean.booleanValue())) {
                this.notifying.set(Boolean.valueOf(true));
                try {
                    // Under WARN_IF_BOUND_EXCEEDED only the event is sent; every other policy also
                    // queues a BoundsExceededTask on the monitor's executor.
                    if (paramBoundsPolicy != BoundsPolicy.WARN_IF_BOUND_EXCEEDED)
                        this.monitorService.getTaskExecutor().execute(new BoundsExceededTask(this));
                    sendBoundsExceededEvent();
                }
                finally {
                    // Cleared in finally so a failing task submission or event send does not block
                    // later notifications on this thread.
                    this.notifying.set(Boolean.valueOf(false));
                }
            }
        }
        return bool;
    }

    private void sendBoundsExceededEvent() {
        long l1 = Clock.now();
        // The first call always sends, because lastEventTime starts at 0. After an event at
        // now=1,000,000, a call at 1,500,000 is skipped (gap 500,000), and one at 1,600,001 sends
        // and moves lastEventTime forward.
        if (l1 - lastEventTime > EVENT_INTERVAL_MS) {
            AgentEventData localAgentEventData = new AgentEventData(l1, NotificationSeverity.WARN, EventType.AGENT_EVENT, null, STRINGS[3]);
            AgentKernel localAgentKernel = (AgentKernel)this.monitorService.getKernel();
            // The event is sent through the configuration's executor, with the monitor's kernel
            // cast to AgentKernel.
            AgentEventSender localAgentEventSender = new AgentEventSender(localAgentEventData, localAgentKernel, this.configuration.getExecutor());
            localAgentEventSender.send();
            lastEventTime = l1;
        }
    }

    @Override
    public String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder(super.toString());
        // Application and tier are appended only when both are set, matching the condition for
        // registration.
        if ((this.applicationName != null) && (this.tierName != null)) {
            localStringBuilder.append(STRINGS[2]).append(this.applicationName).append(STRINGS[1]).append(this.tierName);
        }
        return localStringBuilder.toString();
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(char[] paramArrayOfChar) {
        // Works on the passed array in place, choosing the key by index modulo 5. Interning lets
        // equal constants share one String instance.
        int i = paramArrayOfChar.length;
        for (int j = 0; i > j; j++) {
            switch (j % 5) {
            case 0:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x1F);
                break;
            case 1:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x8);
                break;
            case 2:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x35);
                break;
            case 3:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x49);
                break;
            case 4:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x40);
                break;
            }
        }
        return new String(paramArrayOfChar).intern();
    }

    /**
     * Only a one-character input has its character flipped before decoding; every other length is
     * returned unchanged.
     */
    private static char[] unmask(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length > 0 && arrayOfChar.length < 2) {
            arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x40);
        }
        return arrayOfChar;
    }

    static
    {
        // The logger is assigned first because the record tracker below is built from it.
        logger = Logger.getLogger(decode(unmask("")));

        RECORD_TRACKER = new RecordTracker(logger);

        // Installs the agent lifecycle on the shared base class, so it applies to every bounded
        // collection, not just this subclass.
        AbstractBoundedCollection.setLifecycle(AgentLifecycle.getInstance());
    }
}
