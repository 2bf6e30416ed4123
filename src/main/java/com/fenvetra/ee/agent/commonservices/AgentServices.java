package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory;
import com.fenvetra.ee.events.AgentEventData;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The services that an agent's parts share: its configuration channel to the controller, the factory of
 * controller requests, and the delivery of agent events. While paused, or when the controller cannot be
 * reached, events wait in a bounded queue and go out with the next event that is delivered.
 */
public class AgentServices {
    /**
     * Once this many events wait, each new event drops the oldest one.
     */
    private static final int MAX_PENDING_EVENTS = 100;
    public static int flowControlFlag;

    private final CommonService sender;
    private final IConfigurationChannel configChannel;
    private final RequestFactory requestFactory;
    private final EventLimiter eventLimiter = new EventLimiter(this);
    private final Notifier notifier = new Notifier(this);
    private final Deque<AgentEventData> pending = new ArrayDeque<AgentEventData>();
    private boolean paused;

    public AgentServices(CommonService sender, IConfigurationChannel configChannel, RequestFactory requestFactory) {
        this.sender = sender;
        this.configChannel = configChannel;
        this.requestFactory = requestFactory;
    }

    public IConfigurationChannel getIConfigChannel() {
        return configChannel;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }

    public EventLimiter getEventLimiter() {
        return eventLimiter;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public void publish(AgentEventData event) {
        synchronized (pending) {
            // With 100 waiting, event 101 evicts event 1, so the most recent events survive an
            // outage.
            if (pending.size() == MAX_PENDING_EVENTS) {
                pending.removeFirst();
            }
            pending.addLast(event);
        }
        // Delivery is tried on every publish, so a backlog goes out with the next event.
        deliver();
    }

    /**
     * Queues exactly as publish does.
     */
    public void publishEvent(AgentEventData event) {
        publish(event);
    }

    /**
     * Queues exactly as publish does.
     */
    public void sendEvent(AgentEventData event) {
        publish(event);
    }

    public void pause() {
        synchronized (pending) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (pending) {
            paused = false;
        }
        // Sends whatever queued while paused.
        deliver();
    }

    private void deliver() {
        // Sends while holding the queue lock, so publish, pause and resume on other threads wait
        // for a slow send.
        synchronized (pending) {
            while (!paused && sender.isEnabled() && !pending.isEmpty()) {
                // Peeks instead of removing, so a failed send leaves the event at the head to be
                // retried first.
                if (!sender.send(new ServiceRequest(pending.peekFirst()))) {
                    // A failed send ends this round; the remaining events wait for the next
                    // publish or resume.
                    return;
                }
                pending.removeFirst();
            }
        }
    }
}
