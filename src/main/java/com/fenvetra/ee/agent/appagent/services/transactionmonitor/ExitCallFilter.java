package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Tells whether the exit calls of a type and name are recorded one by one.
 */
public interface ExitCallFilter {

    boolean accepts(TransactionExitPointType exitPointType, String name);

    /**
     * Puts an exit call that the exit point filter does not record by its name under the name of its type.
     */
    static void applyFilter(ExitCallInfo2 exitCall) {
        final TransactionExitPointType type = exitCall.getExitPointType();
        // A call without a type keeps its name. A rejected one, including any with a null name or
        // any while exit points are disabled, is renamed to its type's constant name, so all such
        // calls add up under one name.
        if (type != null && !ExitPointFilter.getInstance().accepts(type, exitCall.getExitPointName())) {
            exitCall.setExitPointName(type.name());
        }
    }

    /**
     * The component that the backend of an identified exit call resolved to, or null while it is not resolved.
     */
    static String resolveComponentId(ExitCallIdentity identity) {
        // Looked up by the call info; null until the backend is resolved.
        final CachedExitCall cached = AbstractExitCallHandler.getExitCallRegistry().getBackend(identity.getCallInfo());
        return cached != null ? cached.getResolvedId() : null;
    }
}
