/*
 * Pairs a transaction with its backend rules in two final package-visible fields; both package
 * constructors lead to the private one, which stores the given list reference as it is.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.util.javaspecific.SizedList;

import java.util.List;

/**
 * Simple holder class for a transaction and its list of associated backend rules.
 */
class TransactionBinding {
    final TransactionInfo context;
    final List<BackendRule> entries;

    private TransactionBinding(TransactionInfo context, List<BackendRule> entries) {
        this.context = context;
        this.entries = entries;
    }

    TransactionBinding(final TransactionInfo context, final SizedList<BackendRule> entries) {
        // The cast selects the private List overload; without it this call would resolve to this
        // same constructor.
        this(context, (List<BackendRule>) entries);
    }

    TransactionBinding(final TransactionInfo context) {
        // With no rules given, the binding gets a new list from RuntimeInfo.newList() as its
        // entries.
        this(context, RuntimeInfo.newList());
    }
}
