package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.RequestDataReader;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.regex.Matcher;

/**
 * Hands the EUM metadata of a page request to the browser: each entry as a cookie of the response, named by the
 * tag it is reported under, once the request is known to be one whose page is reported (its URI found by the
 * context's pattern) and its response takes cookies.
 */
class EUMEventReporter {
    private static final Logger LOG = Logger.getLogger(EUMEventReporter.class.getName());

    private final RequestDataReader requestReader;
    private boolean reporting;

    EUMEventReporter(EumSettingsManager settings, RequestDataReader requestReader, RequestConfigurator responseWriter,
                     TransactionMonitor transactionMonitor) {
        this.requestReader = requestReader;
    }

    static Logger getLogger() {
        return LOG;
    }

    void init(Object request, Object response, Matcher uriMatcher, Boolean takesCookies) {
        final String uri = request != null ? requestReader.getUri(request) : null;
        // Decided once per request. A null cookie flag counts as no, and an unknown URI counts as
        // not reported. reset(uri) rebinds the shared matcher, and find() accepts the pattern
        // anywhere in the URI, not only as a whole match.
        reporting = Boolean.TRUE.equals(takesCookies) && uri != null && uriMatcher.reset(uri).find();
    }

    void reset() {
        reporting = false;
    }

    void reportEntryPoint(TransactionEntryPointType entryPointType, Object request, String guid) {
        if (reporting && LOG.isDebugEnabled()) {
            LOG.debug(entryPointType + " " + guid);
        }
    }

    void report(String encodedMetadata, Object request, Object response, RequestConfigurator responseWriter,
                Boolean takesCookies, String tag) {
        // The cookie flag is checked again because each call passes its own. Nothing is written
        // without a response or once reset() has run.
        if (reporting && response != null && Boolean.TRUE.equals(takesCookies)) {
            responseWriter.applyConfig(response, new HeaderEntry(tag, encodedMetadata, null));
        }
    }
}
