/*
 * Checks that the end of an intercepted clone call ties the returned clone to the context passed
 * as its first argument, readable through ConfigFlags under the empty key. A call whose argument
 * is null ties nothing, so the source itself carries no property.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ConfigFlags;
import org.junit.Test;

public class SynapseContextCloneInterceptorTest {

    @Test
    public void cloneCarriesItsSourceContext() {
        final Object source = new Object();
        final Object clone = new Object();
        final SynapseContextCloneInterceptor interceptor = new SynapseContextCloneInterceptor();

        interceptor.onMethodEnd(null, null, "", "", new Object[] {source}, null, clone, 0);
        interceptor.onMethodEnd(null, null, "", "", new Object[] {null}, null, source, 0);

        assertSame(source, ConfigFlags.getProperty(clone, ""));
        assertNull(ConfigFlags.getProperty(source, ""));
    }
}
