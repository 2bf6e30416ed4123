/*
 * Decodes its name once at class load and takes its id from the FastInterceptorClassRegistry$Id
 * ordinal. It supplies entry points from the RabbitMQ producer holder in
 * JmsInstrumentationBootstrap and classes every captured entry as JMS.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsInstrumentationBootstrap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Entry point interceptor for Spring AMQP consumers.
 */
public class SpringAmqpConsumerInterceptor extends AbstractInterceptor {

    private static final String interceptorName;

    private static final int interceptorId;

    static {
        // Characters are XORed with five keys in turn by index % 5, for example index 4 uses 0x59,
        // and the result is interned.
        char[] chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x11);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x5e);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x2c);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x61);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x59);
                    break;
            }
        interceptorName = new String(chars).intern();
        // Because the id is an ordinal, it follows this constant's position in
        // FastInterceptorClassRegistry$Id.
        interceptorId = FastInterceptorClassRegistry$Id.SpringAmqpConsumerInterceptor.ordinal();
    }

    public SpringAmqpConsumerInterceptor() {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    protected EntryPointProvider createEntryPointProvider() {
        // Uses the producer holder, a different accessor from the consumer holder that
        // RabbitMqConsumerInterceptor draws from.
        return JmsInstrumentationBootstrap.getRabbitMqProducerHolder();
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    /**
     * Description and name return the same decoded string.
     */
    @Override
    public String getDescription() {
        return interceptorName;
    }

    /**
     * Entries from this interceptor are typed as JMS, like those of the other RabbitMQ
     * interceptors here.
     */
    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.JMS;
    }

}
