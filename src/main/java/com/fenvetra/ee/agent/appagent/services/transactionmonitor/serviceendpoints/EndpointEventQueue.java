package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend of the service endpoint throttle: it gives each endpoint event the id under which the endpoint is
 * tracked (an endpoint keeps its id) and takes no new endpoint once it holds its maximum.
 */
public class EndpointEventQueue implements EndpointBackend
{
    private final Map<String, Long> eventIds = new ConcurrentHashMap<String, Long>();
    private final AtomicLong lastId = new AtomicLong();
    private final int maxSize;

    public EndpointEventQueue(int maxSize)
    {
        this.maxSize = maxSize;
    }

    public Long addEvent(TransactionEvent event)
    {
        // A transaction already known keeps its id even once the queue is full.
        Long id = eventIds.get(event.getTransactionId());
        if (id == null && !isFull())
        {
            // Two threads can race here: putIfAbsent keeps the first id and the other number goes
            // unused, so ids can have gaps.
            final Long newId = lastId.incrementAndGet();
            id = eventIds.putIfAbsent(event.getTransactionId(), newId);
            if (id == null)
            {
                id = newId;
            }
        }
        return id;
    }

    public boolean isFull()
    {
        // A maxSize of 0 or less means no new endpoint is ever taken.
        return eventIds.size() >= maxSize;
    }
}
