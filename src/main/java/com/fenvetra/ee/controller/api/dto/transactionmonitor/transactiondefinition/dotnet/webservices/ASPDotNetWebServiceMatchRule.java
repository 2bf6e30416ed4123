/*
 * Subclasses WebServiceMatchRule with no fields or methods of its own, so it matches exactly as
 * the superclass does and differs only in type and serialization id.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;

public class ASPDotNetWebServiceMatchRule extends WebServiceMatchRule
{
    /**
     * Annotated Persisted, but being static the field holds no per-instance data.
     */
    @Persisted
    private static final long serialVersionUID = 6677265053565152816L;

    public ASPDotNetWebServiceMatchRule()
    {
    }
}
