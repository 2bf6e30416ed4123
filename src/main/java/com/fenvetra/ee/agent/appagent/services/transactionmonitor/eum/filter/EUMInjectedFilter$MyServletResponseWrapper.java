package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import java.io.PrintWriter;

/**
 * What the end-user monitoring filter hands on for a response: the output goes to its
 * {@link EUMInjectedFilter$OutputDelegate} until the request is done, so its length is not set before.
 */
public class EUMInjectedFilter$MyServletResponseWrapper extends ServletResponseWrapper {
    private final EUMInjectedFilter$OutputDelegate output;

    public EUMInjectedFilter$MyServletResponseWrapper(ServletResponse response, EUMInjectedFilter$OutputDelegate output) {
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
     * Ignored, because the header and footer change the length from what the application declares.
     */
    public void setContentLength(int length) {
    }

    public void setContentLengthLong(long length) {
    }

    /**
     * Ignored; a flush would commit the response before the held-back page is written.
     */
    public void flushBuffer() {
    }

    public void resetBuffer() {
        // Clears the held-back output as well as the wrapped response's buffer.
        super.resetBuffer();
        output.reset();
    }

    public void reset() {
        super.reset();
        output.reset();
    }
}
