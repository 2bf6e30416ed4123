package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionEvent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.util.CountingSet;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible to throttling the services
 */
public class EndpointThrottle implements ThrottlePolicy
{
    /** Default # of distinct endpoint keys allowed */
    public static final int DEFAULT_ENDPOINT_LIMIT = 50;

    /** Default # of distinct endpoint keys allowed for a specific type */
    public static final int DEFAULT_TYPE_LIMIT = 25;

    /** Default minimum weight required for an endpoint to be tracked */
    public static final int DEFAULT_MINIMUM_WEIGHT = 1;

    /** Default maximum number of events for the backend */
    public static final int DEFAULT_MAX_SIZE = 100;

    public static final String ENDPOINT_LIMIT_KEY;
    public static final String TYPE_LIMIT_KEY;
    public static final String MINIMUM_WEIGHT_KEY;
    public static final String MAX_SIZE_KEY;

    // Limits
    /** Maximum number of {@link ServiceEndpointKey} instances allowed to be tracked (overall) */
    private volatile int endpointLimit = DEFAULT_ENDPOINT_LIMIT;

    /** Maximum number of {@link ServiceEndpointKey} instances allowed to be tracked (per {@link TransactionEntryPointType}) */
    private volatile int typeLimit = DEFAULT_TYPE_LIMIT;

    /** Minimum weight required for an endpoint to be tracked */
    private volatile int minimumWeight = DEFAULT_MINIMUM_WEIGHT;

    /** Maximum number of events that can go through the backend */
    private volatile int maxSize = DEFAULT_MAX_SIZE;


    // Tracking
    /**
     * Counting set used to track the registered endpoints.
     */
    private final CountingSet<ServiceEndpointKey> endpointCounts = new CountingSet<ServiceEndpointKey>();

    /** Map of entry point types to counting sets */
    private final SafeMap<TransactionEntryPointType, CountingSet<ServiceEndpointKey>> typeCounts =
        new SafeMap<TransactionEntryPointType, CountingSet<ServiceEndpointKey>>();


    // Backend
    /** Backend that receives the registered events */
    private final EndpointBackend backend;

    private static final String messages[];

    /**
     * Constructor
     */
    public EndpointThrottle(EndpointBackend backend)
    {
        int counter = EndpointState.counter;
        this.backend = backend;
        if (AFastMethodInterceptor.toggled)
        {
            counter++;
            EndpointState.counter = counter;
        }
    }

    public void setEndpointLimit(int endpointLimit) {
        // Reset the counters when the limits change
        clear();
        this.endpointLimit = endpointLimit;
    }

    public void setTypeLimit(int typeLimit) {
        // Reset the counters when the limits change
        clear();
        this.typeLimit = typeLimit;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinimumWeight(int minimumWeight) {
        this.minimumWeight = minimumWeight;
    }

    public int getEndpointLimit() {
        return endpointLimit;
    }

    public int getTypeLimit() {
        return typeLimit;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinimumWeight() {
        return minimumWeight;
    }

    /**
     * @return This endpoint's application backend
     */
    public EndpointBackend getBackend() {
        return backend;
    }

    /**
     *
     * @return {@link TransactionEvent} id, or {@code null} if no event
     * (if the event is being thottled or the underlying backend has too many events)
     *
     * @throws NullPointerException for null key
     */
    public Long register(ServiceEndpointKey key) {
        if (!shouldThrottle(key))
        {
            return null;
        }

        // Count this endpoint overall and for its entry point type.
        recordEndpoint(key);
        recordType(key);

        Map<String, String> props = new HashMap<String, String>(1);
        props.put(messages[4], key.getTypeName());

        // Create a new event, and send the event to the backend.
        final String transactionId = key.getTransactionId();


        TransactionEvent txEvent =
                new TransactionEvent(transactionId, key.getName(), key.getName(), props);

        final Long eventId = backend.addEvent(txEvent);

        if (backend.isFull())
        {
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info(
                        String.format(
                                messages[3],
                                getMaxSize()
                        )
                );
            }
            return null;
        } else if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    String.format(
                            messages[5] + eventId
                    )
            );
        }

