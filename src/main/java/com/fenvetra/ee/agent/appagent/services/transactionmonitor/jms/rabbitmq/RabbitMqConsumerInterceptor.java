/*
 * Entry-point interceptor for RabbitMQ consumption. It decodes its name once at class load and
 * takes its id from the registry enum ordinal. It supplies the consumer entry point provider held
 * by JmsInstrumentationBootstrap and classes every captured entry as JMS.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsInstrumentationBootstrap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Rabbit consumer
 *
 */
public class RabbitMqConsumerInterceptor extends AbstractInterceptor {

    private static final int interceptorId;

    private static final String interceptorName;

    static {
        // Name decoding XORs each character with one of five keys chosen by index % 5, so index 5
        // wraps back to 0x1c, and then interns the result.
        char[] chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x1c);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x33);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x3f);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x0c);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x5b);
                    break;
            }
        interceptorName = new String(chars).intern();
        // The id is the ordinal of this class's constant in FastInterceptorClassRegistry$Id, so it
        // changes if that enum is reordered.
        interceptorId = FastInterceptorClassRegistry$Id.RabbitMqConsumerInterceptor.ordinal();
    }

    public RabbitMqConsumerInterceptor() {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    /**
     * The provider comes from the RabbitMQ consumer holder in JmsInstrumentationBootstrap rather
     * than being built here.
     */
    @Override
    protected EntryPointProvider createEntryPointProvider() {
        return JmsInstrumentationBootstrap.getRabbitMqConsumerHolder();
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return interceptorName;
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.JMS;
    }

}
