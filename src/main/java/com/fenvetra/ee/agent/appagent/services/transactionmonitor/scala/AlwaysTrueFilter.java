/*
 * A Filter that matches every object it is given, ignoring the logger, and reports that it never
 * skips.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.util.org.apache.log4j.Logger;

final class AlwaysTrueFilter implements Filter {
    @Override
    public boolean matches(Logger log, Object collectionObj) {
        return true;
    }

    @Override
    public boolean isSkipping() {
        return false;
    }
}
