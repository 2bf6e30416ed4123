/*
 * Package-private, mutable holder for one scheme string, read directly through its field by the
 * lookup class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

class DotNetRemotingSchemeValue
{
    String value;

    DotNetRemotingSchemeValue(String value)
    {
        this.value = value;
    }
}
