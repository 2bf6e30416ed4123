package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The exit call handler that InfinispanExitInterceptor hands each cache call to, when the call ends.
 */
public class InfinispanExitCallHandlerTest {

    // Two caches of one implementation class, as an application opens them by name: each call is named after its
    // cache, so the calls to the two don't merge.
    @Test
    public void callsToTwoCachesOfOneClassAreNamedAfterTheirCaches() {
        final InfinispanExitInterceptor interceptor = new InfinispanExitInterceptor();
        // One interceptor serves both calls, so only the cache passed to process can tell the two
        // apart.
        final ExitCallInfo2 orders = new InfinispanExitCallData(interceptor, "o-1");
        final ExitCallInfo2 sessions = new InfinispanExitCallData(interceptor, "s-1");
        // The operation and every other argument are the same in both calls, so the cache's name
        // is the only input that can make the two exit point names differ.
        new InfinispanExitCallHandler().process(new Cache("orders"), null, "get", null, null, null, null, orders);
        new InfinispanExitCallHandler().process(new Cache("sessions"), null, "get", null, null, null, null, sessions);

        assertEquals("orders", orders.getExitPointName());
        assertEquals("sessions", sessions.getExitPointName());
    }

    // A cache as a cache library gives it: it knows its name.
    public static final class Cache {
        private final String name;

        Cache(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
