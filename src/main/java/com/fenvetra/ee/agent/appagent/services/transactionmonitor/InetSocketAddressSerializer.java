/*
 * Formats InetSocketAddress values as host:port and hands any other value on to the next
 * serializer in the chain through the inherited populate.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.InetSocketAddress;
import java.util.Map;

/**
 * Names a socket address by its host and port, without resolving the host.
 */
class InetSocketAddressSerializer extends DefaultSerializer {

    InetSocketAddressSerializer(ObjectSerializer next) {
        super(next);
    }

    @Override
    public String populate(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        if (!(value instanceof InetSocketAddress)) {
            return super.populate(value, extra, dumpDepth, logger);
        }
        final InetSocketAddress address = (InetSocketAddress) value;
        // getHostString gives the name or literal the address was built with, so no DNS lookup
        // happens here; an address for db.local and port 9042 yields db.local:9042.
        return address.getHostString() + ':' + address.getPort();
    }
}
