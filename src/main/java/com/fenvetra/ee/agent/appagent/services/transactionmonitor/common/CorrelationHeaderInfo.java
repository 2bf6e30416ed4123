package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.List;

/**
 * The correlation header that a transaction built for its first exit call, kept to build the headers of its next
 * calls from: the header, and the ids, exit point types, names and components of the calls it went through.
 */
public class CorrelationHeaderInfo {
    private String header;
    private boolean cacheDisabled;
    private List<String> ids;
    private String requestIds;
    private String exitPointTypes;
    private String names;
    private String components;
    private String idMapping;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public void disableCache() {
        // One-way: nothing in this class turns the cache back on.
        cacheDisabled = true;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getRequestIds() {
        return requestIds;
    }

    /**
     * Set together so that the id list and the request ids stay in step.
     */
    public void setIds(List<String> ids, String requestIds) {
        this.ids = ids;
        this.requestIds = requestIds;
    }

    public String getExitPointTypes() {
        return exitPointTypes;
    }

    public void setExitPointTypes(String exitPointTypes) {
        this.exitPointTypes = exitPointTypes;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getComponents() {
        return components;
    }

    public void setComponents(String components) {
        this.components = components;
    }

    public String getIdMapping() {
        return idMapping;
    }

    public void setIdMapping(String idMapping) {
        this.idMapping = idMapping;
    }

    @Override
    public String toString() {
        // Fields joined by single spaces, null ones printing as "null"; ids and the cache flag are
        // left out.
        return header + " " + requestIds + " " + exitPointTypes + " " + names + " " + components + " " + idMapping;
    }
}
