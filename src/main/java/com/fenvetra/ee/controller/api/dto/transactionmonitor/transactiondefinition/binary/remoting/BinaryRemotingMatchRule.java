/*
 * Match rule for binary remoting that adds no fields or behaviour to POJOMatchRule. Both
 * constructors pass straight to the parent, so matching on type, target interface and method
 * signatures works exactly as in the parent class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

public class BinaryRemotingMatchRule extends POJOMatchRule {

    /**
     * A fixed serial version keeps serialized instances compatible while the class shape stays
     * unchanged.
     */
    private static final long serialVersionUID = 5623485081663337213L;

    public BinaryRemotingMatchRule() {
        super();
    }

    public BinaryRemotingMatchRule(POJOMatchType type, StringMatch targetInterface, StringMatch[] targetMethodSignatures) {
        super(type, targetInterface, targetMethodSignatures);
    }
}
