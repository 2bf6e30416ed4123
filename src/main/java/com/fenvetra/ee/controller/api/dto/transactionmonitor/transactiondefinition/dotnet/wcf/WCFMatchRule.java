/*
 * Subclasses WebServiceMatchRule without adding state or behaviour, so it matches exactly as its
 * superclass does and differs only in type and serialization id.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices.WebServiceMatchRule;

public class WCFMatchRule extends WebServiceMatchRule
{
    private static final long serialVersionUID = 4976733676794586831L;

    public WCFMatchRule()
    {
    }
}
