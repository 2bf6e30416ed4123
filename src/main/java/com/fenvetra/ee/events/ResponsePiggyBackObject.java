/*
 * Carries a list of transient event data, and its getter replaces an unset or null list with
 * CollectionUtil's empty list so callers need no null check.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.List;

public class ResponsePiggyBackObject implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private List<TransientEventData> sessions;

    public void setTransientOperationSessions(List<TransientEventData> sessions) {
        this.sessions = sessions;
    }

    public List<TransientEventData> getTransientOperationSessions() {
        // Null means nothing was set; any non-null list, even an empty one, is returned as stored.
        if (this.sessions == null)
            return CollectionUtil.emptyList();
        else
            return this.sessions;
    }
}
