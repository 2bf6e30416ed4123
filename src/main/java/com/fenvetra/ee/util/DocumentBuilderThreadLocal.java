package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.DocumentBuilder;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * One DocumentBuilder for each thread, made on the thread's first use; a failure to make one goes
 * to the logger, and the thread gets none.
 */
class DocumentBuilderThreadLocal extends ThreadLocal<DocumentBuilder> {

    private final AgentLogger errorLogger;

    DocumentBuilderThreadLocal(AgentLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    protected DocumentBuilder initialValue() {
        try {
            return XmlUtils.newDocumentBuilder();
        } catch (Exception e) {
            if (errorLogger != null) {
                errorLogger.error(e.getMessage(), e);
            }
            return null;
        }
    }
}
