/*
 * Package-private, mutable wrapper around one scheme string, read directly through its field by
 * the lookup class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

class WCFSchemeValue
{
    String value;

    WCFSchemeValue(String value)
    {
        this.value = value;
    }
}
