package com.fenvetra.ee.util;

import com.appdynamics.javax.xml.parsers.SAXParser;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * One SAXParser for each thread, made on the thread's first use; a failure to make one goes to
 * the logger, and the thread gets none.
 */
class SaxParserThreadLocal extends ThreadLocal<SAXParser> {

    private final AgentLogger errorLogger;

    SaxParserThreadLocal(AgentLogger errorLogger) {
        this.errorLogger = errorLogger;
    }

    protected SAXParser initialValue() {
        try {
            return XmlUtils.newSaxParser();
        } catch (Exception e) {
            if (errorLogger != null) {
                errorLogger.error(e.getMessage(), e);
            }
            // ThreadLocal keeps this null as the thread's value, so the thread gets null from then
            // on, with no retry until remove() is called.
            return null;
        }
    }
}
