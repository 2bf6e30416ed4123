/*
 * One backend discovery condition: an identity name and an optional StringMatch, which the
 * package-private copy() duplicates.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class BackendDiscoveryCondition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String identityName;
    private StringMatch match;

    BackendDiscoveryCondition copy() {
        BackendDiscoveryCondition copy = new BackendDiscoveryCondition();
        copy.identityName = identityName;
        // The match is deep copied, so the copy and the original share no StringMatch. A null
        // match stays null.
        copy.match = match == null ? null : match.deepCopy();
        return copy;
    }

    public String getIdentityName() {
        return identityName;
    }

    public StringMatch getMatch() {
        return match;
    }
}
