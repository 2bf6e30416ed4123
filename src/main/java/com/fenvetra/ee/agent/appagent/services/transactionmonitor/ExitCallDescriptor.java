/*
 * Selects, for the bootstrap's secondary rule, the classes whose type names include the Thrift
 * protocol interface name, and makes every instance of this filter equal to every other, whatever
 * its owner.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodFilter;

/**
 * The method filter of the bootstrap's secondary rule: the classes that implement the Thrift protocol, whose
 * calls register exit points.
 */
class ExitCallDescriptor extends MethodFilter {
    final TransactionMonitorBootstrap owner;

    ExitCallDescriptor(TransactionMonitorBootstrap owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes, ClassDetails classDetails) {
        // Returns on the first matching type name; a class with none falls through to false.
        for (String typeName : classDetails.getTypeNames()) {
            if (typeName.equals(ThriftProtocolInterceptor.thriftInterfaceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes by class alone, and hashCode below hashes only the class, so the two stay
        // consistent.
        return o != null && o.getClass().equals(this.getClass());
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