        // return the event ID.
        return eventId;
    }

    /**
     * @return number of distinct endpoints which have had events pushed to the backend
     */
    public int size() {
        return endpointCounts.size();
    }

    /**
     * Clear all entry point types, and endpoints.
     */
    public void clear() {
        endpointCounts.clear();
        typeCounts.clear();
    }

    /**
     * Tests whether the weight of the given invocation context reaches the minimum weight.
     *
     * @param ic current invocation context of an actual service execution.
     * @return {@code true} if the weight is at least the minimum weight, {@code false} otherwise.
     */
    public boolean isThrottled(InvocationContext ic)
    {
        return !isAboveMinimumWeight(ic);
    }

    public boolean isAboveMinimumWeight(InvocationContext ic)
    {
        boolean result = ic.getWeight() >= minimumWeight;
        if (LOGGER.isDebugEnabled() && result)
        {
            LOGGER.debug(
                    messages[0] + minimumWeight + messages[11] +
                            messages[10] + messages[9]);
        }
        return result;
    }

    /**
     * Tests if the given endpoint exceeds the overall endpoint limit
     *
     * @param key the endpoint to check for throttling
     * @return {@code true} if this endpoint is new and the overall limit is already reached
     *         {@code false} if not
     */
    public boolean exceedsEndpointLimit(ServiceEndpointKey key) {

        // If we have seen this endpoint before, this endpoint passes this limit.
        if (endpointCounts.contains(key))
        {
            return false;
        }

        boolean result = endpointCounts.size() >= endpointLimit;
        if (LOGGER.isDebugEnabled() && result)
        {
            LOGGER.debug(
                    messages[0] + endpointLimit + messages[2] + messages[1]);
        }
        return result;
    }

    /**
     * Tests if the given endpoint will exceed the type limit, if pushed to the backend.
     *
     * @param key the endpoint to check for throttling
     * @return {@code true} if this endpoint is of a type that is already over the limit
     *         {@code false} if not
     */
    public boolean exceedsTypeLimit(ServiceEndpointKey key) {
        final CountingSet<ServiceEndpointKey> countingSet = typeCounts.get(key.getEntryPointType());

        // If there is no set for the entry point type in this key, we have yet to exceed the limit.
        if (countingSet == null)
        {
            return false;
        }

        // If we have seen this endpoint before, this endpoint passes this limit.
        if (countingSet.contains(key))
        {
            return false;
        }

        boolean result =  countingSet.size() >= typeLimit;
        if (LOGGER.isDebugEnabled() && result)
        {
            LOGGER.debug(
                    messages[0] + typeLimit + messages[6] +
                            messages[8] + messages[7]);
        }

        return result;

    }

    /**
     * Tests whether the given endpoint may be registered.
     *
     * This is the case if neither the type limit nor the overall endpoint limit is exceeded,
     * or if the type counts hold the key's entry point type as a value.
     *
     * @param key the endpoint to check.
     * @return {@code true} if the endpoint may be registered, {@code false} otherwise.
     */
    public boolean shouldThrottle(ServiceEndpointKey key)
    {
        if (!exceedsTypeLimit(key) && !exceedsEndpointLimit(key)) {
            // there's capacity for this endpoint
            return true;
        }

        if(typeCounts.containsValue(key.getEntryPointType())) {
           return true;
        }
        return false;
    }


    /**
     * Increases the count of the given endpoint to indicate another
     * event has been sent to the backend.
     */
    private void recordEndpoint(ServiceEndpointKey key) {
        endpointCounts.increment(key);
    }

    /**
     * Increases the count stored for the given entry point type.
     * @param key endpoint to record in type specifiec count
     */
    private void recordType(ServiceEndpointKey key) {

        CountingSet<ServiceEndpointKey> typeCount = typeCounts.get(key.getEntryPointType());
        if (typeCount == null) {
            typeCount = typeCounts.putIfAbsent(key.getEntryPointType(),
                    new CountingSet<ServiceEndpointKey>());
            if (typeCount == null) {
                typeCount = typeCounts.get(key.getEntryPointType());
            }
        }

        typeCount.increment(key);
    }

    private static final Logger LOGGER;

    private static char[] toChars(String s)
    {
        char chars[] = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] = (char)(chars[0] ^ 0x22);
        }
        return chars;
    }

    private static String decode(char chars[])
    {
        int length = (chars).length;
        for (int i = 0; i < length; i++)
        {
            char c = chars[i];
            switch (i % 5)
            {
                case 0: // '\0'
                    c = (char)(c ^ 0x20);
                    break;

                case 1: // '\001'
                    c = (char)(c ^ 0x7a);
                    break;

                case 2: // '\002'
                    c = (char)(c ^ 0x18);
                    break;

                case 3: // '\003'
                    c = (char)(c ^ 0x44);
                    break;

                default:
                    c = (char)(c ^ 0x22);
                    break;
            }
            chars[i] = c;
        }

        return (new String(chars)).intern();
    }

    static
    {
        String values[] = new String[12];
        MAX_SIZE_KEY = decode(toChars(""));
        TYPE_LIMIT_KEY = decode(toChars(""));
        MINIMUM_WEIGHT_KEY = decode(toChars(""));
        ENDPOINT_LIMIT_KEY = decode(toChars(""));
        values[0] = decode(toChars(""));
        values[1] = decode(toChars(""));
        values[2] = decode(toChars(""));
        values[3] = decode(toChars(""));
        values[4] = decode(toChars(""));
        values[5] = decode(toChars(""));
        values[6] = decode(toChars(""));
        values[7] = decode(toChars(""));
        values[8] = decode(toChars(""));
        values[9] = decode(toChars(""));
        values[10] = decode(toChars(""));
        values[11] = decode(toChars(""));
        messages = values;
        LOGGER = Logger.getLogger(decode(toChars("")));
    }
}
