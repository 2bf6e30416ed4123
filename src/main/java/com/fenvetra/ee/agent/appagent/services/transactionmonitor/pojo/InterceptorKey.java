/*
 * Identifies an interceptor registration by its match rule, interceptor class and attached
 * interceptor data. hashCode combines all three, so keys that differ only in their attached data
 * hash differently.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExecutionFrame;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.util.collections.HashUtil;

public class InterceptorKey extends ExecutionFrame {
    public InterceptorKey(InterceptorRule matchPoint, Class<? extends AMethodInterceptor> interceptorType) {
        super(matchPoint, interceptorType);
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(new Object[]{matchRule, interceptorClass, interceptorData});
    }
}
