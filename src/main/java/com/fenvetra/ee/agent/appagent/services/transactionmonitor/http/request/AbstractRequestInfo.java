package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

/**
 * A request of a server whose request object the agent reads by reflection, known by its URL, path, host and
 * port and its named properties.
 */
public abstract class AbstractRequestInfo extends HttpRequest {
    protected Object request;
    protected String url;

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
        request = null;
        url = null;
        super.reset();
    }
}
