package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * Names the transactions of the contexts: by their business transaction, or by the exit call record that carries
 * the name of a context named through it.
 */
public class TransactionNameRegistry {

    public ExitCallRecord createCallRecord(TransactionContext3 context) {
        return new ExitCallRecord(context, resolveName(context));
    }

    /**
     * @return the name of the context's business transaction, or null when it has none
     */
    public String resolveName(TransactionContext3 context) {
        final TransactionInfo info = context.getTransactionInfo();
        // A context without transaction info gives a null name, so createCallRecord can make a
        // record whose name is null.
        return info == null ? null : info.getName();
    }

    public void renameCallRecord(ExitCallRecord record, String name, TransactionContext3 context) {
        // With no record yet, a new one bound to this context is set on it and carries the name.
        if (record == null) {
            context.setCallRecord(new ExitCallRecord(context, name));
        } else {
            record.setName(name);
        }
    }

    /**
     * A record that names the context itself (not the one of the call it continues) takes the new name.
     */
    public void renameTransaction(String oldName, String newName, TransactionContext context) {
        final ExitCallRecord record = context.getExitCallRecord();
        // Compared by identity: a record whose source is another context keeps its name, even if
        // that context is equal to this one.
        if (record != null && record.getSourceContext() == context) {
            record.setName(newName);
        }
    }
}
