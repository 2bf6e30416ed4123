/*
 * Enumerates the service, operation and transport properties of a web service exit call.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum WebServiceExitCallConstants {
    SERVICE_NAME,
    OPERATION_NAME,
    SOAP_ACTION,
    VENDOR_NAME,
    TRANSPORT_URL
}
