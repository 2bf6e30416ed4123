package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import java.io.PrintWriter;

/**
 * What the end-user monitoring filter hands on for an HTTP response: the output goes to its
 * {@link EUMInjectedFilter$OutputDelegate} until the request is done, so its length is not set before.
 */
public class EUMInjectedFilter$MyHttpServletResponse extends HttpServletResponseWrapper {
    private final EUMInjectedFilter$OutputDelegate output;

    public EUMInjectedFilter$MyHttpServletResponse(HttpServletResponse response, EUMInjectedFilter$OutputDelegate output) {
        super(response);
        this.output = output;
    }

    public PrintWriter getWriter() {
        return output.getWriter();
    }

    public ServletOutputStream getOutputStream() {
        return output.getOutputStream();
    }

    /**
     * Ignored, because the header and footer make the final length differ from what the
     * application declares.
     */
    public void setContentLength(int length) {
    }

    public void setContentLengthLong(long length) {
    }

    /**
     * Ignored; flushing would commit the response before the held-back page is written.
     */
    public void flushBuffer() {
    }

    public void resetBuffer() {
        // Clears the held-back output as well as the container's buffer, so neither keeps stale
        // content.
        super.resetBuffer();
        output.reset();
    }

    public void reset() {
        super.reset();
        output.reset();
    }
}
