/*
 * Subclasses POJOMatchRule without adding fields or behaviour, so an instance carries only the
 * class match type, class name match and method matches handed to the superclass constructor.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

public class DotNetRemotingMatchRule extends POJOMatchRule
{
    /**
     * Fixed serialization id; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 7684662647535284257L;

    public DotNetRemotingMatchRule()
    {
    }

    /**
     * Passes the three match parts straight to the superclass without checking or copying them
     * here.
     */
    public DotNetRemotingMatchRule(POJOMatchType classMatchType,
                                   StringMatch classNameMatch,
                                   StringMatch[] methodMatchData)
    {
        super(classMatchType, classNameMatch, methodMatchData);
    }
}
