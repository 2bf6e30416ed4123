package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Reports the business transactions that the controller registered in one registration round to the agent log.
 */
public class TransactionReporter2 {
    private static final Logger LOG = Logger.getLogger(TransactionReporter2.class.getName());

    public void reportRegisteredTransactions(List<String> transactionNames) {
        // Nothing is logged for a null or empty list. A list of two is logged as "2 [a, b]".
        if (LOG.isInfoEnabled() && transactionNames != null && !transactionNames.isEmpty()) {
            LOG.info(transactionNames.size() + " " + transactionNames);
        }
    }
}
