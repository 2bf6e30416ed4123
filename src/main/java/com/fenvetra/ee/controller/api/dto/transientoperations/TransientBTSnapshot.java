/*
 * Holds one snapshot of a transient business transaction: its name and ids, the node id, request
 * details such as URL, host, servlet path, cookies, parameters and headers, the XML and JSON
 * payloads, operation and session ids, and a timestamp. Every field is a plain property with a
 * matching getter and setter, with no checks or conversion and no toString of its own.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The resulting Transient BT snapshot
 */
public class TransientBTSnapshot implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private String btName;
    private long btID;
    private long nodeID;
    /**
     * Cookies, HTTP parameters and headers are typed Object, so any structure can be stored here,
     * and callers must cast the value when they read it back.
     */
    private Object cookies;
    private Object httpParams;
    private Object httpHeaders;
    private String url;
    private String host;
    private String servletPath;
    /**
     * The XML and JSON payloads are separate fields, and nothing here requires only one of them to
     * be set.
     */
    private String xmlPayload;
    private String jsonPayload;
    private String opID;
    private String sessionID;
    /**
     * Like btID and nodeID, the timestamp is 0 until set, while the String and Object fields stay
     * null.
     */
    private long timestamp;

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public long getBtID() {
        return btID;
    }

    public void setBtID(long btID) {
        this.btID = btID;
    }

    public long getNodeID() {
        return nodeID;
    }

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public Object getCookies() {
        return cookies;
    }

    public void setCookies(Object cookies) {
        this.cookies = cookies;
    }

    public Object getHttpParams() {
        return httpParams;
    }

    public void setHttpParams(Object httpParams) {
        this.httpParams = httpParams;
    }

    public Object getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeaders(Object httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getServletPath() {
        return servletPath;
    }

    public void setServletPath(String servletPath) {
        this.servletPath = servletPath;
    }

    public String getXmlPayload() {
        return xmlPayload;
    }

    public void setXmlPayload(String xmlPayload) {
        this.xmlPayload = xmlPayload;
    }

    public String getJsonPayload() {
        return jsonPayload;
    }

    public void setJsonPayload(String jsonPayload) {
        this.jsonPayload = jsonPayload;
    }

    public String getOpID() {
        return opID;
    }

    public void setOpID(String opID) {
        this.opID = opID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
