/*
 * Wraps a server request object that is read by reflection. `bind` sets the request before any
 * read, and `reset` clears it so the same instance can be bound again. The `HttpRequest` reads are
 * routed to overridable hooks: `getRequestUri` to `getPath`, `getHost` to `getHost2`, `getPort`
 * through `getServerPort` to `getPort2`, `getRemoteAddr` to `getRemoteAddress`, and `getParameter`
 * to `getProperty`. Those hooks return null or 0 here, so a subclass only has to override them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.util.Collections;
import java.util.List;

/**
 * A request of a server whose request object the agent reads by reflection, known by its URL, path, host and
 * port and its named properties.
 */
public abstract class AbstractRequestInfo extends HttpRequest {
    protected Object request;
    protected String url;
    protected String className;
    protected String transactionName;
    /**
     * Source of the entries. The no-argument constructor uses the shared `RequestDataReader`; the
     * other constructor lets a caller supply a different source.
     */
    private final RequestDataSource dataSource;

    public AbstractRequestInfo() {
        this(RequestDataReader.getInstance());
    }

    public AbstractRequestInfo(RequestDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Binds the request object of the server, the object that handles it and the class of the intercepted method.
     */
    public HttpRequest bind(Object target, Object caller, String invokedClass) {
        // `sourceClass` is taken from the caller, so a null caller leaves it null and
        // `getHandlerClassName` then returns null. The method returns this so the binding can be
        // chained.
        this.request = target;
        this.source = caller;
        this.sourceClass = caller == null ? null : caller.getClass();
        this.className = invokedClass;
        return this;
    }

    public String getSimpleClassName() {
        return request == null ? null : request.getClass().getSimpleName();
    }

    public String getTransactionName() {
        return transactionName;
    }

    @Override
    public List<HeaderEntry> getEntries() {
        // An unbound instance gives an empty list, not null, so callers can loop over the result
        // without a check.
        return request == null ? Collections.<HeaderEntry>emptyList() : dataSource.getEntries(request);
    }

    public String getProperty(String propertyName) {
        return null;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return null;
    }

    public String getRequestLine() {
        return null;
    }

    public String getHost2() {
        return null;
    }

    public int getPort2() {
        return 0;
    }

    public String getRemoteAddress() {
        return null;
    }

    public int getServerPort() {
        // `getPort` goes through this method, so overriding either `getServerPort` or `getPort2`
        // changes what `getPort` reports.
        return getPort2();
    }

    @Override
    public Object getTarget() {
        return request;
    }

    @Override
    public String getRequestUri() {
        return getPath();
    }

    @Override
    public String getHost() {
        return getHost2();
    }

    @Override
    public int getPort() {
        return getServerPort();
    }

    @Override
    public String getRemoteAddr() {
        return getRemoteAddress();
    }

    @Override
    public String getParameter(String name) {
        return getProperty(name);
    }

    @Override
    public void reset() {
        // Clears this class's fields first and then the inherited flags. Nothing from the previous
        // request stays when the instance is rebound.
        request = null;
        url = null;
        className = null;
        transactionName = null;
        super.reset();
    }
}
