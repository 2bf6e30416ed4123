package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

import java.util.Collection;

/**
 * Takes the custom exit point definitions of the controller: each valid definition gets an exit point interceptor
 * of its type among the transaction monitor service's custom exit point interceptors.
 */
public class CustomExitPointHandler {

    /**
     * Rejects a null definition and one with a null or empty type or no instrumentation point. The
     * message is the definition's id, or "null".
     */
    public static void validate(CustomExitPointDefinition definition) {
        if (definition == null || definition.getType() == null || definition.getType().length() == 0
                || definition.getInstrumentationPoint() == null) {
            throw new IllegalArgumentException(String.valueOf(definition == null ? null : definition.getId()));
        }
    }

    public void applyDefinitions(Collection<CustomExitPointDefinition> definitions) {
        if (definitions == null) {
            return;
        }
        // An invalid definition is skipped, and the rest still apply. A type that already has an
        // interceptor keeps it.
        for (CustomExitPointDefinition definition : definitions) {
            try {
                validate(definition);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (!TransactionMonitorService.customExitPointInterceptors.containsKey(definition.getType())) {
                TransactionMonitorService.customExitPointInterceptors.putIfAbsent(definition.getType(),
                        new ExitPointInterceptor());
            }
        }
    }

    /**
     * Clears every type, including those that came from earlier definitions.
     */
    public void reset() {
        TransactionMonitorService.customExitPointInterceptors.clear();
    }
}
