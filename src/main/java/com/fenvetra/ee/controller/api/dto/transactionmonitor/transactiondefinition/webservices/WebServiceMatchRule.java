/*
 * Extends IMatchPointRule with five StringMatch criteria for a web service entry point: endpoint
 * interface, operation name, transport URL, service name and port. Each has a getter and a setter
 * that stores the given reference, so a StringMatch passed in stays shared with the caller.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class WebServiceMatchRule extends IMatchPointRule {
    private static final long serialVersionUID = 1L;

    private StringMatch endPointInterface;
    private StringMatch operationName;
    private StringMatch transportURL;
    private StringMatch webServiceName;
    /**
     * The port is a StringMatch like the others, so it is compared as text rather than as a
     * number.
     */
    private StringMatch webServicePort;

    public StringMatch getEndPointInterface() {
        return endPointInterface;
    }

    public StringMatch getOperationName() {
        return operationName;
    }

    public StringMatch getTransportURL() {
        return transportURL;
    }

    public StringMatch getWebServiceName() {
        return webServiceName;
    }

    public StringMatch getWebServicePort() {
        return webServicePort;
    }

    /**
     * Accepts null; no check is made here.
     */
    public void setEndPointInterface(StringMatch endPointInterface) {
        this.endPointInterface = endPointInterface;
    }

    public void setOperationName(StringMatch operationName) {
        this.operationName = operationName;
    }

    public void setTransportURL(StringMatch transportURL) {
        this.transportURL = transportURL;
    }

    public void setWebServiceName(StringMatch webServiceName) {
        this.webServiceName = webServiceName;
    }

    public void setWebServicePort(StringMatch webServicePort) {
        this.webServicePort = webServicePort;
    }
}
