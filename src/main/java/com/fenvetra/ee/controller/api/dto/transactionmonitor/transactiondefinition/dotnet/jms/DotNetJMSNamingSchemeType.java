/*
 * Defines a single .NET JMS naming scheme, which names by destination.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

public enum DotNetJMSNamingSchemeType {
    DESTINATION_NAME
}
