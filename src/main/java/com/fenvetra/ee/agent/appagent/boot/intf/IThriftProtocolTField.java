package com.fenvetra.ee.agent.appagent.boot.intf;

/**
 * A Thrift protocol field, as the Thrift field interceptor reads it.
 */
public interface IThriftProtocolTField {

    /**
     * Thrift field ids are 16-bit, hence short.
     */
    public short getId();
}
