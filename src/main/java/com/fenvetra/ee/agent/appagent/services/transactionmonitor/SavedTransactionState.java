package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The transaction state that a thread had before a custom activity continued another transaction on it, kept to
 * give the thread back its own once the activity ends.
 */
public class SavedTransactionState {
    private final TransactionContext transaction;
    private final TransactionContext context;

    /**
     * Holds the two references as given; restoring them is left to whoever took them.
     */
    public SavedTransactionState(TransactionContext transaction, TransactionContext context) {
        this.transaction = transaction;
        this.context = context;
    }

    public TransactionContext getTransaction() {
        return transaction;
    }

    public TransactionContext getContext() {
        return context;
    }
}
