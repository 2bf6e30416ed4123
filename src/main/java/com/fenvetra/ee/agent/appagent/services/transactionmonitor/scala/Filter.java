package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Decides which elements of a Scala collection the exit call support reads.
 */
interface Filter {
    /**
     * True means the support reads the given element.
     */
    boolean matches(Logger log, Object collectionObj);

    boolean isSkipping();
}
