package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.List;
import java.util.Map;

/**
 * Fills the detail of a JDBC snapshot exit call from what was recorded about its statement.
 */
public final class ExitCallPopulator {
    private ExitCallPopulator() {
    }

    /**
     * Puts the first recorded bind values into the SQL of the call, when raw SQL is enabled and this is wanted.
     */
    public static void populate(SnapshotExitCall exitCall, boolean substitute) {
        // Skips batches, calls already substituted and calls without SQL; the substituted flag
        // keeps a second call from substituting twice.
        if (!substitute || !DbCamConfigListener.isEnabled() || !exitCall.hasBindVariables()
                || exitCall.isPreparedStmtBatch() || exitCall.isPrepStmtValuesSubstituted()
                || exitCall.getDetailString() == null) {
            return;
        }
        // Only the first set of bind values goes into the SQL.
        Object[] binds = exitCall.getListOfBindVariables().get(0);
        exitCall.setDetailString(SqlBinder.substituteBindValues(exitCall.getDetailString(), binds,
                new StringBuilder()));
        exitCall.setPrepStmtValuesSubstituted(true);
    }

    /**
     * Reports a batch: its SQL with the bind values of each row, or else each statement with its count.
     */
    public static void populate(SnapshotExitCall exitCall, StatementStats stats) {
        // Rows of bind values win over statements: the SQL is reported once, with each row's
        // values.
        List<Object[]> batches = stats.getBatches();
        if (batches != null && !batches.isEmpty()) {
            exitCall.setDetailString(stats.getSql());
            exitCall.addBindVariables(batches);
        } else if (stats.getStatements() != null && !stats.getStatements().isEmpty()) {
            StringBuilder detail = new StringBuilder();
            appendStatements(stats.getStatements(), detail);
            exitCall.setDetailString(detail.toString());
        }
        // Set even when neither branch found a detail; being marked a batch, the call is then left
        // alone by populate(exitCall, substitute).
        exitCall.setQueryDroppedCount(stats.getBatchCount());
        exitCall.setPreparedStmtBatch(true);
    }

    public static void appendStatements(Map statements, StringBuilder detail) {
        for (Object entry : statements.entrySet()) {
            Map.Entry statement = (Map.Entry) entry;
            // Each value must be a BatchCountHolder or the cast fails; a line reads like "UPDATE t
            // SET a=1 [3]" for a count of 3.
            detail.append(statement.getKey()).append(" [").append(((BatchCountHolder) statement.getValue()).getCount())
                    .append("]\n");
        }
    }
}
