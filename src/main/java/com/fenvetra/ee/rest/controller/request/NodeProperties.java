package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class NodeProperties implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private NameValuePair[] nameValuePairs;
    private long timestamp;

    public NodeProperties(long timestamp, NameValuePair[] nameValuePairs) {
        this.timestamp = timestamp;
        this.nameValuePairs = nameValuePairs;
    }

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
