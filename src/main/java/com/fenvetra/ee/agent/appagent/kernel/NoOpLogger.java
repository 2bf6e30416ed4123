/*
 * An AgentLogger that discards every message at every level and reports debug, info and trace as
 * disabled, so callers that check those flags skip building messages.
 */
package com.fenvetra.ee.agent.appagent.kernel;

final class NoOpLogger implements com.fenvetra.ee.util.logging.AgentLogger {
    /**
     * Being private, this constructor blocks direct construction; code in the package instead
     * calls the constructor taking an AccessTag.
     */
    private NoOpLogger()
    {
    }

    public void debug(String str)
    {
    }

    public void debug(String str, Throwable th)
    {
    }

    public void error(String str)
    {
    }

    public void error(String str, Throwable th)
    {
    }

    public void fatal(String str)
    {
    }

    public void fatal(String str, Throwable th)
    {
    }

    public void info(String str)
    {
    }

    public void info(String str, Throwable th)
    {
    }

    public void trace(String str)
    {
    }

    public void trace(String str, Throwable th)
    {
    }

    public void warn(String str)
    {
    }

    public void warn(String str, Throwable th)
    {
    }

    public boolean isDebugEnabled()
    {
        return false;
    }

    public boolean isInfoEnabled()
    {
        return false;
    }

    public boolean isTraceEnabled()
    {
        return false;
    }

    /**
     * The tag is never read, so even null is accepted. It only makes this constructor distinct
     * from the private one it delegates to.
     */
    NoOpLogger(AccessTag tag)
    {
        this();
    }
}
