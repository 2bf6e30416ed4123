package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;

/**
 * Names the exit calls of an exit point: by the custom type that the exit point gives them, else by its type.
 */
public class ExitPointNameResolver {

    public String resolveName(TransactionExitPointType exitPointType, String exitPointSubtype) {
        // An empty subtype counts as absent, so the type decides the name; with no type either,
        // the name is null.
        if (exitPointSubtype != null && exitPointSubtype.length() > 0) {
            return exitPointSubtype;
        }
        return exitPointType == null ? null : EnumUtils.nameOf(exitPointType, exitPointType);
    }
}
