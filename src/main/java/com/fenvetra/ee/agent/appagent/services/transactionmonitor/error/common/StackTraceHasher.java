/*
 * Hashes an array of stack frames by delegating to CollectionUtil.hashArray, for use within this
 * package.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.util.collections.CollectionUtil;

public class StackTraceHasher {

    static int hashElements(StackTraceElement[] throwableElements) {
        return CollectionUtil.hashArray(throwableElements);
    }
}
