package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class NodeProperties {
    private NameValuePair[] nameValuePairs;
    private long timestamp;

    public NameValuePair[] getNameValuePairs() {
        return nameValuePairs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setNameValuePairs(NameValuePair[] nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
