/*
 * Package-private, mutable holder for one scheme string, accessed through its field by the lookup
 * class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

class ASPDotNetWebServiceSchemeValue
{
    String value;

    ASPDotNetWebServiceSchemeValue(String value)
    {
        this.value = value;
    }
}
