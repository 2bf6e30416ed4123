package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The writer that a filtered response gives the application: it holds the page back.
 */
public class EUMInjectedFilter$MyPrintWriter extends PrintWriter {

    public EUMInjectedFilter$MyPrintWriter(final EUMHtmlParser$MyCharBuffer page) {
        super(new Writer() {
            public void write(char[] chars, int offset, int length) {
                page.append(chars, offset, length);
            }

            // Flush and close do nothing, so the application cannot end the held page early;
            // finish reads it afterwards.
            public void flush() {
            }

            public void close() {
            }
        });
    }
}
