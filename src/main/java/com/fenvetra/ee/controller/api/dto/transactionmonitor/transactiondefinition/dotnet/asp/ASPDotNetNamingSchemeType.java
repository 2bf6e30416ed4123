/*
 * Enumerates the two ASP.NET naming schemes: by URI or by controller and action.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

public enum ASPDotNetNamingSchemeType {
    URI,
    ControllerAction
}
