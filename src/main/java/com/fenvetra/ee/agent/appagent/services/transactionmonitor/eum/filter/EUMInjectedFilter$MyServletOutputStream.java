/*
 * Collects the bytes the application writes, so OutputDelegate can decode them as text and put the
 * header and footer in.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * The output stream that a filtered response gives the application: it holds the page's bytes back.
 */
public class EUMInjectedFilter$MyServletOutputStream extends ServletOutputStream {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void write(int b) {
        bytes.write(b);
    }

    public void write(byte[] b, int offset, int length) {
        bytes.write(b, offset, length);
    }

    public boolean isReady() {
        return true;
    }

    /**
     * isReady always returns true, so the listener is told at once that it may write; an
     * IOException it throws goes to its onError.
     */
    public void setWriteListener(WriteListener writeListener) {
        try {
            writeListener.onWritePossible();
        } catch (IOException e) {
            writeListener.onError(e);
        }
    }

    void reset() {
        bytes.reset();
    }

    String getText(String encoding) throws UnsupportedEncodingException {
        // A null encoding decodes with the platform's default charset.
        return encoding == null ? bytes.toString() : bytes.toString(encoding);
    }
}
