/*
 * Base view of an HTTP request that a server request object answers. Most reads return null or 0
 * here, and some reads are built from others. `getUri` comes from `getRequestUri`, `getHttpMethod`
 * from `getMethod`, and `getHeaderValues` from `getHeader`. The cookie reads filter
 * `getHeaderEntries`, and the query names are parsed from `getQueryString`. Interceptors set
 * per-request flags on the instance, and `reset` returns every field to its start value so the
 * instance can serve the next request.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

/**
 * An HTTP request as the transaction monitor reads it: the request object of the server (the target), and the
 * servlet or handler that it was given to (the source). The reads that a kind of request cannot answer give
 * null; the subclasses answer what their server's request objects hold.
 */
public abstract class HttpRequest implements IncomingHttpRequest {
    public static boolean controlFlag;

    protected Object source;
    protected Class sourceClass;
    protected String sourceName;

    /**
     * Per-request flags. `associated` is set to true once the transaction is attached to the
     * request.
     */
    private boolean associated;
    private boolean processed;
    private boolean parametersParsed;
    private boolean requestScoped;
    private boolean coldFusionRequest;
    private boolean loggingEnabled = true;
    private boolean matchPointRequest;
    private boolean parameterNamingDisabled;
    private String resolvedName;

    public void reset() {
        source = null;
        sourceClass = null;
        sourceName = null;
        associated = false;
        processed = false;
        parametersParsed = false;
        requestScoped = false;
        coldFusionRequest = false;
        // `loggingEnabled` returns to true, its declared start value, not false.
        loggingEnabled = true;
        matchPointRequest = false;
        parameterNamingDisabled = false;
        resolvedName = null;
    }

    public Object getTarget() {
        return null;
    }

    public String getTypeName() {
        return getClassName();
    }

    public String getClassName() {
        final Object target = getTarget();
        // The base `getTarget` returns null, so without an override this method returns null.
        return target == null ? null : target.getClass().getName();
    }

    public String getDisplayType() {
        return getTypeName();
    }

    public String getHandlerClassName() {
        return sourceClass == null ? null : sourceClass.getName();
    }

    public String getServletName() {
        return sourceName;
    }

    public String getRemoteUser() {
        return null;
    }

    public String getRequestPath() {
        return null;
    }

    public String getRequestUri() {
        return null;
    }

    public String getUri() {
        return getRequestUri();
    }

    public String getRemoteAddr() {
        return null;
    }

    public String getHost() {
        return null;
    }

    public String getScheme() {
        return null;
    }

    public int getPort() {
        return 0;
    }

    public int getContentLength() {
        return 0;
    }

    public String getSessionId() {
        return null;
    }

    public String getServerName() {
        return null;
    }

    public String getMethod() {
        return null;
    }

    public String getHttpMethod() {
        return getMethod();
    }

    public String getQueryString() {
        return null;
    }

    public String getHeader(String name) {
        return null;
    }

    public String getHeaderValue(String name) {
        return getHeader(name);
    }

    public String[] getHeaderValues(String name) {
        final String value = getHeader(name);
        // Gives a one-element array or null, never an empty array.
        return value == null ? null : new String[]{value};
    }

    public List<String> getHeaderNames() {
        return null;
    }

    public List<HeaderEntry> getHeaderEntries() {
        return null;
    }

    public String getCookie(String name) {
        final String[] values = getCookieValues(name);
        // Taking index 0 relies on `getCookieValues` returning null, not an empty array, when
        // nothing matches.
        return values == null ? null : values[0];
    }

    public String[] getCookieValues(String name) {
        final List<HeaderEntry> cookies = getHeaderEntries();
        if (cookies == null) {
            return null;
        }
        final List<String> values = new ArrayList<String>();
        for (HeaderEntry cookie : cookies) {
            // Names are compared exactly and case-sensitively, and entries with a null name are
            // skipped. For entries a=1, b=2, a=3 and the name "a", the result is {"1","3"}. A null
            // name argument matches nothing.
            if (cookie.getName() != null && cookie.getName().equals(name)) {
                values.add(cookie.getValue());
            }
        }
        return values.isEmpty() ? null : values.toArray(new String[values.size()]);
    }

    public String getCookiesAsCsv() {
        final List<HeaderEntry> cookies = getHeaderEntries();
        // Null when there are no entries at all. Otherwise the entries are joined in list order,
        // for example a=1,b=2.
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        final StringBuilder csv = new StringBuilder();
        for (HeaderEntry cookie : cookies) {
            if (csv.length() > 0) {
                csv.append(',');
            }
            csv.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return csv.toString();
    }

    public List<HeaderEntry> getEntries() {
        final Object target = getTarget();
        // Each call asks the shared `RequestDataReader` again for the target's entries.
        // `AbstractRequestInfo` overrides this to use its own source.
        return target == null ? Collections.<HeaderEntry>emptyList() : RequestDataReader.getInstance().getEntries(target);
    }

    public String getParameter(String name) {
        return null;
    }

    public String getParameterValue(String name) {
        return getParameter(name);
    }

    public String[] getParameterValues(String name) {
        final String value = getParameter(name);
        return value == null ? null : new String[]{value};
    }

    public String getQueryParamNames() {
        final String query = getQueryString();
        if (query == null || query.length() == 0) {
            return null;
        }
        final StringBuilder names = new StringBuilder();
        // Each pair contributes the text before its first '=', or the whole pair if it has no '='.
        // For example, "a=1&b&c=3" gives "a,b,c", and "a=1&&b" gives "a,,b" because the empty pair
        // is kept. Trailing empty pairs are dropped by `split`.
        for (String pair : query.split("&")) {
            final int equals = pair.indexOf('=');
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(equals < 0 ? pair : pair.substring(0, equals));
        }
        return names.toString();
    }

    /**
     * @return the value of the request parameter of the name, else of its header
     */
    public String getRequestValue(String name) {
        final String value = getParameter(name);
        // The header is read only when the parameter is null, so a parameter of the same name
        // wins.
        return value != null ? value : getHeader(name);
    }

    /**
     * @return the id that a tracing tool before the agent gave the request, kept in its attribute of the name
     */
    public String getAutoAssignedId(String name) {
        return getAttribute(name);
    }

    public String getAttribute(String name) {
        return null;
    }

    public Enumeration<String> getAttributeNames() {
        final Set<String> names = getAttributeNameSet();
        // Null rather than an empty enumeration when there is no name set.
        return names == null ? null : Collections.enumeration(names);
    }

    public Set<String> getAttributeNameSet() {
        return null;
    }

    /**
     * Does nothing here.
     */
    public void setAttribute(String name, Object value) {
    }

    @Override
    public boolean isAssociated() {
        return associated;
    }

    public void setAssociated(boolean associated) {
        this.associated = associated;
    }

    public boolean isProcessed() {
        return processed;
    }

    public boolean isParametersParsed() {
        return parametersParsed;
    }

    public void setParametersParsed(boolean parametersParsed) {
        this.parametersParsed = parametersParsed;
    }

    public boolean isRequestScoped() {
        return requestScoped;
    }

    public void setRequestScoped(boolean requestScoped) {
        this.requestScoped = requestScoped;
    }

    public void setColdFusionRequest(boolean coldFusionRequest) {
        this.coldFusionRequest = coldFusionRequest;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public void setMatchPointRequest(boolean matchPointRequest) {
        this.matchPointRequest = matchPointRequest;
    }

    public void setParameterNamingDisabled(boolean parameterNamingDisabled) {
        this.parameterNamingDisabled = parameterNamingDisabled;
    }

    public String getResolvedName() {
        return resolvedName;
    }
}
