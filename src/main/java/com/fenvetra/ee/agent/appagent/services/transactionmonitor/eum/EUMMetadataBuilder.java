package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;

/**
 * The request and response of the page whose EUM metadata is written: the response's writer of cookies, whether
 * the response takes them, and the marks the metadata is written with (between a key and its value, between
 * two entries: hidden strings, left empty).
 */
class EUMMetadataBuilder {
    private final RequestDataReader requestReader;
    Object request;
    Object response;
    RequestConfigurator responseAdapter;
    Boolean reportOptions = Boolean.FALSE;
    final String[] formatOptions = {"", ""};

    EUMMetadataBuilder(RequestDataReader requestReader) {
        this.requestReader = requestReader;
    }

    void setRequestResponse(Object request, Object response) {
        // A request of an unrecognised type counts as none. The response is then dropped too, and
        // reportOptions ends false.
        this.request = requestReader.isTargetInstance(request) ? request : null;
        this.response = this.request != null ? response : null;
        this.responseAdapter = RequestConfigurator.getInstance();
        // True only when the response is of a type the configurator can write cookies to. Null or
        // another type gives false.
        this.reportOptions = Boolean.valueOf(this.response != null && responseAdapter.isTargetInstance(this.response));
    }

    void reset() {
        request = null;
        response = null;
        responseAdapter = null;
        reportOptions = Boolean.FALSE;
    }
}
