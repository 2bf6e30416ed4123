/*
 * Each filtered response gets one instance, which hands the application either a writer or an
 * output stream, both writing into memory. reset clears what was held, and finish must be called
 * once the request is done. finish gathers the output as text, inserts the delegate's header and
 * footer when the content type is a page, and writes the result to the real response through the
 * same kind of channel the application chose.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;

import javax.servlet.ServletResponse;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * The output of one filtered response: what the application writes, through the writer or the output stream, is
 * held back, and written to the response once the request is done, with the header and footer put in.
 */
public class EUMInjectedFilter$OutputDelegate {
    private final ServletResponse response;
    private final EUMHtmlParser$MyCharBuffer page = new EUMHtmlParser$MyCharBuffer();
    private EUMInjectedFilter$MyPrintWriter writer;
    private EUMInjectedFilter$MyServletOutputStream outputStream;

    public EUMInjectedFilter$OutputDelegate(ServletResponse response) {
        this.response = response;
    }

    public PrintWriter getWriter() {
        // As with a servlet response, a writer and an output stream cannot both be taken; asking
        // for the second throws.
        if (outputStream != null) {
            throw new IllegalStateException();
        }
        if (writer == null) {
            writer = new EUMInjectedFilter$MyPrintWriter(page);
        }
        return writer;
    }

    public EUMInjectedFilter$MyServletOutputStream getOutputStream() {
        if (writer != null) {
            throw new IllegalStateException();
        }
        if (outputStream == null) {
            outputStream = new EUMInjectedFilter$MyServletOutputStream();
        }
        return outputStream;
    }

    public void reset() {
        // Clears the held text and bytes but keeps the chosen writer or stream, so later writes
        // still go here.
        page.clear();
        if (outputStream != null) {
            outputStream.reset();
        }
    }

    /**
     * Writes the held back output to the response, with the header and footer that the delegate gives put into a
     * page.
     */
    public void finish(IEndUserMonitoringDelegate delegate) throws IOException {
        if (writer != null) {
            // Flushes so that all text written through the PrintWriter is in the page buffer
            // before it is read.
            writer.flush();
        }
        if (outputStream != null) {
            // Bytes are decoded with the response's character encoding and added after any text
            // already held.
            page.append(outputStream.getText(response.getCharacterEncoding()));
        }
        if (writer == null && outputStream == null) {
            // If the application never asked for a writer or stream, the real response is left
            // untouched.
            return;
        }
        String text = page.toString();
        if (FilterSupport.isPage(response.getContentType())) {
            text = inject(text, delegate);
        }
        if (writer != null) {
            final PrintWriter out = response.getWriter();
            out.write(text);
            out.flush();
        } else {
            response.getOutputStream().write(encode(text));
            response.getOutputStream().flush();
        }
    }

    private String inject(String text, IEndUserMonitoringDelegate delegate) {
        final int headerPosition = EUMHtmlParserHelper.getHeaderPosition(text);
        final int footerPosition = EUMHtmlParserHelper.getFooterPosition(text);
        final StringBuilder out = new StringBuilder(text);
        // The footer is inserted first, at the later position, so the earlier header insertion
        // cannot shift it: with the header at 10 and footer at 50, inserting at 50 then at 10
        // keeps both right. A missing head gives -1, which still lets the footer in.
        if (footerPosition >= 0 && footerPosition >= headerPosition && delegate.doInjectFooter()) {
            out.insert(footerPosition, delegate.getFooter());
        }
        if (headerPosition >= 0 && delegate.doInjectHeader()) {
            out.insert(headerPosition, delegate.getHeader());
        }
        return out.toString();
    }

    private byte[] encode(String text) throws UnsupportedEncodingException {
        final String encoding = response.getCharacterEncoding();
        // A null encoding encodes with the platform's default charset, matching getText.
        return encoding == null ? text.getBytes() : text.getBytes(encoding);
    }
}
