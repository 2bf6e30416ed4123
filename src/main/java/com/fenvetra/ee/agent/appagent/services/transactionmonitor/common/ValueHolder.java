package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Provides a standard method for retrieval and storage of an opaque value.
 */
public interface ValueHolder {
    Object getValue();

    void setValue(Object o);

}
