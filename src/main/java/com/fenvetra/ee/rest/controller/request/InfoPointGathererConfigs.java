/*
 * Pairs a timestamp with a collection of InfoPointGathererConfig as a config object whose fields
 * carry serialization indexes 2 and 3 and a named element type. The collection reference is stored
 * and returned as given, with no copy.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.CollectionElementType;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Collection;

@ConfigObjectType
public class InfoPointGathererConfigs
        implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(value = 2)
    private long timestamp;
    @FieldIndex(value = 3)
    @CollectionElementType(typeName = "InfoPointGathererConfig")
    private Collection<InfoPointGathererConfig> infoPointGathererConfigs;

    /**
     * The no-argument form leaves the collection null and the timestamp 0, so
     * getInfoPointGathererConfigs returns null until a setter or the other constructor supplies
     * one.
     */
    public InfoPointGathererConfigs() {
        this.infoPointGathererConfigs = null;
    }

    public InfoPointGathererConfigs(long timestamp,
                                    Collection<InfoPointGathererConfig> infoPointGathererConfigs) {
        this.infoPointGathererConfigs = null;
        this.timestamp = timestamp;
        this.infoPointGathererConfigs = infoPointGathererConfigs;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Collection<InfoPointGathererConfig> getInfoPointGathererConfigs() {
        return this.infoPointGathererConfigs;
    }

    /**
     * Passing null here brings back the state the no-argument constructor gives.
     */
    public void setInfoPointGathererConfigs(Collection<InfoPointGathererConfig> infoPointGathererConfigs) {
        this.infoPointGathererConfigs = infoPointGathererConfigs;
    }
}
