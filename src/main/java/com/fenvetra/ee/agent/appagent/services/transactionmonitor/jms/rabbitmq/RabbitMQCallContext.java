/*
 * Carries one intercepted RabbitMQ call to the exit-call handler: the call's target, its first two
 * arguments and an attribute map that the handler fills once and then reuses.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

import java.util.Map;

public class RabbitMQCallContext extends ExitCallInfo2 {

    private final Object target;
    private Object firstArg;
    private Object secondArg;
    private Map<String,String> attributes;

    RabbitMQCallContext(AbstractExitCallInterceptor interceptor, Object target, Object[] args) {
        super(interceptor);
        this.target = target;
        // With a null array or fewer than two arguments, the missing slots stay null, and any
        // arguments past the second are not kept.
        if (args != null) {
            firstArg = args.length > 0 ? args[0] : null;
            secondArg = args.length > 1 ? args[1] : null;
        }
    }

    Object getTarget() {
        return target;
    }

    Object getFirstArg() {
        return firstArg;
    }

    Object getSecondArg() {
        return secondArg;
    }

    /**
     * Returns null until setAttributes has been called, and resolveArgument treats that null as
     * "not extracted yet".
     */
    Map<String,String> getAttributes() {
        return attributes;
    }

    void setAttributes(Map<String,String> attributes) {
        this.attributes = attributes;
    }
}
